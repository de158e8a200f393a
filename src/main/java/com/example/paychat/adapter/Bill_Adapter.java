/*
 * Shows bill types as selectable entries. Each row's text colour and border drawable switch
 * between a selected and an unselected look according to the item's isSelected flag. Selection
 * exists only in each BillType, so the look changes only after the flag changes and the row is
 * bound again.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.BillType;

import java.util.List;

public class Bill_Adapter extends BaseQuickAdapter<BillType, BaseViewHolder> {

    private Context context;

    public Bill_Adapter(@LayoutRes int layoutResId, @Nullable List<BillType> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillType item) {


        TextView tv_bill_type = helper.getView(R.id.tv_bill_tpye);

        tv_bill_type.setText(item.getType());

        // Colour and background follow the same flag. A selected item gets bill_type_selected text
        // on btn_border_gold; an unselected one gets bill_type_unselect on bth_border_gray.
        tv_bill_type.setTextColor(mContext.getResources().getColor(item.isSelected()?R.color.bill_type_selected:R.color.bill_type_unselect));

        tv_bill_type.setBackground(mContext.getResources().getDrawable(item.isSelected()?R.drawable.btn_border_gold:R.drawable.bth_border_gray));

    }
}
