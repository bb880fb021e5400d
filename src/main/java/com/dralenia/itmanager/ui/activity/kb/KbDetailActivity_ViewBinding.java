/*
 * Connects KbDetailActivity to its back button and title view by id, and later releases them. The
 * one-argument constructor searches the activity window's decor view, so it must run after the
 * content view is set. unbind then nulls the same fields and can be called only once.
 */
package com.dralenia.itmanager.ui.activity.kb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;

public class KbDetailActivity_ViewBinding implements Unbinder {
  private KbDetailActivity target;

  @UiThread
  public KbDetailActivity_ViewBinding(KbDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KbDetailActivity_ViewBinding(KbDetailActivity target, View source) {
    this.target = target;

    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KbDetailActivity target = this.target;
    // A second unbind throws here instead of quietly succeeding, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_back = null;
    target.title = null;
  }
}
