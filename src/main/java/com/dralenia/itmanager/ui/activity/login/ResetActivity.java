/*
 * A password-reset screen with a new-password field and a confirmation field. It sets its title
 * from the title_reset string, finishes when the back area is tapped, and opens
 * ChangeResultActivity when txt_reset is tapped. The presenter callbacks showError and
 * showInfoError have empty bodies, so an error reported to this view changes nothing on screen.
 */
package com.dralenia.itmanager.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.presenter.ResetPresenter;
import com.dralenia.itmanager.presenter.contract.ResetContract;

import io.reactivex.functions.Consumer;

public class ResetActivity extends BaseActivity<ResetPresenter> implements ResetContract.View {
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.txt_reset)
    TextView txt_reset;
    @BindView(R.id.edt_new_pwd)
    EditText edt_new_pwd;
    @BindView(R.id.edt_sure)
    EditText edt_sure;
    @BindView(R.id.title)
    TextView title;

    @BindString(R.string.title_reset)
    String reset;

    @Override
    protected int getLayout() {
        return R.layout.activity_reset;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ResetPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        title.setText(reset);
        initClick();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showInfoError(String msg) {

    }

    private void initClick() {
        RxView.clicks(rel_back).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        RxView.clicks(txt_reset).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // This screen stays on the back stack; both taps on ChangeResultActivity only
                // finish it, which returns here.
                startActivity(new Intent(ResetActivity.this, ChangeResultActivity.class));
            }
        });
    }
}
