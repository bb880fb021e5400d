/*
 * Stand-in for the image picker library's preview screen: shows the pictures of
 * ImagePicker.EXTRA_IMAGE_ITEMS one at a time from ImagePicker.EXTRA_SELECTED_IMAGE_POSITION (a tap
 * on the picture shows the next), "删除" removes the one shown, and leaving the screen answers
 * ImagePicker.RESULT_CODE_BACK with the pictures left in ImagePicker.EXTRA_IMAGE_ITEMS.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> images;
    private int current;
    private TextView title;
    private ImageView image;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        current = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back);
        title = new TextView(this);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button delete = new Button(this);
        delete.setText("删除");
        // Removes the shown picture at once, with no confirmation; the library's preview screen
        // first asks in a dialog whether to delete the photo.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                images.remove(current);
                setResultItems();
                if (images.isEmpty()) {
                    finish();
                    return;
                }
                if (current == images.size()) {
                    current--;
                }
                show();
            }
        });
        bar.addView(delete);
        root.addView(bar);
        image = new ImageView(this);
        // A tap on the picture moves to the next one, wrapping to the first after the last; the
        // library's preview screen pages by swiping instead.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current = (current + 1) % images.size();
                show();
            }
        });
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setResultItems();
        show();
    }

    private void show() {
        title.setText((current + 1) + "/" + images.size());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ImagePicker.getInstance().getImageLoader().displayImage(this, images.get(current).path, image,
                metrics.widthPixels, metrics.heightPixels);
    }

    /** Every way out of the screen answers with the pictures left. */
    private void setResultItems() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
    }
}
