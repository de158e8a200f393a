/*
 * Renders withdrawal records. Each row shows the gold amount with the currency name, the CNY value
 * after ¥, the formatted creation time and a label for the withdrawal status. Errors while binding
 * a row are logged at info level and swallowed, so the row keeps whatever was set before the
 * failure.
 */
package com.example.paychat.adapter;

import android.util.Log;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.BillBean7;
import com.example.paychat.util.DateFormatUtils;

import java.util.List;

public class BillAdapter7 extends BaseQuickAdapter<BillBean7.DataBean.OutCashBean, BaseViewHolder> {

    private String TAG = "BillAdapter7";

    public BillAdapter7(@LayoutRes int layoutResId, @Nullable List<BillBean7.DataBean.OutCashBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean7.DataBean.OutCashBean item) {

        try {
            TextView bill_item_1 = helper.getView(R.id.bill_item_1);
            TextView bill_item_2 = helper.getView(R.id.bill_item_2);
            TextView bill_item_3 = helper.getView(R.id.bill_item_3);
            TextView bill_item_4 = helper.getView(R.id.bill_item_4);

            // Shows getGold(), not an amount field. The currency name comes from the context that
            // BaseQuickAdapter holds.
            bill_item_1.setText(item.getGold() + mContext.getResources().getString(R.string.app_currency));
            bill_item_2.setText("¥"  + item.getCny());
            bill_item_3.setText("" + DateFormatUtils.long2Str(item.getCreateTime(), false));

            // Codes map as follows: 0 to withdrwaaling_applying, 1 to withdrwaaling_apply_clear, 2
            // to withdrwaaling_apply_not_clear, 3 to withdrwaaling and 4 to withdrwaaling_success.
            // Any other value, for example 5 or -1, falls through to withdrwaaling_fail.
            if (item.getStatus() == 0) {
                bill_item_4.setText(mContext.getResources().getString(R.string.withdrwaaling_applying));
            } else if (item.getStatus() == 1) {
                bill_item_4.setText(mContext.getResources().getString(R.string.withdrwaaling_apply_clear));
            }  else if (item.getStatus() == 2){
                bill_item_4.setText(mContext.getResources().getString(R.string.withdrwaaling_apply_not_clear));
            } else if (item.getStatus() == 3) {
                bill_item_4.setText(mContext.getResources().getString(R.string.withdrwaaling));
            } else if (item.getStatus() == 4) {
                bill_item_4.setText(mContext.getResources().getString(R.string.withdrwaaling_success));
            } else {
                bill_item_4.setText(mContext.getResources().getString(R.string.withdrwaaling_fail));
            }

        } catch (Exception e){

            // Only logged, so a failing item leaves its row partly bound.
            Log.i(TAG, "convert: -catch-" + e);

        }
    }
}
