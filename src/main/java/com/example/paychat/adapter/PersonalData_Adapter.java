/*
 * Loads each string item as an image into the cell's photo view, with one mipmap as both
 * placeholder and error image, and logs the row position and item on every bind.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;

import java.util.List;

public class PersonalData_Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public PersonalData_Adapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition();
        Log.i(TAG, "convert: ----"+position);
        // Any exception from the view lookup or the image request is caught and only logged, so
        // binding continues with the next cell.
        try {
            ImageView iv_item = helper.getView(R.id.photo);
            Glide.with(mContext).load(item).placeholder(R.mipmap.occupation_map).
                    error(R.mipmap.occupation_map).into(iv_item);
            Log.i(TAG, "convert: ---"+item);
        } catch (Exception e) {
            Log.i(TAG, "convert: 崩溃了");
        }
    }
}
