/*
 * Loads each image URL in the list into an item_pic row with Glide, appending the current access
 * token as a query parameter.
 */
package com.dralenia.itmanager.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.api.token.GlobalToken;
import com.dralenia.itmanager.app.GlideApp;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Glide is bound to this context, not to the adapter's own mContext.
     */
    Context context;

    public PicAdapter(List<String> data, Context context) {
        super(R.layout.item_pic, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.img_pic);
        GlideApp.with(context)
                .load(item + "?access_token=" + GlobalToken.getToken())
                .centerCrop()
                .into(img);
    }


}
