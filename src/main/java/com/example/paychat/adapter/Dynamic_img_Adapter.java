/*
 * Shows images from a list of URL strings and opens a photo viewer on tap. For each row, convert
 * hooks a click handler to the photo that starts PhotoActivity with the row position and the whole
 * URL list, then loads the URL with Glide. Any exception while binding is caught and logged, so
 * one bad row does not stop the list.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.my.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class Dynamic_img_Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String TAG = "Dynamic_img_Adapter";
    private OnImageItemClickListener mOnImageItemClickListener;
    private Context context;


    public Dynamic_img_Adapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        try {
            // This is read once at bind time and captured by the click handler, so a tap sends the
            // index the row had when it was bound.
            final int position = helper.getLayoutPosition();


            ImageView photo = helper.getView(R.id.photo);

            photo.setTag(position);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, PhotoActivity.class);
                    intent.putExtra("photoPosition", position);
                    // The full list goes along so PhotoActivity gets every path, and photoPosition
                    // marks which one was tapped.
                    intent.putStringArrayListExtra("pathList", (ArrayList<String>) getData());
                    mContext.startActivity(intent);

                }
            });


            // The same placeholder image is shown while the image loads and if the load fails.
            Glide.with(mContext).load(item).placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into(photo);

        } catch (Exception e) {
            Log.i(TAG, "Dynamic_img_Adapter崩溃了: --" + e);

        }

    }

    /**
     * This only delegates, so all rows share the single layout given to the constructor.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {
        this.mOnImageItemClickListener = onImageItemClickListener;
    }


    public interface OnImageItemClickListener {
        void onImageItemClick(View view, int position);
    }
}
