/*
 * Renders expense bill rows: the cost string, a label made from type then title, and the creation
 * time formatted by DateFormatUtils.long2Str. BaseQuickAdapter inflates the layout and calls
 * convert once per item.
 */
package com.example.paychat.adapter;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.BillBean1;
import com.example.paychat.util.DateFormatUtils;

import java.util.List;

public class BillAdapter1 extends BaseQuickAdapter<BillBean1.DataBean.ExpenseBean, BaseViewHolder> {

    public BillAdapter1(@LayoutRes int layoutResId, @Nullable List<BillBean1.DataBean.ExpenseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean1.DataBean.ExpenseBean item) {

        TextView tv_bill_cost = helper.getView(R.id.tv_bill_cost);
        TextView tv_bill_type = helper.getView(R.id.tv_bill_type);
        TextView tv_bill_date = helper.getView(R.id.tv_bill_date);

        tv_bill_cost.setText(item.getCost_string());
        // Type and title are joined with no separator between them.
        tv_bill_type.setText(item.getType()+item.getTitle());
        // Prefixing "" passes a String to setText, so a null from long2Str would show as the text
        // "null".
        tv_bill_date.setText(""+DateFormatUtils.long2Str(item.getCreate_time(), false));
    }
}
