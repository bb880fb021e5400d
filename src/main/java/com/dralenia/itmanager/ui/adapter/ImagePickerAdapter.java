/*
 * Shows a list of ImageItem photos in a RecyclerView, with one extra add tile at the end while the
 * count is below maxImgCount. setImages copies the caller's list, and getItemCount and each
 * holder's bind use that copy's size to decide which position is the tile. A tap goes through the
 * holder, which passes the listener the position or IMAGE_ITEM_ADD recorded in its last bind.
 */
package com.dralenia.itmanager.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralenia.itmanager.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked photos followed, while there are fewer than max, by an add tile. A tap on a
 * photo reports its position, a tap on the add tile IMAGE_ITEM_ADD.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * Negative, so it can never collide with a real photo position, which starts at 0.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private Context mContext;
    private List<ImageItem> mData;
    /**
     * Upper limit on photos; once mData.size() reaches it, the add tile is no longer shown.
     */
    private int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        // data must be non-null, since setImages copies it into a new ArrayList.
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps a copy, so later changes to the caller's list show only after the next call.
     */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // Returns the adapter's own copy, not the list given to setImages; editing it changes the
        // adapter's data without notifying the RecyclerView.
        return mData;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Example: with maxImgCount 9, three photos give 4 rows (3 photos plus the tile), and nine
        // photos give 9 rows with no tile.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private TextView txt_add;
        /**
         * Set on every bind, so a recycled holder reports its current row rather than the one it
         * first showed.
         */
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            txt_add = itemView.findViewById(R.id.txt_add);
            itemView.setOnClickListener(this);
        }

        void bind(int position) {
            // The row after the last photo is the add tile.
            if (position == mData.size()) {
                iv_img.setVisibility(View.GONE);
                txt_add.setVisibility(View.VISIBLE);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                txt_add.setVisibility(View.GONE);
                iv_img.setVisibility(View.VISIBLE);
                // Glide replaces any earlier load into this ImageView, so a recycled holder does
                // not keep showing a previous photo.
                Glide.with(mContext).load(mData.get(position).path).into(iv_img);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
