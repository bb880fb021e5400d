/*
 * Builds the settings screen: getLayout names the layout, and initEventAndData sets the title and
 * subscribes one RxView click stream per row. The annotated views must already be bound when
 * initEventAndData runs, because it uses them at once. Back closes the screen, and the person,
 * change and about rows each start another activity. Logout runs a fixed sequence: clear
 * notifications, clear stored preferences, start LoginActivity, then call App's exitApp.
 */
package com.dralenia.itmanager.ui.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.app.App;
import com.dralenia.itmanager.base.SimpleActivity;
import com.dralenia.itmanager.ui.activity.login.LoginActivity;
import com.dralenia.itmanager.ui.activity.login.ValidateActivity;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;

import io.reactivex.functions.Consumer;

public class SettingActivity extends SimpleActivity {
    /**
     * Text for the title bar, read from a string resource and set as the first step of
     * initEventAndData.
     */
    @BindString(R.string.person_setting)
    String person_setting;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;

    @BindView(R.id.rel_person)
    RelativeLayout rel_person;
    @BindView(R.id.rel_change)
    RelativeLayout rel_change;
    @BindView(R.id.rel_about)
    RelativeLayout rel_about;
    @BindView(R.id.txt_logout)
    TextView txt_logout;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        title.setText(person_setting);
        // The Disposable returned by each subscribe is not kept, so these subscriptions last as
        // long as their views.
        RxView.clicks(rel_back)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        SettingActivity.this.finish();
                    }
                });
        RxView.clicks(rel_person)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startActivity(new Intent(SettingActivity.this, AccountActivity.class));

                    }
                });
        RxView.clicks(rel_change)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(SettingActivity.this, ValidateActivity.class);
                        // The receiver reads an int extra under the key "type", so the key and the
                        // int type must match what ValidateActivity expects.
                        intent.putExtra("type",1);
                        startActivity(intent);

                    }
                });
        RxView.clicks(rel_about)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startActivity(new Intent(SettingActivity.this,AboutActivity.class));
                    }
                });
        RxView.clicks(txt_logout)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //注销
                        JPushInterface.clearAllNotifications(getApplicationContext());
                        // Preferences are cleared before LoginActivity is started, so the login
                        // screen cannot read values that SharedPreferencesHelper stored for this
                        // session.
                        SharedPreferencesHelper.clear(SettingActivity.this);
                        startActivity(new Intent(SettingActivity.this,LoginActivity.class));
                        // exitApp is called only after the LoginActivity start has been requested.
                        App.getInstance().exitApp();
                    }
                });
    }
}
