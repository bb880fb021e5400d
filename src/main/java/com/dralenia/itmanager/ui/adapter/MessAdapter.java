/*
 * Binds MessageBean entries into item_mess rows showing type, creation time and reminder text. A
 * tap on lin_mess opens OrderDetailActivity for the message's order. refreshData replaces the
 * rows, using range notifications when there is data and a full redraw when there is none.
 */
package com.dralenia.itmanager.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.bean.MessageBean;
import com.dralenia.itmanager.ui.activity.order.OrderDetailActivity;

import java.util.List;

public class MessAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessAdapter(List<MessageBean> data) {
        super(R.layout.item_mess, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageBean item) {
        helper.setText(R.id.txt_title, item.getType())
                .setText(R.id.txt_time, item.getCreateTime())
                .setText(R.id.txt_content, item.getRemindContent());
        helper.getView(R.id.lin_mess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The extra keeps whatever type getOrderId returns. HisAdapter sends a parsed long
                // under the same key.
                intent.putExtra("id", item.getOrderId());
                mContext.startActivity(intent);
            }
        });
    }

    public void refreshData(List<MessageBean> data) {
        if (data != null && data.size() > 0) {
            // The old count is captured before the clear, so the removed range matches the rows
            // that were shown.
            int size = mData.size();
            mData.clear();
            notifyItemRangeRemoved(0, size);
            mData.addAll(data);
            notifyItemRangeInserted(0, data.size());
        } else {
            mData.clear();
            notifyDataSetChanged();
        }
    }
}
