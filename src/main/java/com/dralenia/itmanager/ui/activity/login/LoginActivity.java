/*
 * Signs a user in with a phone number and password in two requests. The login tap checks the input
 * and calls mPresenter.getAuth, whose token pair arrives in refreshAuth; the pair is stored in
 * GlobalToken, and mPresenter.login is then called with the password, the push registration id and
 * the phone. Success arrives in showUser, which saves profile values to shared preferences and
 * opens MainActivity. Failures arrive in showError or showInfoError, which close the progress
 * dialog and show a toast.
 */
package com.dralenia.itmanager.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.api.token.GlobalToken;
import com.dralenia.itmanager.api.token.TokenModel;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.bean.UserBean;
import com.dralenia.itmanager.presenter.LoginPresenter;
import com.dralenia.itmanager.presenter.contract.LoginContract;
import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.utils.CustomToast;
import com.dralenia.itmanager.utils.RegexUtils;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;
import com.dralenia.itmanager.utils.ShowDialog;
import com.dralenia.itmanager.widget.ContainsEmojiEditText;

import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.txt_forget)
    TextView txt_forget;
    @BindView(R.id.txt_login)
    TextView txt_login;
    @BindView(R.id.edt_account)
    ContainsEmojiEditText edt_account;
    @BindView(R.id.edt_pwd)
    ContainsEmojiEditText edt_pwd;


    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Push is stopped each time this screen starts, unless it is already stopped.
        if (!JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.stopPush(getApplicationContext());
        }
        initClick();
    }

    @Override
    public void showError(String msg) {
        ShowDialog.dismiss();
        // msg is ignored; every showError shows the same wrong account or password toast.
        CustomToast.showToast(this, "帐号或密码错误");
    }

    @Override
    public void showInfoError(String msg) {
        ShowDialog.dismiss();
        // A generic retry message is shown when the server message is empty.
        if (TextUtils.isEmpty(msg))
            CustomToast.showToast(this, "请求出错了，请重试");
        else
            CustomToast.showToast(this, msg);
    }

    private void initClick() {
        RxView.clicks(txt_login).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String phone = edt_account.getText().toString().trim();
                String pwd = edt_pwd.getText().toString().trim();
                // Checks run in order (empty account, empty password, then mobile format), so only
                // the first failure's toast appears; the dialog opens only when all pass.
                if (TextUtils.isEmpty(phone)) {
                    CustomToast.showToast(LoginActivity.this, "帐号不能为空");
                } else if (TextUtils.isEmpty(pwd)) {
                    CustomToast.showToast(LoginActivity.this, "密码不能为空");
                } else if (!RegexUtils.checkMobile(phone)) {
                    CustomToast.showToast(LoginActivity.this, "请输入正确的手机号");
                } else {
                    ShowDialog.showDialog("正在登录中..", LoginActivity.this);
                    mPresenter.getAuth(phone, pwd);
                }
            }
        });
        RxView.clicks(txt_forget).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(new Intent(LoginActivity.this, ValidateActivity.class));
            }
        });
    }

    @Override
    public void showUser(UserBean bean) {
        try {
            SharedPreferencesHelper.put(this, "name", bean.getName());
            SharedPreferencesHelper.put(this, "phone", bean.getTelphone());
            SharedPreferencesHelper.put(this, "pwd", edt_pwd.getText().toString().trim());
            // Only the first engineer image is stored, and only when the list is non-null and
            // non-empty; otherwise any earlier "face" value stays.
            if (bean.getEngineerImage() != null && !bean.getEngineerImage().isEmpty())
                SharedPreferencesHelper.put(this, "face", bean.getEngineerImage().get(0));
            SharedPreferencesHelper.put(this, "star", bean.getEngineerStar());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ShowDialog.dismiss();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void refreshAuth(TokenModel tokenModel) {
        // A null token model means the request failed; a model with either token empty is reported
        // as a bad user name or password.
        if (tokenModel == null) {
            ShowDialog.dismiss();
            CustomToast.showToast(this, "请求出错了");
        } else {
            if (TextUtils.isEmpty(tokenModel.access_token) || TextUtils.isEmpty(tokenModel.refresh_token)) {
                ShowDialog.dismiss();
                CustomToast.showToast(this, "用户名或密码错误");
            } else {
                // Both tokens are stored before the second request. Phone and password are read
                // again from the inputs rather than kept from the tap.
                GlobalToken.updateToken(tokenModel.access_token);
                GlobalToken.updateRefresh(tokenModel.refresh_token);
                String phone = edt_account.getText().toString().trim();
                String pwd = edt_pwd.getText().toString().trim();
                String regId = JPushInterface.getRegistrationID(getApplicationContext());
                // Argument order is password, registration id, phone.
                mPresenter.login(pwd, regId, phone);
            }
        }
    }

}
