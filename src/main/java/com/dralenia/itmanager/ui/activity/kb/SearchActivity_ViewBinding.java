/*
 * Fills SearchActivity's fields for txt_cancel, the EditText_Clear search box, img_del, the
 * rel_his row and the tag_history and tag_hot Taglayouts from the views under a root. The binding
 * holds the activity until unbind, which nulls all six of those fields and detaches the binding.
 */
package com.dralenia.itmanager.ui.activity.kb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.widget.Taglayout;
import com.dralenia.itmanager.widget.searchview.EditText_Clear;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binding against the decor view covers the whole window, so an id placed anywhere in the
    // activity's content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.txt_cancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText_Clear.class);
    target.img_del = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'img_del'", ImageView.class);
    target.rel_his = Utils.findRequiredViewAsType(source, R.id.rel_his, "field 'rel_his'", RelativeLayout.class);
    target.tag_history = Utils.findRequiredViewAsType(source, R.id.tag_history, "field 'tag_history'", Taglayout.class);
    target.tag_hot = Utils.findRequiredViewAsType(source, R.id.tag_hot, "field 'tag_hot'", Taglayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target doubles as the bound flag: it is non-null from construction until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_cancel = null;
    target.edt_search = null;
    target.img_del = null;
    target.rel_his = null;
    target.tag_history = null;
    target.tag_hot = null;
  }
}
