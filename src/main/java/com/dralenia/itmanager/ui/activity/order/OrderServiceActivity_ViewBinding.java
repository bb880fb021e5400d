/*
 * Binds the order service screen's views from a layout root to fields of an OrderServiceActivity,
 * then clears them again in unbind. All lookups happen at construction. Each
 * Utils.findRequiredViewAsType call finds one id and casts it to the expected class, and it throws
 * when the view is missing or has the wrong type, with the quoted field description in the
 * message. Nulling target in unbind makes a second unbind call throw, so each binding can be
 * released only once.
 */
package com.dralenia.itmanager.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.widget.ContainsEmojiEditText;

public class OrderServiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled, or null once unbind has run; a null here is how a
   * repeated unbind is detected.
   */
  private OrderServiceActivity target;

  @UiThread
  public OrderServiceActivity_ViewBinding(OrderServiceActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderServiceActivity_ViewBinding(OrderServiceActivity target, View source) {
    this.target = target;

    // Lookups run in this order, so a missing id throws at that field and leaves every later field
    // unset.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.txt_detail_doorCharge = Utils.findRequiredViewAsType(source, R.id.txt_detail_doorCharge, "field 'txt_detail_doorCharge'", TextView.class);
    target.txt_detail_softwareCharge = Utils.findRequiredViewAsType(source, R.id.txt_detail_softwareCharge, "field 'txt_detail_softwareCharge'", TextView.class);
    target.txt_detail_hardwareCharge = Utils.findRequiredViewAsType(source, R.id.txt_detail_hardwareCharge, "field 'txt_detail_hardwareCharge'", TextView.class);
    target.txt_detail_other = Utils.findRequiredViewAsType(source, R.id.txt_detail_other, "field 'txt_detail_other'", TextView.class);
    target.txt_detail_charge = Utils.findRequiredViewAsType(source, R.id.txt_detail_charge, "field 'txt_detail_charge'", TextView.class);
    target.txt_detail_method = Utils.findRequiredViewAsType(source, R.id.txt_detail_method, "field 'txt_detail_method'", TextView.class);
    target.rel_sel = Utils.findRequiredViewAsType(source, R.id.rel_sel, "field 'rel_sel'", RelativeLayout.class);
    target.txt_sel = Utils.findRequiredViewAsType(source, R.id.txt_sel, "field 'txt_sel'", TextView.class);
    target.txt_commit = Utils.findRequiredViewAsType(source, R.id.txt_commit, "field 'txt_commit'", TextView.class);
    target.txt_trim = Utils.findRequiredViewAsType(source, R.id.txt_trim, "field 'txt_trim'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.rel_reason = Utils.findRequiredViewAsType(source, R.id.rel_reason, "field 'rel_reason'", RelativeLayout.class);
    target.txt_reason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txt_reason'", TextView.class);
    // The cast expects the project's ContainsEmojiEditText, so the layout must declare that widget
    // type for this id.
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", ContainsEmojiEditText.class);
    target.txt_upload = Utils.findRequiredViewAsType(source, R.id.txt_upload, "field 'txt_upload'", TextView.class);
    // The list of images is bound as a RecyclerView; filling it is left to the activity.
    target.list_img = Utils.findRequiredViewAsType(source, R.id.list_img, "field 'list_img'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the lines below can still reach the
    // activity.
    OrderServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the activity's view tree be released.
    target.title = null;
    target.rel_back = null;
    target.txt_detail_doorCharge = null;
    target.txt_detail_softwareCharge = null;
    target.txt_detail_hardwareCharge = null;
    target.txt_detail_other = null;
    target.txt_detail_charge = null;
    target.txt_detail_method = null;
    target.rel_sel = null;
    target.txt_sel = null;
    target.txt_commit = null;
    target.txt_trim = null;
    target.scroll = null;
    target.rel_reason = null;
    target.txt_reason = null;
    target.edt_content = null;
    target.txt_upload = null;
    target.list_img = null;
  }
}
