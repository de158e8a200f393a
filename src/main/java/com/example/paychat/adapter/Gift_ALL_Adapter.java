/*
 * Binds the full gift catalogue to rows. Each Gift's name and price are written as text, and its
 * image is loaded with Glide into image_gift, with one placeholder for both loading and errors. An
 * exception while binding a row is caught and logged, which leaves that row partly filled.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.Gift;

import java.util.List;

public class Gift_ALL_Adapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    private Context context;

    public Gift_ALL_Adapter(int layoutId, List<Gift> data) {
        super(layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift item) {
        final int position = helper.getLayoutPosition();
        Log.i(TAG, "礼物列表convert: ----" + position);

        try {
            helper.setText(R.id.name_gift, item.getGiftName() + "");
            // Appending an empty string turns the price into text whatever its type; for example,
            // 10 becomes "10".
            helper.setText(R.id.price_gift, item.getGiftPrice() + "");

            Glide.with(mContext).load(item.getGiftImage())
                    .placeholder(R.mipmap.occupation_map)
                    .error(R.mipmap.occupation_map)
                    .into((ImageView) helper.getView(R.id.image_gift));
        } catch (Exception e) {
            Log.i(TAG, "convert: 礼物列表崩溃了");

        }
    }
}
