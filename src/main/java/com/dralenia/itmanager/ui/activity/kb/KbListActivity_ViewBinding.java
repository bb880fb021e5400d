/*
 * Looks up KbListActivity's back button, title, empty-state layout, pull-to-refresh container and
 * list by id, and stores them in the activity's fields; unbind clears them again. Binding uses the
 * window's decor view unless another root is given, so the layout has to be inflated first.
 */
package com.dralenia.itmanager.ui.activity.kb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.widget.EmptyLayout;

public class KbListActivity_ViewBinding implements Unbinder {
  private KbListActivity target;

  @UiThread
  public KbListActivity_ViewBinding(KbListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KbListActivity_ViewBinding(KbListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view is not of the requested class, so a layout change can break the screen at bind time.
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KbListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_back = null;
    target.title = null;
    target.empty = null;
    target.refresh = null;
    target.list = null;
  }
}
