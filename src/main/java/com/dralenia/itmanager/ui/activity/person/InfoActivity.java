/*
 * Displays the user's profile. It reads the cached phone number, asks the presenter for the person
 * record, and fills the name, department, adept, phone and remark views from it. A progress dialog
 * covers the request and is dismissed on each outcome.
 */
package com.dralenia.itmanager.ui.activity.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.bean.InfoBean;
import com.dralenia.itmanager.bean.PersonBean;
import com.dralenia.itmanager.presenter.InfoPresenter;
import com.dralenia.itmanager.presenter.contract.InfoContract;
import com.dralenia.itmanager.utils.CustomToast;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;
import com.dralenia.itmanager.utils.ShowDialog;

import io.reactivex.functions.Consumer;

public class InfoActivity extends BaseActivity<InfoPresenter> implements InfoContract.View {

    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_section)
    TextView txt_section;
    @BindView(R.id.txt_adept)
    TextView txt_adept;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_instruct)
    TextView txt_instruct;
    String phone;
    @BindString(R.string.person_info)
    String info;

    @Override
    protected int getLayout() {
        return R.layout.activity_info;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        title.setText(info);
        // The phone number is the lookup key for the profile request. An empty string is returned
        // when nothing is stored under "phone".
        phone = (String) SharedPreferencesHelper.get(this, "phone", "");
        RxView.clicks(rel_back)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

        // With no phone, the request is skipped and the loading dialog is never shown, so nothing
        // needs dismissing.
        if (TextUtils.isEmpty(phone)) {
            CustomToast.showToast(this, "缺失号码请重新登录");
        } else {
            ShowDialog.showDialog("获取数据中...", this);
            mPresenter.getInfo(phone);
        }
    }

    @Override
    public void showError(String msg) {
        ShowDialog.dismiss();
        CustomToast.showToast(this, msg);
    }

    @Override
    public void showInfoError(String msg) {
        // Info errors only close the dialog; unlike showError, no toast is shown and the fields
        // are left untouched.
        ShowDialog.dismiss();
    }

    @Override
    public void showData(PersonBean data) {
        InfoBean bean = data.getData();
        txt_name.setText(bean.getName());
        txt_section.setText(bean.getDepartmentName());
        txt_adept.setText(bean.getAdept());
        txt_instruct.setText(bean.getRemark());
        txt_phone.setText(bean.getTelphone());
        // The dialog is dismissed only after all five fields are set.
        ShowDialog.dismiss();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new InfoPresenter();
    }
}
