/*
 * Fills blocked-user rows with a sex-and-age badge, an optional job, the nickname and the avatar.
 * It registers the remove view with BaseQuickAdapter's child-click mechanism, so removal is
 * handled by whoever listens for that click. Binding errors are logged and swallowed.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.BlackListBean;

import java.util.List;

public class BlackList_Adapter extends BaseQuickAdapter<BlackListBean.DataBean, BaseViewHolder> {

    private Context context;

    public BlackList_Adapter(@LayoutRes int layoutResId, @Nullable List<BlackListBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListBean.DataBean item) {

        int pos = helper.getLayoutPosition();
        Log.i(TAG, "convert: ----" + pos);
        try {
            // Sex is compared as text, so only the value 1 gives ♂ with the boy background. Every
            // other value gives ♀; for example, sex 0 with age 30 shows "♀30".
            if (("" + item.getSex()).equals("1")) {
                helper.setText(R.id.age, "♂" + item.getAge());
                helper.setBackgroundRes(R.id.age, R.drawable.shape_sex_boy);
            } else {
                helper.setText(R.id.age, "♀" + item.getAge());
                helper.setBackgroundRes(R.id.age, R.drawable.shape_sex_gril);
            }

            // A null or empty job hides the job view.
            if (TextUtils.isEmpty(item.getJob())){
                helper.getView(R.id.job).setVisibility(View.GONE);
            } else {
                // Set back to VISIBLE because a recycled row may have hidden the job view for an
                // earlier item.
                helper.getView(R.id.job).setVisibility(View.VISIBLE);
                helper.setText(R.id.job, "" + item.getJob());
            }
            // A null nickname shows as the text "null" because of the string concatenation.
            helper.setText(R.id.name, "" + item.getNick_name());

            Glide.with(mContext)
                    .load(item.getPhoto())
                    .placeholder(R.mipmap.occupation_map)
                    .error(R.mipmap.occupation_map)
                    .into((ImageView) helper.getView(R.id.photo));
            // A tap on the remove view goes to the adapter's item-child click listener along with
            // this row's position. Nothing is removed here.
            helper.addOnClickListener(R.id.remove);
        } catch (Exception e){

            // Any exception leaves the row partly bound and is only logged.
            Log.i(TAG, "convert: 崩溃了");

        }
    }
}
