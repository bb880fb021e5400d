/*
 * The names, listener and activity are stored at construction, but the list and its handlers are
 * built only in onCreate, when the dialog is first shown. The listener receives the raw list
 * position, which indexes the same names list the dialog was given.
 */
package com.dralenia.itmanager.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralenia.itmanager.R;

import java.util.List;

/**
 * A dialog at the bottom of the screen that lists the names with a "取消" row below them; a tap on
 * a name reports it to the listener and closes the dialog.
 */
public class SelectDialog extends Dialog {

    private Activity mActivity;
    private SelectDialogListener mListener;
    private List<String> mNames;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mActivity = activity;
        mListener = listener;
        mNames = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        // The window is pinned to the bottom and stretched to full width after setContentView.
        // setAttributes is the call that makes the changed width and height take effect.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ListView list_select = findViewById(R.id.list_select);
        // An ArrayAdapter given only a layout id needs the root of item_dialog_select to be a
        // TextView. It fills that TextView with each name's toString.
        list_select.setAdapter(new ArrayAdapter<>(mActivity, R.layout.item_dialog_select, mNames));
        list_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before dismiss, while the dialog and its list are still
                // showing.
                mListener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        TextView txt_select_cancel = findViewById(R.id.txt_select_cancel);
        txt_select_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
