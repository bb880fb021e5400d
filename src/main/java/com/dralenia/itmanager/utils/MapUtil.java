package com.dralenia.itmanager.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MapUtil {

    /**
     * Opens a map app searching for the address; says so when no map app is installed.
     */
    public static void startNavi(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            CustomToast.showToast(context, "未安装地图应用");
        }
    }
}
