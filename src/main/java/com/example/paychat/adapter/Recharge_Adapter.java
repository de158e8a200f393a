/*
 * Renders recharge amount options. Each cell's background reflects whether its option is selected,
 * and two labels show the amount and the price, each followed by a currency string from resources.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.Recharge_Amount_Options_Bean;

import java.util.List;

public class Recharge_Adapter extends BaseQuickAdapter<Recharge_Amount_Options_Bean, BaseViewHolder> {
    private Context context;

    public Recharge_Adapter(int layoutResId, List<Recharge_Amount_Options_Bean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Recharge_Amount_Options_Bean item) {
        int position = helper.getLayoutPosition();
        Log.i(TAG, "convert: ----"+position);
        try {
            LinearLayout ll_background = helper.getView(R.id.ll_background);
            // Unselected options get shape_recharge2 and selected ones shape_recharge; both
            // branches set a background, so a recycled cell never keeps the previous one.
            if (!item.isSelected()) {
                ll_background.setBackgroundResource(R.drawable.shape_recharge2);
            } else {
                ll_background.setBackgroundResource(R.drawable.shape_recharge);
            }

            // Numbers are joined directly to the resource text; for example, a num of 100 becomes
            // "100" followed by the app_currency string.
            helper.setText(R.id.num_text, item.getNum() + mContext.getResources().getString(R.string.app_currency));
            helper.setText(R.id.num_price, item.getPrice() + mContext.getResources().getString(R.string.app_currency_2));
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "convert: 崩溃了");
        }
    }
}
