/*
 * Binds the txt_forget and txt_login text views and the edt_account and edt_pwd input fields of
 * LoginActivity, and releases them on unbind.
 */
package com.dralenia.itmanager.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.widget.ContainsEmojiEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.txt_forget = Utils.findRequiredViewAsType(source, R.id.txt_forget, "field 'txt_forget'", TextView.class);
    target.txt_login = Utils.findRequiredViewAsType(source, R.id.txt_login, "field 'txt_login'", TextView.class);
    // Requesting ContainsEmojiEditText makes the lookup fail if the layout declares a plain
    // EditText under this id.
    target.edt_account = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edt_account'", ContainsEmojiEditText.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", ContainsEmojiEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding keeps no reference to the activity, so it does not hold the
    // activity past unbind.
    this.target = null;

    target.txt_forget = null;
    target.txt_login = null;
    target.edt_account = null;
    target.edt_pwd = null;
  }
}
