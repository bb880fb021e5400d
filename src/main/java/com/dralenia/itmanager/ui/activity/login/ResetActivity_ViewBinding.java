/*
 * Looks up ResetActivity's five views and its title string from a root view and stores them in the
 * activity's fields; unbind sets the view fields back to null.
 */
package com.dralenia.itmanager.ui.activity.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;

public class ResetActivity_ViewBinding implements Unbinder {
  private ResetActivity target;

  @UiThread
  public ResetActivity_ViewBinding(ResetActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetActivity_ViewBinding(ResetActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when the id is missing or
    // the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.edt_new_pwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edt_new_pwd'", EditText.class);
    target.edt_sure = Utils.findRequiredViewAsType(source, R.id.edt_sure, "field 'edt_sure'", EditText.class);
    target.txt_reset = Utils.findRequiredViewAsType(source, R.id.txt_reset, "field 'txt_reset'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The title string is read once here and is not cleared by unbind.
    target.reset = res.getString(R.string.title_reset);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rel_back = null;
    target.edt_new_pwd = null;
    target.edt_sure = null;
    // After this the activity's view fields are null, so any use of them after unbind fails with a
    // null reference.
    target.txt_reset = null;
  }
}
