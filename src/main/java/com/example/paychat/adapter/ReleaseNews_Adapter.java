/*
 * Shows picked image Uris as thumbnails, each with a delete icon. All icons share one click
 * listener: convert stores the cell's layout position in the icon's tag, and the listener reads it
 * back and passes the view and position to the OnItemClickListener registered through
 * setOnItemClickListener.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;

import java.util.List;

public class ReleaseNews_Adapter extends BaseQuickAdapter<Uri, BaseViewHolder> {
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public ReleaseNews_Adapter(int layoutResId, List<Uri> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Uri item) {
        int position = helper.getLayoutPosition();
        Log.i(TAG, "convert: ----" + position);
        try {
            ImageView iv_item = helper.getView(R.id.photo);
            Glide.with(mContext).load(item).placeholder(R.mipmap.occupation_map).
                    error(R.mipmap.occupation_map).into(iv_item);

            ImageView iv_delete = helper.getView(R.id.iv_delete);
            // The tag holds the position at bind time, so the callback reports where the cell was
            // last bound.
            iv_delete.setTag(position);
            iv_delete.setOnClickListener(mOnClickListener);
            Log.i(TAG, "convert: ---" + item);
        } catch (Exception e) {
            Log.i(TAG, "convert: 崩溃了");
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is unboxed from an Integer; this listener is attached only to icons that
            // convert has already tagged.
            int position = (int) v.getTag();

            // With no listener registered, the tap is ignored.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onDeleteClick(v, position);
            }
        }
    };

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onDeleteClick(View v, int position);
    }
}
