/*
 * Feeds a ListView from a list of KbMenu entries and shows each entry's name in an item_two row.
 * Rows are recycled through a view holder kept in the row's tag, and refreshData replaces the
 * entries in place before telling the ListView to redraw.
 */
package com.dralenia.itmanager.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.bean.KbMenu;

import java.util.List;

/**
 * Second-level menu list for a ListView, one name per row.
 */
public class TwoAdapter extends BaseAdapter {

    Context context;
    List<KbMenu> list;

    public TwoAdapter(Context context, List<KbMenu> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the id, so ids follow positions and change when refreshData
        // reorders the entries.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and searched for its text view. A recycled row gets its
        // holder back from the tag, so findViewById runs once per row, not once per bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_two, viewGroup, false);
            viewHolder.itemTextView = convertView.findViewById(R.id.txt_menu_two);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemTextView.setText(list.get(i).getName());
        return convertView;
    }

    /**
     * Copies into the list held from the constructor, as OneAdapter does.
     */
    public void refreshData(List<KbMenu> data) {
        // The held list is cleared before copying, so data must be a different list object;
        // passing the held list itself would leave it empty.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView itemTextView;
    }

}
