/*
 * Shows KbSearchBean results as rows in item_search, each title passed with the current key and
 * main_color to StringUtil.matcherSearchText, and opens KbDetailActivity with the item's id as the
 * "id" extra when a row is tapped.
 */
package com.dralenia.itmanager.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.bean.KbSearchBean;
import com.dralenia.itmanager.ui.activity.kb.KbDetailActivity;
import com.dralenia.itmanager.utils.StringUtil;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<KbSearchBean, BaseViewHolder> {

    /**
     * Read by convert each time a row is bound, so it affects only rows bound after it changes.
     */
    private String key;

    public SearchAdapter(List<KbSearchBean> data,String key) {
        super(R.layout.item_search, data);
        this.key = key;
    }

    /**
     * Only stores the key and redraws nothing, so call it before refreshData if the new rows
     * should use it.
     */
    public void setNewKey(String key){
        this.key = key;
    }


    @Override
    protected void convert(BaseViewHolder helper, final KbSearchBean item) {
        helper.setText(R.id.txt_search, StringUtil.matcherSearchText(R.color.main_color,item.getTitle(),key));
        helper.getView(R.id.item_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,KbDetailActivity.class);
                intent.putExtra("id",item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Non-empty input swaps all rows with a ranged removal then insertion: 5 old and 3 new rows
     * notify remove(0, 5) then insert(0, 3). Null or empty input clears the rows and asks for a
     * full redraw.
     */
    public void refreshData(List<KbSearchBean> info) {
        if (info != null && info.size() > 0) {
            int size = mData.size();
            mData.clear();
            notifyItemRangeRemoved(0, size);
            mData.addAll(info);
            notifyItemRangeInserted(0, info.size());
        } else {
            mData.clear();
            notifyDataSetChanged();
        }


    }
}
