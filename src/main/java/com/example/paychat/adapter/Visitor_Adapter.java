/*
 * Lists visitor records, one row per GetAccessMeBean.DataBean, using BaseQuickAdapter's helper to
 * set views by id: sex sign with age, optional job, nickname, access time and photo. It wires no
 * click handlers.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.GetAccessMeBean;
import com.example.paychat.util.DateFormatUtils;

import java.util.List;

/**
 * 来访记录
 */
public class Visitor_Adapter extends BaseQuickAdapter<GetAccessMeBean.DataBean, BaseViewHolder> {

    private Context context;

    public Visitor_Adapter(int layoutResId, List<GetAccessMeBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetAccessMeBean.DataBean dataBean) {

        final int position = helper.getLayoutPosition();//这个才是真正的position

        Log.i(TAG, "convert: ----" + position);
        // Errors while filling the row are caught and logged, leaving the fields set before the
        // failure in place.
        try {
            // The sex value is compared as text, so only 1 gives the male sign; any other value,
            // null included, gives the female sign.
            if (("" + dataBean.getSex()).equals("1")) {
                helper.setText(R.id.age, "♂" + dataBean.getAge());
            } else {
                helper.setText(R.id.age, "♀" + dataBean.getAge());
            }
            // A null or empty job hides the job view.
            if (TextUtils.isEmpty(dataBean.getJob())) {
                helper.getView(R.id.job).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.job).setVisibility(View.VISIBLE);
                // The job view is made visible again because a recycled row may have had it
                // hidden.
                helper.setText(R.id.job, "" + dataBean.getJob());
            }
            helper.setText(R.id.name, "" + dataBean.getNike_name());
            helper.setText(R.id.time, DateFormatUtils.long2Str(dataBean.getAccess_time(), false));
            Glide.with(mContext).load(dataBean.getPhoto()).placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into((ImageView) helper.getView(R.id.photo));
        } catch (Exception e) {
            Log.i(TAG, "convert: 崩溃了");
        }

    }
}
