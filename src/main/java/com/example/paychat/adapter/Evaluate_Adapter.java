/*
 * Binds the label beans from a video-call result to rows, writing each label's name into
 * contentText and logging the position and name. A failure while setting the text is caught and
 * logged instead of thrown.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.VideoEndCallBean;

import java.util.List;

public class Evaluate_Adapter extends BaseQuickAdapter<VideoEndCallBean.DataBean.LabelsBean, BaseViewHolder> {


    private Context context;

    public Evaluate_Adapter(int layoutId, List<VideoEndCallBean.DataBean.LabelsBean> data) {
        super(layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoEndCallBean.DataBean.LabelsBean item) {

        final int position = helper.getLayoutPosition();
        Log.i(TAG, "convert: ----" + position);


        try {
            // Concatenating with an empty string turns a null name into the text "null".
            helper.setText(R.id.contentText, item.getLabelName() + "");
            Log.i(TAG, "convert: ---" + item.getLabelName());


        } catch (Exception e) {
            Log.i(TAG, "convert: 崩溃了");

        }
    }
}
