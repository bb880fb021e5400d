/*
 * Shows the about screen: a fixed title, the app's version name, and content plus a logo fetched
 * through the presenter. initEventAndData starts the request, and the presenter answers later
 * through showData or showError. The back row only closes the screen.
 */
package com.dralenia.itmanager.ui.activity.person;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.app.GlideApp;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.bean.AboutBean;
import com.dralenia.itmanager.presenter.AboutPresenter;
import com.dralenia.itmanager.presenter.contract.AboutContract;
import com.dralenia.itmanager.utils.APKVersionCodeUtils;
import com.dralenia.itmanager.utils.CustomToast;

import io.reactivex.functions.Consumer;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutContract.View {
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_version)
    TextView txt_version;
    @BindView(R.id.img_logo)
    ImageView img_logo;

    @BindString(R.string.setting_about)
    String setting_about;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        title.setText(setting_about);
        // The content text and logo are filled only when the presenter calls showData back.
        mPresenter.getContent();
        RxView.clicks(rel_back)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
        // The version text is set here, apart from the presenter request, so it appears even when
        // getContent fails.
        String version = APKVersionCodeUtils.getVerName(this);
        txt_version.setText(version);
    }

    @Override
    public void showError(String msg) {
        // Request errors surface only as a toast. The views keep whatever they already held.
        CustomToast.showToast(this, msg);
    }

    @Override
    public void showInfoError(String msg) {

    }

    @Override
    public void showData(AboutBean bean) {
        txt_content.setText(bean.getContent());
        // A missing or failing logo URL leaves the bundled R.mipmap.logo in the image slot.
        GlideApp.with(this)
                .load(bean.getLogo())
                .error(R.mipmap.logo)
                .into(img_logo);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AboutPresenter();
    }
}
