/*
 * Stand-in for the image picker library's loader interface: the app supplies one
 * (utils.GlideImageLoader) and the picker screens show pictures through it.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
