/*
 * Stand-in for the image picker library's picker screen, in place of the phone's gallery and
 * camera. As the gallery it lists the image files in the app's pictures folder; the user taps rows
 * to pick up to the picker's select limit and "完成" returns them. Started with
 * EXTRAS_TAKE_PICKERS it stands for the camera: it saves a new small picture in that folder and
 * returns it at once. Both answer ImagePicker.RESULT_CODE_ITEMS with
 * ImagePicker.EXTRA_RESULT_ITEMS (an ArrayList of ImageItem).
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ImageGridActivity extends Activity {
    /** Boolean extra: take a picture (the camera) instead of listing the folder. */
    public static final String EXTRAS_TAKE_PICKERS = "take_pickers";

    /** Colours of the pictures the camera makes, in turn, so that they can be told apart. */
    private static final int[] COLOURS = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8};

    private final ArrayList<ImageItem> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            takePicture(new File(dir, "IMG_" + System.currentTimeMillis() + ".png"),
                    COLOURS[files.length % COLOURS.length]);
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.isEmpty()) {
                    finish();
                } else {
                    returnItems(selected);
                }
            }
        });
        bar.addView(done);
        root.addView(bar);

        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        // Newest first, as a gallery shows them.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                rows.addView(makeRow(file, size));
            }
        }
        if (rows.getChildCount() == 0) {
            TextView none = new TextView(this);
            none.setText("没有图片");
            rows.addView(none);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(rows);
        root.addView(scroll);
        setContentView(root);
    }

    private View makeRow(File file, int size) {
        final ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        LinearLayout row = new LinearLayout(this);
        row.setPadding(size / 8, size / 8, size / 8, size / 8);
        ImageView thumb = new ImageView(this);
        row.addView(thumb, new LinearLayout.LayoutParams(size, size));
        ImagePicker.getInstance().getImageLoader().displayImage(this, item.path, thumb, size, size);
        TextView name = new TextView(this);
        name.setText(file.getName());
        name.setPadding(size / 4, 0, 0, 0);
        row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final CheckBox check = new CheckBox(this);
        check.setClickable(false);
        row.addView(check);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int limit = ImagePicker.getInstance().getSelectLimit();
                if (check.isChecked()) {
                    check.setChecked(false);
                    selected.remove(item);
                } else if (selected.size() >= limit) {
                    Toast.makeText(ImageGridActivity.this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    check.setChecked(true);
                    selected.add(item);
                }
            }
        });
        return row;
    }

    /** Saves a solid-colour picture in the given file and returns it as the result. */
    private void takePicture(File file, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        returnItems(items);
    }

    private void returnItems(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }
}
