/*
 * Binds orders into item_order rows. It turns the string state code into a label and picks between
 * an action button and the operate-time text. Taps on txt_operate go to the adapter's child-click
 * callback. Taps on lin_detail open OrderDetailActivity with the order id. refreshData replaces
 * all rows and redraws.
 */
package com.dralenia.itmanager.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.bean.OrderBean;
import com.dralenia.itmanager.ui.activity.order.OrderDetailActivity;
import com.dralenia.itmanager.utils.StringUtil;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderAdapter(List<OrderBean> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderBean item) {
        TextView operate = helper.getView(R.id.txt_operate);
        TextView operate_time = helper.getView(R.id.txt_operate_time);
        String stateText = "";
        // The switch compares codes as strings with equals, so "10" matches only case "10" and
        // never "1".
        String state = item.getState();
        // The switch throws if state is null. The button shows unless the state hides it; an unknown
        // code leaves the state text blank and the button text as recycled.
        operate.setVisibility(View.VISIBLE);
        switch (state) {
            // Codes 0, 1, 3, 6 and 7 keep the button and give it an action label. Every other
            // listed code hides the button and makes txt_operate_time visible.
            case "0":
                stateText = "已派单，等待接单";
                operate.setText("确认接单");
                break;
            case "1":
                stateText = "已接单，等待预约";
                operate.setText("预约");
                break;
            case "2":
                // From this case on, each hiding case sets operate GONE rather than INVISIBLE, so
                // the button takes no space in the row.
                stateText = "无法接单";
                operate.setVisibility(View.GONE);
                operate_time.setVisibility(View.VISIBLE);
                break;
            case "3":
                stateText = "已预约，等待出发";
                operate.setText("确认出发");
                break;
            case "4":
                stateText = "改约成功";
                operate.setVisibility(View.GONE);
                operate_time.setVisibility(View.VISIBLE);
                break;
            case "5":
                stateText = "撤单成功";
                operate.setVisibility(View.GONE);
                operate_time.setVisibility(View.VISIBLE);
                break;
            case "6":
                stateText = "已出发，等待到达";
                operate.setText("确认到达");
                break;
            case "7":
                stateText = "服务中";
                operate.setText("确认服务");
                break;
            case "8":
                stateText = "服务已完成";
                operate.setVisibility(View.GONE);
                operate_time.setVisibility(View.VISIBLE);
                break;
            case "9":
                stateText = "服务未完成";
                operate.setVisibility(View.GONE);
                operate_time.setVisibility(View.VISIBLE);
                break;
            case "10":
                stateText = "服务升级";
                operate.setVisibility(View.GONE);
                operate_time.setVisibility(View.VISIBLE);
                break;
            case "11":
                stateText = "无法接单，重新派单";
                operate.setVisibility(View.GONE);
                operate_time.setVisibility(View.VISIBLE);
                break;
            case "12":
                stateText = "改约成功，重新派单";
                operate.setVisibility(View.GONE);
                operate_time.setVisibility(View.VISIBLE);
                break;
            case "13":
                stateText = "未完成，重新派单";
                operate.setVisibility(View.GONE);
                operate_time.setVisibility(View.VISIBLE);
                break;
            case "14":
                stateText = "回访后关单";
                operate.setVisibility(View.GONE);
                operate_time.setVisibility(View.VISIBLE);
                break;
        }

        // Customer name goes through StringUtil.getSubTitle, as in HisAdapter, so both lists show
        // the title the same way.
        helper.setText(R.id.txt_address, StringUtil.getSubTitle(item.getCustomerName()))
                .setText(R.id.txt_time, item.getRepairTime())
                .setText(R.id.txt_sn, item.getSn())
                .setText(R.id.txt_state, stateText)
                .setText(R.id.txt_addr, item.getPosition())
                .setText(R.id.txt_operate_time, item.getTime())
                .addOnClickListener(R.id.txt_operate)
                .setText(R.id.txt_judge, item.getFaultEquipment() + " | " + item.getFaultType());
        helper.getView(R.id.lin_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The id is sent exactly as getId returns it, with no parsing to long as
                // HisAdapter does.
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Null or empty data clears the rows. Otherwise the new list replaces the old one, and both
     * paths end in a full redraw.
     */
    public void refreshData(List<OrderBean> data) {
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
