/*
 * Binds the views of ValidateActivity with ButterKnife: the constructor looks up each view by id
 * in the given root, or in the window's decor view for the one-argument form, and stores it in the
 * matching activity field, and unbind later sets those fields back to null.
 */
package com.dralenia.itmanager.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;

public class ValidateActivity_ViewBinding implements Unbinder {
  private ValidateActivity target;

  @UiThread
  public ValidateActivity_ViewBinding(ValidateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidateActivity_ViewBinding(ValidateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has another type, so a layout mismatch fails at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.edt_account = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edt_account'", EditText.class);
    target.edt_valid = Utils.findRequiredViewAsType(source, R.id.edt_valid, "field 'edt_valid'", EditText.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    target.txt_get = Utils.findRequiredViewAsType(source, R.id.txt_get, "field 'txt_get'", Button.class);
    target.txt_change = Utils.findRequiredViewAsType(source, R.id.txt_change, "field 'txt_change'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidateActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rel_back = null;
    target.edt_account = null;
    target.edt_valid = null;
    target.edt_pwd = null;
    target.txt_get = null;
    target.txt_change = null;
  }
}
