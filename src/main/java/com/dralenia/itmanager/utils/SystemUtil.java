package com.dralenia.itmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dralenia.itmanager.app.App;

public class SystemUtil {

    /**
     * Whether a network is connected; it needs no Context because it asks the App.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the activity with this local class name (Activity.getLocalClassName()) is the one in
     * front, that is the resumed one that App remembers.
     */
    public static boolean isForeground(Context context, String className) {
        Activity resumed = App.getInstance().getResumedActivity();
        return resumed != null && resumed.getLocalClassName().equals(className);
    }

    /**
     * Screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
