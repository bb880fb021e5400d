/*
 * Binds KbItemBean entries into item_kb rows: title, visit count, a shortened type name and a
 * cover image loaded by Glide. refreshData swaps the backing list, using range notifications when
 * there is new data and a full redraw when there is none.
 */
package com.dralenia.itmanager.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.app.GlideApp;
import com.dralenia.itmanager.bean.KbItemBean;
import com.dralenia.itmanager.utils.StringUtil;

import java.util.List;

public class KbAdapter extends BaseQuickAdapter<KbItemBean, BaseViewHolder> {

    public KbAdapter(List<KbItemBean> data) {
        super(R.layout.item_kb, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KbItemBean item) {
        helper.setText(R.id.item_title, item.getTitle())
                .setText(R.id.txt_num, TextUtils.isEmpty(item.getVisitTimes()) ? "" : item.getVisitTimes() + " 浏览")
                .setText(R.id.txt_type, "分类：" + StringUtil.getSubString(item.getTypeName(),4));
        ImageView cover = helper.getView(R.id.img_kb);
        // Glide shows pic_default until the picture has loaded, and centerCrop fills the
        // ImageView.
        GlideApp.with(mContext).load(item.getPicture()).centerCrop().placeholder(R.mipmap.pic_default).into(cover);
    }

    public void refreshData(List<KbItemBean> data) {
        if (data != null && data.size() > 0) {
            // The old size is taken before the clear because the removal notice needs it. With 10
            // old rows and 6 new ones, the calls are remove(0,10) and then insert(0,6).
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
