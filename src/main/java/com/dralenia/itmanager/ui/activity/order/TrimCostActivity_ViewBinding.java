/*
 * Fills TrimCostActivity's eight view fields and its title string from a layout root, and clears
 * the views again in unbind. All lookups happen at construction, and each throws if its id is
 * missing or has the wrong type. unbind may run once; a second call throws because target is
 * already null.
 */
package com.dralenia.itmanager.ui.activity.order;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;

public class TrimCostActivity_ViewBinding implements Unbinder {
  private TrimCostActivity target;

  @UiThread
  public TrimCostActivity_ViewBinding(TrimCostActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrimCostActivity_ViewBinding(TrimCostActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.edt_door = Utils.findRequiredViewAsType(source, R.id.edt_door, "field 'edt_door'", EditText.class);
    target.edt_soft = Utils.findRequiredViewAsType(source, R.id.edt_soft, "field 'edt_soft'", EditText.class);
    target.edt_hard = Utils.findRequiredViewAsType(source, R.id.edt_hard, "field 'edt_hard'", EditText.class);
    target.edt_other = Utils.findRequiredViewAsType(source, R.id.edt_other, "field 'edt_other'", EditText.class);
    target.txt_sure = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'txt_sure'", TextView.class);
    target.txt_charge = Utils.findRequiredViewAsType(source, R.id.txt_charge, "field 'txt_charge'", TextView.class);
    // The title string is resolved once, at bind time, from the resources of the root view's
    // context.
    Context context = source.getContext();
    target.txt_title = context.getResources().getString(R.string.trim__cost);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrimCostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; txt_title keeps its string because it holds no view.
    target.title = null;
    target.rel_back = null;
    target.edt_door = null;
    target.edt_soft = null;
    target.edt_hard = null;
    target.edt_other = null;
    target.txt_sure = null;
    target.txt_charge = null;
  }
}
