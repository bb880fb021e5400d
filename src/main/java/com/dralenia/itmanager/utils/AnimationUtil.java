/*
 * Builds two 500 ms slide animations measured in the view's own height and leaves the X position
 * unchanged. One moves a view down by its full height, and the other brings it back up from one
 * height below to its layout position.
 */
package com.dralenia.itmanager.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    private static final String TAG = AnimationUtil.class.getSimpleName();


    //从当前位置向下移出自身的高度
    public static TranslateAnimation moveToViewBottom() {
        // Y goes from 0 to 1.0 times the view's height, so the view ends one full height lower.
        TranslateAnimation hiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        hiddenAction.setDuration(500);
        return hiddenAction;
    }



    //移出界面后移动到布局默认的位置
    public static TranslateAnimation moveToViewLocation() {
        // The reverse of moveToViewBottom: Y goes from 1.0 back to 0.
        TranslateAnimation showAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAction.setDuration(500);
        return showAction;
    }


}
