package com.dralenia.itmanager.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.SimpleActivity;
import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;

/**
 * Launcher screen: a stored name means someone is logged in, so the main screen opens; otherwise
 * the login screen does. It finishes either way.
 */
public class SplashActivity extends SimpleActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String name = (String) SharedPreferencesHelper.get(this, "name", "");
        if (TextUtils.isEmpty(name)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
