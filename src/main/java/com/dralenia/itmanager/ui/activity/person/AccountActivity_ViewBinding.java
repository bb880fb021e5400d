/*
 * Binds AccountActivity's back button, title, the rel_face row with the img_face CircleImageView,
 * the rel_person row and txt_name text, plus the person_account string resource. The two-argument
 * constructor accepts any root view that contains these ids; the one-argument one uses the
 * activity window. unbind nulls the six views.
 */
package com.dralenia.itmanager.ui.activity.person;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.widget.CircleImageView;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rel_face = Utils.findRequiredViewAsType(source, R.id.rel_face, "field 'rel_face'", RelativeLayout.class);
    // The lookup asks for CircleImageView itself, so the field can use that class's API without a
    // cast.
    target.img_face = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'img_face'", CircleImageView.class);
    target.rel_person = Utils.findRequiredViewAsType(source, R.id.rel_person, "field 'rel_person'", RelativeLayout.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Only views are released in unbind; person_account keeps this string afterwards.
    target.person_account = res.getString(R.string.person_account);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // unbind is single-use: the first call nulls target and the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_back = null;
    target.title = null;
    target.rel_face = null;
    target.img_face = null;
    target.rel_person = null;
    target.txt_name = null;
  }
}
