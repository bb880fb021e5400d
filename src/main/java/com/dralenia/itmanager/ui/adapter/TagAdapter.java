/*
 * Binds a list of strings to a BaseQuickAdapter. Each entry inflates an item_tag cell, and convert
 * puts the string into that cell's txt_tag text view.
 */
package com.dralenia.itmanager.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralenia.itmanager.R;

import java.util.List;

/**
 * Grid cells of an evaluation's tags, one tag text each.
 */
public class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TagAdapter(List<String> data) {
        super(R.layout.item_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_tag, item);
    }
}
