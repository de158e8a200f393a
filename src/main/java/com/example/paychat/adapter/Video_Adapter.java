/*
 * Lists call records, one row per GetMyVideoRecordBean.DataBean, using BaseQuickAdapter's helper
 * to set views by id in the layout passed to the constructor. convert fills in the sex sign with
 * age, the nickname, call duration, start time and photo. It then wires the record body and its
 * delete button to two separate optional listeners that receive the row's position.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.GetMyVideoRecordBean;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.util.DateFormatUtils;

import java.util.List;

/**
 * 通话记录
 */
public class Video_Adapter extends BaseQuickAdapter<GetMyVideoRecordBean.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * Receives the position of a tapped record; may be null, in which case taps are ignored.
     */
    private CallbackListener<Integer> clickListener;
    /**
     * Receives the position of a record whose delete button was tapped; null means delete taps are
     * ignored.
     */
    private CallbackListener<Integer> deleteListener;

    public Video_Adapter(Context context, int layoutResId, List<GetMyVideoRecordBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setClickListener(CallbackListener<Integer> clickListener) {
        this.clickListener = clickListener;
    }

    public void setDeleteListener(CallbackListener<Integer> deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetMyVideoRecordBean.DataBean dataBean) {

        final int position = helper.getLayoutPosition();//这个才是真正的position

        Log.i(TAG, "convert: ----" + position);
        // Any exception while filling the row is caught and only logged, so the row keeps whatever
        // was set before the failure.
        try {
            // Sex is compared as text, so only 1 gives the male sign; any other value gives the
            // female sign.
            if (("" + dataBean.getSex()).equals("1")) {
                helper.setText(R.id.age, "♂" + dataBean.getAge());
            } else {
                helper.setText(R.id.age, "♀" + dataBean.getAge());
            }
            helper.setText(R.id.name, "" + dataBean.getNick_name());
            // With a duration of 5 the text is the call_duration_ string, then 5, then the minute
            // string, with no separators added here.
            helper.setText(R.id.duration, mContext.getResources().getString(R.string.call_duration_) + dataBean.getDuration() + mContext.getResources().getString(R.string.minute));
            helper.setText(R.id.time, DateFormatUtils.long2Str(dataBean.getStart_time(), false));
            Glide.with(mContext).load(dataBean.getPhoto()).placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into((ImageView) helper.getView(R.id.photo));

            helper.getView(R.id.ll_record).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // getLayoutPosition is read at tap time rather than taken from the
                        // position above, so the index reflects the row's place when clicked.
                        clickListener.onSuccess(helper.getLayoutPosition());
                    }
                }
            });

            helper.getView(R.id.btn_delete_record).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onSuccess(helper.getLayoutPosition());
                    }
                }
            });
        } catch (Exception e) {
            Log.i(TAG, "convert: 崩溃了");
        }

    }
}
