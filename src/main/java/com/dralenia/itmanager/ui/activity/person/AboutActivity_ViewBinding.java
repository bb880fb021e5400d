/*
 * Binds AboutActivity's back button, title, txt_content and txt_version text views and img_logo
 * image, and copies the setting_about string resource into a field of the same name. Views come
 * from the root passed in and the string from that root's context. unbind releases the views but
 * leaves the string in place.
 */
package com.dralenia.itmanager.ui.activity.person;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
    // A view of another type under img_logo, for example a TextView, makes this lookup fail rather
    // than store a mistyped reference.
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);

    // source.getContext() is used so the string matches the resources of the view hierarchy being
    // bound.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.setting_about = res.getString(R.string.setting_about);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_back = null;
    target.title = null;
    target.txt_content = null;
    target.txt_version = null;
    target.img_logo = null;
  }
}
