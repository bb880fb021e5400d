/*
 * Fills a popup list with filter labels and colours at most one row with main_color. The row is
 * picked by matching the state code to a fixed index: "" gives row 0, "1" row 1, "3" row 2, "6"
 * row 3 and "7" row 4. Any other code leaves every row in the layout's default colour.
 */
package com.dralenia.itmanager.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralenia.itmanager.R;

import java.util.List;

public class SelAdapter extends BaseAdapter {
    Context context;
    List<String> list;
    /**
     * Fixed at construction, so moving the highlight needs a new adapter; it must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    String state;

    public SelAdapter(Context context, List<String> list, String state) {
        this.context = context;
        this.list = list;
        this.state = state;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, since the labels carry no ids of their own.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call rather than reusing view, so each row starts in the
        // default colour and only the matching case recolours it.
        view = LayoutInflater.from(context).inflate(R.layout.item_sel, null);
        TextView sel = view.findViewById(R.id.txt_sel);
        sel.setText(list.get(i));
        switch (state) {
            case "":
                if (i == 0) {
                    sel.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                }
                break;
            case "1":
                if (i == 1) {
                    sel.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                }
                break;
            case "3":
                if (i == 2) {
                    sel.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                }
                break;
            case "6":
                if (i == 3) {
                    sel.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                }
                break;
            case "7":
                if (i == 4) {
                    sel.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                }
                break;
        }

        return view;
    }
}
