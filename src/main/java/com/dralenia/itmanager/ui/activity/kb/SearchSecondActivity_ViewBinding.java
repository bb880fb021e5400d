/*
 * Wires SearchSecondActivity's empty-state layout, result list, cancel text, refresh container and
 * search box to the views with matching ids, and clears them on unbind. Both construction and
 * unbind are marked for the UI thread, where Android view access belongs.
 */
package com.dralenia.itmanager.ui.activity.kb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.widget.EmptyLayout;
import com.dralenia.itmanager.widget.searchview.EditText_Clear;

public class SearchSecondActivity_ViewBinding implements Unbinder {
  private SearchSecondActivity target;

  @UiThread
  public SearchSecondActivity_ViewBinding(SearchSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSecondActivity_ViewBinding(SearchSecondActivity target, View source) {
    this.target = target;

    // Lookups run in this order; if one throws, the fields before it are already set on the
    // activity while the later ones stay unassigned.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.txt_cancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText_Clear.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes any later unbind hit the check above.
    this.target = null;

    target.empty = null;
    target.list = null;
    target.txt_cancel = null;
    target.refresh = null;
    target.edt_search = null;
  }
}
