/*
 * Shows a long-duration toast built from a custom layout, with the message text and a fixed icon.
 * It is placed near the top of the screen, a third of the screen height down. A null or empty
 * message shows nothing.
 */
package com.dralenia.itmanager.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenia.itmanager.R;

public class CustomToast {
    /**
     * Static views are overwritten by each call and point to the latest toast's layout.
     */
    private static ImageView mImageView;
    private static TextView mTextView;

    public static void showToast(Context context, String message) {

        if (!TextUtils.isEmpty(message)) {
            // The layout is inflated with no parent because the Toast owns it through setView.
            View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast, null);
            mTextView = toastRoot.findViewById(R.id.message);
            mImageView = toastRoot.findViewById(R.id.imageView);
            mTextView.setText(message);
            mImageView.setImageResource(R.mipmap.no_net_ico);

            Toast toast = new Toast(context);
            //获取屏幕高度
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int height = wm.getDefaultDisplay().getHeight();
            // Example: on a display 1920 px tall, the toast sits 640 px below the top edge.
            toast.setGravity(Gravity.TOP, 0, height / 3);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(toastRoot);
            toast.show();
        }
    }
}
