/*
 * Stand-in for the image picker library's crop view; only its frame shapes are used, as a picker
 * setting.
 */
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
