/*
 * A BaseAdapter that lists KbMenu names and highlights one row. selectItem holds the highlighted
 * position. setSelectItem only stores the new position, so the list shows the change only after a
 * redraw such as notifyDataSetChanged or refreshData.
 */
package com.dralenia.itmanager.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.bean.KbMenu;
import com.dralenia.itmanager.utils.StringUtil;

import java.util.List;

public class OneAdapter extends BaseAdapter{

    Context context;
    List<KbMenu> list;
    /**
     * -1 means nothing has been chosen yet, and getView then highlights position 0.
     */
    private int selectItem = -1;

    public OneAdapter(Context context, List<KbMenu> list) {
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
        // The position doubles as the id, so ids follow row order and change when refreshData
        // reorders the list.
        return i;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when there is no recycled view. The ViewHolder is kept in the
        // view's tag so recycled rows skip findViewById.
        if (convertView == null && list.size() != 0) {
            viewHolder = new ViewHolder();
            // With a null parent, the layout_ attributes on the root of item_one are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_one,null);
            viewHolder.itemTextView = convertView.findViewById(R.id.txt_menu_one);
            viewHolder.itemLayout = convertView.findViewById(R.id.item_lone);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemTextView.setText(StringUtil.getSubString(list.get(i).getName(),5));
        // Every branch sets both the text color and the background, because a recycled row may
        // still carry the other state.
        if (selectItem == i) {
            viewHolder.itemTextView.setTextColor(ContextCompat.getColor(context,R.color.main_color));
            viewHolder.itemLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.level_bg_blue));
        } else if(selectItem == -1 && i == 0) {
            viewHolder.itemTextView.setTextColor(ContextCompat.getColor(context,R.color.main_color));
            viewHolder.itemLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.level_bg_blue));
        } else {
            viewHolder.itemTextView.setTextColor(ContextCompat.getColor(context,R.color.txt_black));
            viewHolder.itemLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.level_bg_white));
        }
        return convertView;
    }

    /**
     * Writes into the list passed to the constructor. Passing that same list instance empties it,
     * since the list is cleared before being copied. A null argument throws in addAll.
     */
    public void refreshData(List<KbMenu> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView itemTextView;
        private LinearLayout itemLayout;
    }

}
