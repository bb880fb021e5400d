/*
 * Reads this app's own version name through PackageManager, looking it up by the context's package
 * name.
 */
package com.dralenia.itmanager.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class APKVersionCodeUtils {

    /**
     * The installed version name, "" when it can't be read.
     */
    public static String getVerName(Context context) {
        try {
            // Flags 0 request only the basic package info, which already carries versionName.
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
