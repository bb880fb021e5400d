/*
 * Connects the view fields of an OrderDetailActivity to the views in its layout, and later
 * releases them. A constructor looks up each view by resource id under a root view, checks it
 * against the expected widget class and assigns it to the matching field on the activity. It then
 * reads one string resource through the root view's context. unbind reverses this by dropping the
 * stored activity and setting every view field back to null. The activity is held from
 * construction until the first unbind, so each binding can be released only once.
 */
package com.dralenia.itmanager.ui.activity.order;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound and null after unbind, which lets unbind detect a second
   * call.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup searches under source for the id and casts the result to the given class; the
    // quoted text names the field in the exception raised when the view is absent or has another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // The two RelativeLayout fields must match RelativeLayout widgets in the layout; changing
    // either widget type means changing both the class here and the activity's field type.
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.rel_parent = Utils.findRequiredViewAsType(source, R.id.rel_parent, "field 'rel_parent'", RelativeLayout.class);
    target.txt_detail_door_time = Utils.findRequiredViewAsType(source, R.id.txt_detail_door_time, "field 'txt_detail_door_time'", TextView.class);
    target.txt_detail_response = Utils.findRequiredViewAsType(source, R.id.txt_detail_response, "field 'txt_detail_response'", TextView.class);
    target.txt_detail_time = Utils.findRequiredViewAsType(source, R.id.txt_detail_time, "field 'txt_detail_time'", TextView.class);
    target.txt_detail_contact = Utils.findRequiredViewAsType(source, R.id.txt_detail_contact, "field 'txt_detail_contact'", TextView.class);
    target.txt_detail_phone = Utils.findRequiredViewAsType(source, R.id.txt_detail_phone, "field 'txt_detail_phone'", TextView.class);
    target.txt_detail_address = Utils.findRequiredViewAsType(source, R.id.txt_detail_address, "field 'txt_detail_address'", TextView.class);
    target.txt_detail_fault_name = Utils.findRequiredViewAsType(source, R.id.txt_detail_fault_name, "field 'txt_detail_fault_name'", TextView.class);
    target.txt_detail_fault_sn = Utils.findRequiredViewAsType(source, R.id.txt_detail_fault_sn, "field 'txt_detail_fault_sn'", TextView.class);
    target.txt_detail_fault_seri = Utils.findRequiredViewAsType(source, R.id.txt_detail_fault_seri, "field 'txt_detail_fault_seri'", TextView.class);
    target.txt_detail_fault_describe = Utils.findRequiredViewAsType(source, R.id.txt_detail_fault_describe, "field 'txt_detail_fault_describe'", TextView.class);
    target.txt_detail_reason_depart = Utils.findRequiredViewAsType(source, R.id.txt_detail_reason_depart, "field 'txt_detail_reason_depart'", TextView.class);
    target.txt_detail_reason_judge = Utils.findRequiredViewAsType(source, R.id.txt_detail_reason_judge, "field 'txt_detail_reason_judge'", TextView.class);
    target.txt_detail_isCharge = Utils.findRequiredViewAsType(source, R.id.txt_detail_isCharge, "field 'txt_detail_isCharge'", TextView.class);
    target.txt_detail_doorCharge = Utils.findRequiredViewAsType(source, R.id.txt_detail_doorCharge, "field 'txt_detail_doorCharge'", TextView.class);
    target.txt_detail_softwareCharge = Utils.findRequiredViewAsType(source, R.id.txt_detail_softwareCharge, "field 'txt_detail_softwareCharge'", TextView.class);
    target.txt_detail_hardwareCharge = Utils.findRequiredViewAsType(source, R.id.txt_detail_hardwareCharge, "field 'txt_detail_hardwareCharge'", TextView.class);
    target.txt_detail_other = Utils.findRequiredViewAsType(source, R.id.txt_detail_other, "field 'txt_detail_other'", TextView.class);
    target.txt_detail_charge = Utils.findRequiredViewAsType(source, R.id.txt_detail_charge, "field 'txt_detail_charge'", TextView.class);
    target.txt_detail_company = Utils.findRequiredViewAsType(source, R.id.txt_detail_company, "field 'txt_detail_company'", TextView.class);
    target.txt_detail_bill_no = Utils.findRequiredViewAsType(source, R.id.txt_detail_bill_no, "field 'txt_detail_bill_no'", TextView.class);
    target.txt_detail_bank = Utils.findRequiredViewAsType(source, R.id.txt_detail_bank, "field 'txt_detail_bank'", TextView.class);
    target.txt_detail_bill_bank_no = Utils.findRequiredViewAsType(source, R.id.txt_detail_bill_bank_no, "field 'txt_detail_bill_bank_no'", TextView.class);
    target.txt_detail_custom_name = Utils.findRequiredViewAsType(source, R.id.txt_detail_custom_name, "field 'txt_detail_custom_name'", TextView.class);
    target.txt_detail_custom_type = Utils.findRequiredViewAsType(source, R.id.txt_detail_custom_type, "field 'txt_detail_custom_type'", TextView.class);
    target.txt_detail_custom_attri = Utils.findRequiredViewAsType(source, R.id.txt_detail_custom_attri, "field 'txt_detail_custom_attri'", TextView.class);
    target.txt_detail_custom_contact = Utils.findRequiredViewAsType(source, R.id.txt_detail_custom_contact, "field 'txt_detail_custom_contact'", TextView.class);
    target.txt_detail_custom_phone = Utils.findRequiredViewAsType(source, R.id.txt_detail_custom_phone, "field 'txt_detail_custom_phone'", TextView.class);
    target.txt_detail_custom_tel = Utils.findRequiredViewAsType(source, R.id.txt_detail_custom_tel, "field 'txt_detail_custom_tel'", TextView.class);
    target.txt_detail_custom_addr = Utils.findRequiredViewAsType(source, R.id.txt_detail_custom_addr, "field 'txt_detail_custom_addr'", TextView.class);
    target.txt_order_operate = Utils.findRequiredViewAsType(source, R.id.txt_order_operate, "field 'txt_order_operate'", TextView.class);
    target.txt_trim = Utils.findRequiredViewAsType(source, R.id.txt_trim, "field 'txt_trim'", TextView.class);
    target.txt_detail_method = Utils.findRequiredViewAsType(source, R.id.txt_detail_method, "field 'txt_detail_method'", TextView.class);
    target.txt_order_state = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'txt_order_state'", TextView.class);
    target.rel_bom = Utils.findRequiredViewAsType(source, R.id.rel_bom, "field 'rel_bom'", RelativeLayout.class);
    // The RecyclerView is only bound here; any adapter or layout manager it needs is not set up in
    // this class.
    target.gird_pic = Utils.findRequiredViewAsType(source, R.id.gird_pic, "field 'gird_pic'", RecyclerView.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", TextView.class);

    // The string is resolved through the source view's context rather than the activity itself, so
    // its resources decide which localized text is loaded.
    Context context = source.getContext();
    // The string is read once at bind time and is not a view, so unbind leaves it in place.
    target.order_detail = context.getResources().getString(R.string.order_detail);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is cleared, so the clearing steps below
    // can still reach the activity.
    OrderDetailActivity target = this.target;
    // A second call finds the field already null and throws, so repeated unbinding is reported
    // rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding stops holding the activity, so an activity that has been torn down is not kept
    // alive through this object.
    this.target = null;

    // Every view field set in the constructor is cleared, in the same order, so after unbind the
    // activity holds no views and any later use of these fields gets null.
    target.title = null;
    target.title_right = null;
    target.rel_back = null;
    target.rel_parent = null;
    target.txt_detail_door_time = null;
    target.txt_detail_response = null;
    target.txt_detail_time = null;
    target.txt_detail_contact = null;
    target.txt_detail_phone = null;
    target.txt_detail_address = null;
    target.txt_detail_fault_name = null;
    target.txt_detail_fault_sn = null;
    target.txt_detail_fault_seri = null;
    target.txt_detail_fault_describe = null;
    target.txt_detail_reason_depart = null;
    target.txt_detail_reason_judge = null;
    target.txt_detail_isCharge = null;
    target.txt_detail_doorCharge = null;
    target.txt_detail_softwareCharge = null;
    target.txt_detail_hardwareCharge = null;
    target.txt_detail_other = null;
    target.txt_detail_charge = null;
    target.txt_detail_company = null;
    target.txt_detail_bill_no = null;
    target.txt_detail_bank = null;
    target.txt_detail_bill_bank_no = null;
    target.txt_detail_custom_name = null;
    target.txt_detail_custom_type = null;
    target.txt_detail_custom_attri = null;
    target.txt_detail_custom_contact = null;
    target.txt_detail_custom_phone = null;
    target.txt_detail_custom_tel = null;
    target.txt_detail_custom_addr = null;
    target.txt_order_operate = null;
    target.txt_trim = null;
    target.txt_detail_method = null;
    target.txt_order_state = null;
    target.rel_bom = null;
    target.gird_pic = null;
    // This is the last view field assigned in the constructor; a view field added to the
    // constructor also needs a matching null assignment here, or the activity keeps that view
    // after unbind.
    target.media = null;
  }
}
