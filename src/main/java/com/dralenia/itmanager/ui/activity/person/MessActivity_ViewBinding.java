/*
 * Binds MessActivity's back button, title, list, refresh container and empty-state layout by id,
 * and loads the person_system string into txt_title. The one-argument form binds against the
 * activity's window. unbind returns the five view fields to null and leaves txt_title as it is.
 */
package com.dralenia.itmanager.ui.activity.person;

import android.content.Context;
import android.content.res.Resources;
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

public class MessActivity_ViewBinding implements Unbinder {
  private MessActivity target;

  @UiThread
  public MessActivity_ViewBinding(MessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessActivity_ViewBinding(MessActivity target, View source) {
    this.target = target;

    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Lookups are typed: the RecyclerView, SwipeRefreshLayout and EmptyLayout must match the
    // classes in the layout, or the constructor throws and names the field.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // txt_title is a String, not a view: it receives the resource text for the activity to use.
    target.txt_title = res.getString(R.string.person_system);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_back = null;
    target.title = null;
    target.list = null;
    target.refresh = null;
    target.empty = null;
  }
}
