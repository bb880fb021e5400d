/*
 * Fills IndexFragment's annotated fields. The constructor finds six views by id under source and
 * casts each to its declared type, then reads six strings from the resources of source's context.
 * unbind nulls the view fields again, and a binding can be unbound only once.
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

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as cleared, so a
   * second unbind throws.
   */
  private IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing under source or its view has another type,
    // so the layout must hold all six ids with these types.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.list_order = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'list_order'", RecyclerView.class);
    target.rel_title_choice = Utils.findRequiredViewAsType(source, R.id.rel_title_choice, "field 'rel_title_choice'", RelativeLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.txt_no_fix = Utils.findRequiredViewAsType(source, R.id.txt_no_fix, "field 'txt_no_fix'", TextView.class);
    // The strings are read once at bind time from the resources of source's context; later changes
    // to those resources don't reach the fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.txt_title = res.getString(R.string.tag_one_title);
    target.sel_all = res.getString(R.string.sel_all);
    target.sel_accept = res.getString(R.string.sel_accept);
    target.sel_bespoke = res.getString(R.string.sel_bespoke);
    target.sel_out = res.getString(R.string.sel_out);
    target.sel_ing = res.getString(R.string.sel_ing);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared, so the string fields keep their values after unbind.
    target.title = null;
    target.list_order = null;
    target.rel_title_choice = null;
    target.empty = null;
    target.refresh = null;
    target.txt_no_fix = null;
  }
}
