/*
 * Binds SettingActivity's title, back button, the rel_person, rel_change and rel_about rows and
 * the txt_logout text view, and fills person_setting from string resources. The binding refers to
 * the activity from construction until unbind, which clears the six view fields and then refuses
 * any second call.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    // The three rows are bound as RelativeLayout, so the layout must declare them with that class.
    target.rel_person = Utils.findRequiredViewAsType(source, R.id.rel_person, "field 'rel_person'", RelativeLayout.class);
    target.rel_change = Utils.findRequiredViewAsType(source, R.id.rel_change, "field 'rel_change'", RelativeLayout.class);
    target.rel_about = Utils.findRequiredViewAsType(source, R.id.rel_about, "field 'rel_about'", RelativeLayout.class);
    target.txt_logout = Utils.findRequiredViewAsType(source, R.id.txt_logout, "field 'txt_logout'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources come from the context of source, the same root the views were found under.
    target.person_setting = res.getString(R.string.person_setting);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the views, so the binding no longer refers to the activity.
    this.target = null;

    target.title = null;
    target.rel_back = null;
    target.rel_person = null;
    target.rel_change = null;
    target.rel_about = null;
    target.txt_logout = null;
  }
}
