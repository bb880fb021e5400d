/*
 * Lets the user reset a password by phone: a valid mobile number requests an SMS code through the
 * presenter, a countdown then locks the request button, and submitting number, code and new
 * password asks the presenter to change the password. Presenter results come back through
 * checkResult, changeResult or the two error callbacks, each of which first dismisses the progress
 * dialog opened before the request. A successful change clears stored preferences, opens the login
 * screen and calls exitApp on the App instance. The countdown subscription is kept in a field so
 * onDestroy can dispose it.
 */
package com.dralenia.itmanager.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.app.App;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.presenter.ValidatePresenter;
import com.dralenia.itmanager.presenter.contract.ValidateContract;
import com.dralenia.itmanager.utils.CustomToast;
import com.dralenia.itmanager.utils.RegexUtils;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;
import com.dralenia.itmanager.utils.ShowDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ValidateActivity extends BaseActivity<ValidatePresenter> implements ValidateContract.View {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.edt_account)
    EditText edt_account;
    @BindView(R.id.edt_valid)
    EditText edt_valid;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.txt_get)
    Button txt_get;
    @BindView(R.id.txt_change)
    TextView txt_change;
    /**
     * Length of the countdown in ticks; it is static and not final, so it is shared by every
     * instance of this activity.
     */
    private static int SECONDS = 70;

    /**
     * Holds the countdown started in checkResult; it stays null until the first code request
     * succeeds, which is why onDestroy checks it.
     */
    Disposable disposable;

    int type = 0;//==0，忘记密码，=1，修改密码

    @Override
    protected int getLayout() {
        return R.layout.activity_validate;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ValidatePresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // A missing extra defaults to 0, the forgot-password title, and any nonzero value selects
        // the change-password title; only the title depends on this value, and both modes send the
        // same requests.
        type = getIntent().getIntExtra("type", 0);
        if (type != 0) {
            title.setText("修改密码");
        } else {
            title.setText("忘记密码");
        }
        initClick();
    }

    @Override
    public void showError(String msg) {
        ShowDialog.dismiss();
        CustomToast.showToast(ValidateActivity.this, msg);
    }

    @Override
    public void showInfoError(String msg) {
        ShowDialog.dismiss();
        CustomToast.showToast(ValidateActivity.this, msg);
    }


    private void initClick() {
        RxView.clicks(rel_back).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        // throttleFirst drops further taps within two seconds of an accepted one, so a quick
        // double tap sends one request.
        RxView.clicks(txt_get).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String phone = edt_account.getText().toString().trim();
                if (!RegexUtils.checkMobile(phone)) {
                    CustomToast.showToast(ValidateActivity.this, "请输入正确的手机号码");
                } else {
                    //获取验证码
                    ShowDialog.showDialog("获取验证码", ValidateActivity.this);
                    // The dialog opened just above is closed in checkResult or in one of the error
                    // callbacks.
                    mPresenter.checkPhone(phone);
                }
            }
        });
        RxView.clicks(txt_change).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String phone = edt_account.getText().toString().trim();
                String code = edt_valid.getText().toString().trim();
                String pwd = edt_pwd.getText().toString().trim();
                // The fields are checked in order and only the first failure is reported; the code
                // and the new password only need to be non-empty after trimming.
                if (!RegexUtils.checkMobile(phone)) {
                    CustomToast.showToast(ValidateActivity.this, "请输入正确的手机号码");
                } else if (TextUtils.isEmpty(code)) {
                    CustomToast.showToast(ValidateActivity.this, "请输入验证码");
                } else if (TextUtils.isEmpty(pwd)) {
                    CustomToast.showToast(ValidateActivity.this, "请输入新密码");
                } else {
                    ShowDialog.showDialog("更新数据中", ValidateActivity.this);
                    mPresenter.changePwd(code, pwd, phone);
                }
            }
        });
    }

    @Override
    public void checkResult(ResponeBean bean) {
        ShowDialog.dismiss();
        Toast.makeText(this, "短信发送中", Toast.LENGTH_SHORT).show();
        // Ticks start after one second on the main thread, so the views can be updated directly,
        // and take(SECONDS) ends the stream after 70 ticks numbered 0 to 69.
        disposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(SECONDS)
                .subscribe(
                        new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // Shows the seconds left: tick 0 displays 69 and tick 68 displays
                                // 1, while the final tick 69 makes SECONDS - aLong equal 1,
                                // restoring the label and re-enabling the button; until the first
                                // tick, about one second, the button is still enabled.
                                if (SECONDS - aLong != 1) {
                                    txt_get.setText("获取中（" + (SECONDS - aLong - 1) + "）");
                                    txt_get.setEnabled(false);
                                } else {
                                    txt_get.setText("获取验证码");
                                    txt_get.setEnabled(true);
                                }
                            }
                        }
                        , new Consumer<Throwable>() {
                            // Supplying an error consumer, even an empty one, keeps RxJava from
                            // treating a timer error as unhandled; the error is simply dropped.
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }
                );
    }

    @Override
    public void changeResult(ResponeBean bean) {
        ShowDialog.dismiss();
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        // Stored preferences are cleared before the login screen is started and exitApp is called.
        SharedPreferencesHelper.clear(this);
        startActivity(new Intent(ValidateActivity.this, LoginActivity.class));
        App.getInstance().exitApp();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the countdown so its ticks no longer set text on views of a destroyed
        // activity; the field is null if no code was ever requested.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
