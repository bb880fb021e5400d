/*
 * Binds history records into item_history rows for a BaseQuickAdapter list, and opens
 * OrderDetailActivity with the record's id when the detail area is tapped. refreshData replaces
 * the whole backing list and redraws every row.
 */
package com.dralenia.itmanager.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.bean.HistoryBean;
import com.dralenia.itmanager.ui.activity.order.OrderDetailActivity;
import com.dralenia.itmanager.utils.StringUtil;

import java.util.List;

public class HisAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> {

    public HisAdapter(List<HistoryBean> data) {
        super(R.layout.item_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBean item) {
        // Equipment and fault type are joined with " | ". A null part prints as the text null, so
        // "Printer" and null give "Printer | null".
        helper.setText(R.id.txt_address, StringUtil.getSubTitle(item.getCustomerName()))
                .setText(R.id.txt_time, item.getRepairTime())
                .setText(R.id.txt_sn, item.getSn())
                .setText(R.id.txt_addr, item.getPosition())
                .setText(R.id.txt_operate_time, item.getTime())
                .setText(R.id.txt_judge, item.getFaultEquipment() + " | " + item.getFaultType());
        helper.getView(R.id.item_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                long id;
                try {
                    // The id arrives as a string, but the detail screen is sent a long. Input that
                    // fails to parse, such as null or "abc", falls back to 0 and the stack trace
                    // is printed.
                    id = Long.parseLong(item.getId());
                } catch (Exception e) {
                    id = 0;
                    e.printStackTrace();
                }
                intent.putExtra("id", id);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Both branches clear the list and redraw everything, so null or empty data blanks the list
     * instead of keeping the old rows.
     */
    public void refreshData(List<HistoryBean> data) {
        if (data != null && data.size() > 0) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        } else {
            mData.clear();
            notifyDataSetChanged();
        }
    }
}
