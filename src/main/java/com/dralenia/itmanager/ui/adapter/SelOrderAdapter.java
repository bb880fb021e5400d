/*
 * Fills a popup list with order filter labels and colours at most one row with main_color, picked
 * by matching the state code to a fixed index. The codes map as "" to row 0, "2" to 1, "4" to 2,
 * "5" to 3, "8" to 4, "9" to 5 and "10" to 6. Any other code leaves every row uncoloured.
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

public class SelOrderAdapter extends BaseAdapter {
    Context context;
    List<String> list;
    /**
     * Set once in the constructor and must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    String state;

    public SelOrderAdapter(Context context, List<String> list, String state) {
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
        // A highlight shows only if the list reaches the mapped index: the label for "10" must sit
        // at position 6, so the list needs seven entries.
        switch (state) {
            case "":
                if (i == 0) {
                    sel.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                }
                break;
            case "2":
                if (i == 1) {
                    sel.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                }
                break;
            case "4":
                if (i == 2) {
                    sel.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                }
                break;
            case "5":
                if (i == 3) {
                    sel.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                }
                break;
            case "8":
                if (i == 4) {
                    sel.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                }
                break;
            case "9":
                if (i == 5) {
                    sel.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                }
                break;
            case "10":
                if (i == 6) {
                    sel.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                }
                break;
        }

        return view;
    }
}
