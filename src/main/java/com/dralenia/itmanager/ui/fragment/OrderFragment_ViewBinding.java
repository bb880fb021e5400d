/*
 * Butter Knife view binding for OrderFragment. The constructor looks up seven required views in
 * the source view, failing if any is missing or of the wrong type, and it also reads two string
 * resources into the fragment. unbind nulls only the view fields, so the two strings stay set on
 * the fragment.
 */
package com.dralenia.itmanager.ui.fragment;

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

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.list_order = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'list_order'", RecyclerView.class);
    target.rel_title_choice = Utils.findRequiredViewAsType(source, R.id.rel_title_choice, "field 'rel_title_choice'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Field names differ from the ids here: today and month hold the txt_today_fix and
    // txt_month_fix views.
    target.today = Utils.findRequiredViewAsType(source, R.id.txt_today_fix, "field 'today'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.txt_month_fix, "field 'month'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyLayout.class);

    // The strings come from the source view's context, so they resolve against that context's
    // resources and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.txt_title = res.getString(R.string.tag_three);
    target.sel_all = res.getString(R.string.sel_all);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a repeated unbind hits the null check above and
    // throws.
    this.target = null;

    target.refresh = null;
    target.list_order = null;
    target.rel_title_choice = null;
    target.title = null;
    target.today = null;
    target.month = null;
    target.empty = null;
  }
}
