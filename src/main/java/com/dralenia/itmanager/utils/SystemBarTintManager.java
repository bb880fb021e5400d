package com.dralenia.itmanager.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the status bar of a window with a translucent status bar: a view of the status bar's
 * height lies over the top of the decor view, and the content is moved down below it. A window
 * without the translucent flag is left as it is.
 */
public class SystemBarTintManager {

    private static final String TINT_TAG = "status_bar_tint";

    private View statusBarView;

    public SystemBarTintManager(Activity activity) {
        Window window = activity.getWindow();
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            return;
        }
        int height = getStatusBarHeight(activity);
        ViewGroup decor = (ViewGroup) window.getDecorView();
        // Made once a window; a second manager on the same activity reuses the view.
        statusBarView = decor.findViewWithTag(TINT_TAG);
        if (statusBarView == null) {
            statusBarView = new View(activity);
            statusBarView.setTag(TINT_TAG);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            statusBarView.setVisibility(View.GONE);
            decor.addView(statusBarView);
        }
        // The content would otherwise be drawn under the translucent status bar.
        View content = activity.findViewById(android.R.id.content);
        content.setPadding(0, height, 0, 0);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (statusBarView != null) {
            statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintResource(int res) {
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(ContextCompat.getColor(statusBarView.getContext(), res));
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
