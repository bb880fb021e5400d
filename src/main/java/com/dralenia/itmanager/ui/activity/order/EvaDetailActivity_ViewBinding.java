/*
 * Binds the view fields of an EvaDetailActivity to the views with matching ids in a layout, and
 * clears those fields again on unbind. All lookups run in the constructor, so a missing or wrongly
 * typed view makes construction fail instead of a later field use. unbind() undoes the binding and
 * may run only once, because the held target is the sole record that the binding is still live.
 */
package com.dralenia.itmanager.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;

/**
 * Fills and clears fields of EvaDetailActivity directly, so those fields must not be private in
 * that class.
 */
public class EvaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null as "already cleared", so a
   * second call throws.
   */
  private EvaDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every lookup covers the whole activity
   * window. The activity's content view must be set before this runs, or the first required lookup
   * fails.
   */
  @UiThread
  public EvaDetailActivity_ViewBinding(EvaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call looks up the id under source and casts the view to the listed
   * class. The quoted field text is the description the library puts in its error when the view is
   * absent or of another type.
   */
  @UiThread
  public EvaDetailActivity_ViewBinding(EvaDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.txt_detail_door_time = Utils.findRequiredViewAsType(source, R.id.txt_detail_door_time, "field 'txt_detail_door_time'", TextView.class);
    target.txt_detail_response = Utils.findRequiredViewAsType(source, R.id.txt_detail_response, "field 'txt_detail_response'", TextView.class);
    target.txt_detail_time = Utils.findRequiredViewAsType(source, R.id.txt_detail_time, "field 'txt_detail_time'", TextView.class);
    target.txt_detail_fault_name = Utils.findRequiredViewAsType(source, R.id.txt_detail_fault_name, "field 'txt_detail_fault_name'", TextView.class);
    target.txt_detail_fault_sn = Utils.findRequiredViewAsType(source, R.id.txt_detail_fault_sn, "field 'txt_detail_fault_sn'", TextView.class);
    target.txt_detail_fault_seri = Utils.findRequiredViewAsType(source, R.id.txt_detail_fault_seri, "field 'txt_detail_fault_seri'", TextView.class);
    target.txt_detail_fault_describe = Utils.findRequiredViewAsType(source, R.id.txt_detail_fault_describe, "field 'txt_detail_fault_describe'", TextView.class);
    target.txt_require_time = Utils.findRequiredViewAsType(source, R.id.txt_require_time, "field 'txt_require_time'", TextView.class);
    target.txt_detail_reason_depart = Utils.findRequiredViewAsType(source, R.id.txt_detail_reason_depart, "field 'txt_detail_reason_depart'", TextView.class);
    target.txt_detail_reason_judge = Utils.findRequiredViewAsType(source, R.id.txt_detail_reason_judge, "field 'txt_detail_reason_judge'", TextView.class);
    target.txt_solve = Utils.findRequiredViewAsType(source, R.id.txt_solve, "field 'txt_solve'", TextView.class);
    target.txt_solve_der = Utils.findRequiredViewAsType(source, R.id.txt_solve_der, "field 'txt_solve_der'", TextView.class);
    target.txt_detail_isCharge = Utils.findRequiredViewAsType(source, R.id.txt_detail_isCharge, "field 'txt_detail_isCharge'", TextView.class);
    target.txt_detail_doorCharge = Utils.findRequiredViewAsType(source, R.id.txt_detail_doorCharge, "field 'txt_detail_doorCharge'", TextView.class);
    target.txt_detail_softwareCharge = Utils.findRequiredViewAsType(source, R.id.txt_detail_softwareCharge, "field 'txt_detail_softwareCharge'", TextView.class);
    target.txt_detail_hardwareCharge = Utils.findRequiredViewAsType(source, R.id.txt_detail_hardwareCharge, "field 'txt_detail_hardwareCharge'", TextView.class);
    target.txt_detail_other = Utils.findRequiredViewAsType(source, R.id.txt_detail_other, "field 'txt_detail_other'", TextView.class);
    target.txt_detail_charge = Utils.findRequiredViewAsType(source, R.id.txt_detail_charge, "field 'txt_detail_charge'", TextView.class);
    target.txt_detail_method = Utils.findRequiredViewAsType(source, R.id.txt_detail_method, "field 'txt_detail_method'", TextView.class);
    target.txt_bill = Utils.findRequiredViewAsType(source, R.id.txt_bill, "field 'txt_bill'", TextView.class);
    // The field name rb differs from the id rating_bar, and error messages name the field as 'rb'.
    target.rb = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rb'", RatingBar.class);
    target.txt_score = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'txt_score'", TextView.class);
    target.txt_detail_eva = Utils.findRequiredViewAsType(source, R.id.txt_detail_eva, "field 'txt_detail_eva'", TextView.class);
    target.txt_order_state = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'txt_order_state'", TextView.class);
    target.txt_order_operate = Utils.findRequiredViewAsType(source, R.id.txt_order_operate, "field 'txt_order_operate'", TextView.class);
    target.list_tag = Utils.findRequiredViewAsType(source, R.id.list_tag, "field 'list_tag'", RecyclerView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind() to call this version, or the fields
   * stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, because this.target is nulled before the fields are
    // cleared and the local is still needed to reach them.
    EvaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing the fields means a repeated call hits the check above
    // and throws instead of clearing again.
    this.target = null;

    // From here on the activity holds no view references, so any later use of these fields in the
    // activity throws NullPointerException.
    target.title = null;
    target.rel_back = null;
    target.txt_detail_door_time = null;
    target.txt_detail_response = null;
    target.txt_detail_time = null;
    target.txt_detail_fault_name = null;
    target.txt_detail_fault_sn = null;
    target.txt_detail_fault_seri = null;
    target.txt_detail_fault_describe = null;
    target.txt_require_time = null;
    target.txt_detail_reason_depart = null;
    target.txt_detail_reason_judge = null;
    target.txt_solve = null;
    target.txt_solve_der = null;
    target.txt_detail_isCharge = null;
    target.txt_detail_doorCharge = null;
    target.txt_detail_softwareCharge = null;
    target.txt_detail_hardwareCharge = null;
    target.txt_detail_other = null;
    target.txt_detail_charge = null;
    target.txt_detail_method = null;
    target.txt_bill = null;
    target.rb = null;
    target.txt_score = null;
    target.txt_detail_eva = null;
    target.txt_order_state = null;
    target.txt_order_operate = null;
    target.list_tag = null;
  }
}
