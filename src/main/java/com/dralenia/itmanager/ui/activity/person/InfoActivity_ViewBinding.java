/*
 * Binds InfoActivity's back button, title and the five text views txt_name, txt_section,
 * txt_adept, txt_phone and txt_instruct, and stores the person_info string in the activity's info
 * field. Views are looked up under the given root in the listed order and released by unbind,
 * which may run only once.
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

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    this.target = target;

    // If any id is missing the constructor throws, leaving the fields after that one unset.
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_section = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txt_section'", TextView.class);
    target.txt_adept = Utils.findRequiredViewAsType(source, R.id.txt_adept, "field 'txt_adept'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_instruct = Utils.findRequiredViewAsType(source, R.id.txt_instruct, "field 'txt_instruct'", TextView.class);

    // The string resource is read only after all views have bound, from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.info = res.getString(R.string.person_info);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // info is not reset; it keeps the loaded string once the views are released.
    target.rel_back = null;
    target.title = null;
    target.txt_name = null;
    target.txt_section = null;
    target.txt_adept = null;
    target.txt_phone = null;
    target.txt_instruct = null;
  }
}
