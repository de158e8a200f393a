package com.example.paychat.live.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.example.paychat.R;
import com.example.paychat.live.bean.LiveEnd;
import com.example.paychat.live.bean.LiveRoomClose;

/**
 * Summary popup (view_finish_live) shown when a live ends: duration and viewers for a viewer
 * (setLiveEndView), plus the gift count for the anchor (setAnchorView). The clicks go to the
 * activity.
 */
public class LiveFinishView {

    private Activity activity;
    private TextView tvLiveDuration;
    private TextView tvAudienceCnt;
    private TextView tvGiftCnt;
    private View ivAddAttention;
    private View tvConfirm;

    public LiveFinishView(Activity activity, View view) {
        this.activity = activity;
        tvLiveDuration = view.findViewById(R.id.tv_live_duration);
        tvAudienceCnt = view.findViewById(R.id.tv_audience_cnt);
        tvGiftCnt = view.findViewById(R.id.tv_gift_cnt);
        ivAddAttention = view.findViewById(R.id.iv_add_attention);
        tvConfirm = view.findViewById(R.id.tv_confirm);
    }

    public void setLiveEndView(LiveEnd liveEnd) {
        setSummary(liveEnd.getLiveDuration(), liveEnd.getAudienceCnt());
    }

    /** The anchor sees the gifts received and no follow button. */
    public void setAnchorView(LiveRoomClose liveRoomClose) {
        setSummary(liveRoomClose.getLiveDuration(), liveRoomClose.getAudienceCnt());
        // Every "_" in live_gift_cnt_ is replaced by the count. For example, a template "_ gifts"
        // with a count of 12 reads "12 gifts".
        tvGiftCnt.setText(activity.getString(R.string.live_gift_cnt_).replace("_", liveRoomClose.getGiftCnt() + ""));
        tvGiftCnt.setVisibility(View.VISIBLE);
        // The anchor cannot follow himself, so the follow button is hidden here. A viewer's popup
        // keeps the button and the gift count as the layout sets them.
        ivAddAttention.setVisibility(View.GONE);
    }

    private void setSummary(String liveDuration, int audienceCnt) {
        // The duration is appended after the label, not put in place of a "_".
        tvLiveDuration.setText(activity.getString(R.string.call_duration_) + liveDuration);
        tvAudienceCnt.setText(activity.getString(R.string.live_audience_cnt_).replace("_", audienceCnt + ""));
    }

    /**
     * Both buttons share one listener, so it has to tell them apart by view id.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
        ivAddAttention.setOnClickListener(listener);
    }
}
