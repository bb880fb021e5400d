/*
 * Shows a non-cancelable loading dialog with a spinner and a message. The same dialog can then be
 * switched to a failure look: red text, an error image and no spinner. The views and the dialog
 * live in static fields, so dismiss and the text setters act only on the dialog from the most
 * recent show call. showDialogs uses the dialog style, while showDialog sizes the window to two
 * thirds of the screen width. Tapping the content view closes the dialog.
 */
package com.dralenia.itmanager.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralenia.itmanager.R;

/**
 * 进度条dialog 工具类
 *
 */
public class ShowDialog {
    /**
     * Overwritten by each show call. Before any show call they are null, and the setters' try
     * blocks swallow the resulting exception.
     */
    private static ProgressBar mProgressBar;//进度条
    private static TextView tvTitle; //提示
    private static Dialog mDialog; //Dialog
    private static ImageView mImageView;
    private static View contentView;

    /**
     * 展示Dialog
     *
     * @param title    提示文本
     * @param mContext
     */
    public static Dialog showDialogs(String title, Context mContext) {
        // Consumes HOME and SEARCH key events by returning true; other keys pass through.
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                switch (keyCode) {
                    case KeyEvent.KEYCODE_HOME:
                    case KeyEvent.KEYCODE_SEARCH:
                        return true;
                }
                return false;
            }
        };
        contentView = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_layout, null);//得到加载view
        mProgressBar = contentView.findViewById(R.id.loading_process_dialog_progressBar);
        mProgressBar.setVisibility(View.VISIBLE);
        mImageView = contentView.findViewById(R.id.iv_loading_unsuccess);
        mImageView.setVisibility(View.GONE);
        tvTitle = contentView.findViewById(R.id.loading_process_dialog_anim_text);
        tvTitle.setText(title);//设置显示的信息

        // An exception from creating or showing the dialog is ignored, and the lines after it
        // still use mDialog.
        try {
            mDialog = new AlertDialog.Builder(mContext, R.style.dialog).create();
            mDialog.setOnKeyListener(keyListener);//过滤键盘事件
            mDialog.show();
        } catch (Exception e) {

        }
        // With cancelable off, neither the back key nor a touch outside closes the dialog; only
        // dismiss or a tap on the content does.
        mDialog.setCancelable(false);//是否让返回键生效
        // Content is set after show, replacing the AlertDialog's default content.
        mDialog.setContentView(contentView);//设置Content
        //点击事件
        contentView.setOnClickListener(new SetOnClick());
        return mDialog;
    }

    public static Dialog showDialog(String title, Context mContext) {
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                switch (keyCode) {
                    case KeyEvent.KEYCODE_HOME:
                    case KeyEvent.KEYCODE_SEARCH:
                        return true;
                }
                return false;
            }
        };
        contentView = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_layout, null);//得到加载view
        mProgressBar = contentView.findViewById(R.id.loading_process_dialog_progressBar);
        mProgressBar.setVisibility(View.VISIBLE);
        mImageView = contentView.findViewById(R.id.iv_loading_unsuccess);
        mImageView.setVisibility(View.GONE);
        tvTitle = contentView.findViewById(R.id.loading_process_dialog_anim_text);
        tvTitle.setText(title);//设置显示的信息

        try {
            mDialog = new AlertDialog.Builder(mContext).create();
            mDialog.setOnKeyListener(keyListener);//过滤键盘事件
            mDialog.show();
        } catch (Exception e) {

        }
        mDialog.setCancelable(false);//是否让返回键生效
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Example: a screen 1080 px wide gives a dialog 720 px wide.
        lp.width = SystemUtil.getWidth(mContext) * 2 / 3; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);
        window.setContentView(contentView);
        //点击事件
        contentView.setOnClickListener(new SetOnClick());
        return mDialog;
    }

    /**
     * 点击事件
     */
    public static class SetOnClick implements View.OnClickListener {
        public void onClick(View v) {
            // Compares against the latest contentView, so a tap on an older dialog's view closes
            // nothing.
            if (v == contentView) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * 关闭Dialog
     */
    public static void dismiss() {
        // Safe to call before any dialog was shown; any exception from dismiss is ignored.
        try {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 设置Dialog显示文本
     */
    public static Dialog setDiaTexts(String text) {
        // Switches the current dialog to the failure look and returns it so the caller can keep it
        // or close it.
        try {
            tvTitle.setTextColor(Color.RED);
            mProgressBar.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            tvTitle.setText(text);


        } catch (Exception e) {
        }
        return mDialog;
    }

    /**
     * Same failure look as setDiaTexts, but returns the message TextView instead of the dialog.
     */
    public static TextView setDiaText(String text) {
        try {

            tvTitle.setTextColor(Color.RED);
            mProgressBar.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            tvTitle.setText(text);
        } catch (Exception e) {

        }
        return tvTitle;
    }

    /**
     * Same failure look, with no return value.
     */
    public static void setPersonText(String text) {
        try {
            tvTitle.setTextColor(Color.RED);
            mProgressBar.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            tvTitle.setText(text);
        } catch (Exception e) {
        }

    }
}
