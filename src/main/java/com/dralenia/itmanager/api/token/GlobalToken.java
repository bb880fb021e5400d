/*
 * Keeps the access and refresh tokens in static fields backed by SharedPreferences under
 * Constants.ACCESS and Constants.REFRESH. The update methods write preferences first and then the
 * field; the getters read the field and fall back to preferences.
 */
package com.dralenia.itmanager.api.token;

import android.text.TextUtils;

import com.dralenia.itmanager.app.App;
import com.dralenia.itmanager.app.Constants;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;

public class GlobalToken {

    private static String sToken;
    private static String sRefreshToken;


    public static synchronized void updateToken(String token) {
        SharedPreferencesHelper.put(App.getInstance(), Constants.ACCESS, token);
        sToken = token;
    }

    public static String getToken() {
        // A null or empty cached value falls through to preferences, as after a process restart;
        // the value read is not cached back, so each such call reads preferences again until
        // updateToken runs.
        return !TextUtils.isEmpty(sToken) ? sToken : (String) SharedPreferencesHelper.get(App.getInstance(),
                Constants.ACCESS, "");
    }

    public static synchronized void updateRefresh(String refreshToken) {
        SharedPreferencesHelper.put(App.getInstance(), Constants.REFRESH, refreshToken);
        sRefreshToken = refreshToken;
    }

    public static String getRefreshToken() {
        return !TextUtils.isEmpty(sRefreshToken) ? sRefreshToken : (String) SharedPreferencesHelper.get(App
                .getInstance(), Constants.REFRESH, "");
    }
}
