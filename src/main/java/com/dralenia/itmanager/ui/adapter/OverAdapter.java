/*
 * Binds EvaluateBean entries into item_over rows: a star rating, a state label from the same code
 * table as OrderAdapter, and order fields. A tap on lin_detail opens EvaDetailActivity with the
 * item's id. refreshData replaces rows, using range notifications when there is data.
 */
package com.dralenia.itmanager.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.bean.EvaluateBean;
import com.dralenia.itmanager.ui.activity.order.EvaDetailActivity;
import com.dralenia.itmanager.utils.StringUtil;

import java.util.List;

public class OverAdapter extends BaseQuickAdapter<EvaluateBean, BaseViewHolder> {

    public OverAdapter(List<EvaluateBean> data) {
        super(R.layout.item_over, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EvaluateBean item) {
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        // Stars arrive as text. "4.5" sets a rating of 4.5, which the bar shows according to its
        // step size. Null, empty or non-numeric text is caught and shows 0.
        try {
            float star = Float.parseFloat(item.getStar());
            ratingBar.setRating(star);
        } catch (Exception e) {
            ratingBar.setRating(0);
            e.printStackTrace();
        }
        String stateText = "";
        String state = item.getState();
        // Labels only; no button is touched here. A null state throws in this switch, and an
        // unlisted code leaves the label blank.
        switch (state) {
            case "0":
                stateText = "已派单，等待接单";
                break;
            case "1":
                stateText = "已接单，等待预约";
                break;
            case "2":
                stateText = "无法接单";
                break;
            case "3":
                stateText = "已预约，等待出发";
                break;
            case "4":
                stateText = "改约成功";
                break;
            case "5":
                stateText = "撤单成功";
                break;
            case "6":
                stateText = "已出发，等待到达";
                break;
            case "7":
                stateText = "服务中";
                break;
            case "8":
                stateText = "服务已完成";
                break;
            case "9":
                stateText = "服务未完成";
                break;
            case "10":
                stateText = "服务升级";
                break;
            case "11":
                stateText = "无法接单，重新派单";
                break;
            case "12":
                stateText = "改约成功，重新派单";
                break;
            case "13":
                stateText = "未完成，重新派单";
                break;
            case "14":
                stateText = "回访后关单";
                break;

        }
        helper.setText(R.id.txt_address, StringUtil.getSubTitle(item.getCustomerName()))
                .setText(R.id.txt_time, item.getRepairTime())
                .setText(R.id.txt_sn, item.getSn())
                .setText(R.id.txt_addr, item.getPosition())
                .setText(R.id.txt_star, item.getStar())
                .setText(R.id.txt_state, stateText)
                .setText(R.id.txt_judge, item.getFaultEquipment() + " | " + item.getFaultType());
        helper.getView(R.id.lin_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EvaDetailActivity.class);
                // EvaDetailActivity gets the id under the key "id", with the type getId returns.
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    public void refreshData(List<EvaluateBean> data) {
        if (data != null && data.size() > 0) {
            // The old size must be read before the clear for the removal range to match the rows
            // on screen.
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
