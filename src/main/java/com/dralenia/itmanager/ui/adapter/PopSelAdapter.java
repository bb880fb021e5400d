/*
 * A single-choice RecyclerView list that shows ReasonBean names as radio buttons. mSelectedItem is
 * the checked row, and onBindViewHolder checks only that row. A tap moves the selection, rebinds
 * every row and reports the tapped position to the optional listener.
 */
package com.dralenia.itmanager.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.bean.ReasonBean;

import java.util.List;

public class PopSelAdapter extends RecyclerView.Adapter<PopSelAdapter.RechargeValue> {

    Context context;
    List<ReasonBean> list;
    /**
     * Defaults to 0, so the first row is checked when the constructor gets no usable selection.
     */
    private int mSelectedItem = 0;
    private OnItemClickListener mOnItemClickListener = null;

    public PopSelAdapter(Context context, List<ReasonBean> list, int sel) {
        this.context = context;
        this.list = list;
        // A negative int keeps the default of 0.
        if (sel >= 0) {
            mSelectedItem = sel;
        }
    }

    public PopSelAdapter(Context context, List<ReasonBean> list, String sel) {
        this.context = context;
        this.list = list;
        // The text is parsed as a row index, so "2" checks the third row. Empty or non-numeric
        // text keeps 0. "-1" parses and leaves no row checked, unlike the int constructor.
        if (!TextUtils.isEmpty(sel)) {
            try {
                mSelectedItem = Integer.parseInt(sel);
            } catch (Exception e) {
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RechargeValue onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeValue(LayoutInflater.from(context)
                .inflate(R.layout.item_pop_sel, parent, false));
    }

    @Override
    public void onBindViewHolder(RechargeValue holder, int position) {
        holder.mRadioButton.setChecked(position == mSelectedItem);
        holder.mRadioButton.setText(list.get(position).getReasonName());
        // The bound position is stored in the tag so onClick can report it.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        // A list not loaded yet (null) shows no rows.
        return list == null ? 0 : list.size();
    }

    class RechargeValue extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RadioButton mRadioButton;

        public RechargeValue(View itemView) {
            super(itemView);
            mRadioButton = itemView.findViewById(R.id.tv_value);
            mRadioButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return -1 (NO_POSITION) during a layout change, and then no
            // row is checked.
            mSelectedItem = getAdapterPosition();
            // Every row is rebound so the previously checked button is cleared.
            notifyItemRangeChanged(0, list.size());
            if (mOnItemClickListener != null) {
                // Reports the position saved in the tag at bind time. If rows moved since then, it
                // can differ from mSelectedItem.
                mOnItemClickListener.onItemClick(v, (int) (itemView.getTag()));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
