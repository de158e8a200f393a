/*
 * Renders recharge records. Each row shows the amount with the app's currency name, the CNY value
 * after a ¥ sign, the formatted creation time and a status label. An exception while filling a row
 * is logged and swallowed, so the row keeps whatever was set before the failure.
 */
package com.example.paychat.adapter;

import android.util.Log;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.BillBean6;
import com.example.paychat.util.DateFormatUtils;

import java.util.List;

public class BillAdapter6 extends BaseQuickAdapter<BillBean6.DataBean.InCashBean, BaseViewHolder> {

    private String TAG = "BillAdapter6";

    public BillAdapter6(@LayoutRes int layoutResId, @Nullable List<BillBean6.DataBean.InCashBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean6.DataBean.InCashBean item) {

        try {
            TextView bill_item_1 = helper.getView(R.id.bill_item_1);
            TextView bill_item_2 = helper.getView(R.id.bill_item_2);
            TextView bill_item_3 = helper.getView(R.id.bill_item_3);
            TextView bill_item_4 = helper.getView(R.id.bill_item_4);

            // mContext is the context held by BaseQuickAdapter. The currency string follows the
            // amount directly, with no space.
            bill_item_1.setText(item.getAmount() + mContext.getResources().getString(R.string.app_currency));
            bill_item_2.setText("¥"  + item.getCny());
            bill_item_3.setText("" + DateFormatUtils.long2Str(item.getCreateTime(), false));

            // Status 0 gets the charging label and 1 gets charge_success. Every other value,
            // including unknown codes such as 2 or -1, gets charge_fail.
            if (item.getStatus() == 0) {
                bill_item_4.setText(mContext.getResources().getString(R.string.charging));
            } else if (item.getStatus() == 1) {
                bill_item_4.setText(mContext.getResources().getString(R.string.charge_success));
            } else {
                bill_item_4.setText(mContext.getResources().getString(R.string.charge_fail));
            }

        } catch (Exception e){

            // Caught so that one bad item does not crash the list. Any setText calls already made
            // for this row stay applied.
            Log.i(TAG, "convert: -catch-" + e);

        }
    }
}
