/*
 * Shows live rooms as cards with a cover, name, age badge, audience count and distance. A click
 * anywhere on a card passes the room id to an optional callback. Views are inflated in
 * onCreateViewHolder, bound to fields by ButterKnife in the ViewHolder constructor, and filled
 * from the list item in onBindViewHolder.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.paychat.R;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.live.bean.LiveRoom;
import com.example.paychat.util.Utils;
import com.example.paychat.view.CustomRoundAngleImageView;

import java.util.List;

public class LiveRoomAdapter extends BaseRecyclerViewAdapter<LiveRoom, LiveRoomAdapter.ViewHolder> {

    /**
     * Optional; while it is null, card clicks do nothing.
     */
    private CallbackListener<Integer> callbackListener;


    public void setCallbackListener(CallbackListener<Integer> callbackListener) {
        this.callbackListener = callbackListener;
    }

    public LiveRoomAdapter(Context context, List<LiveRoom> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_live_room, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LiveRoom liveRoom = getData().get(position);
        Utils.loadImage(getContext(), liveRoom.getCoverImage(), holder.ivLiveRoomCover, 0);
        // Uses the room title, or the host's nickname when the title is null or empty.
        holder.tvName.setText(TextUtils.isEmpty(liveRoom.getTitle()) ? liveRoom.getNickName() : liveRoom.getTitle());
        // Here sex 0 shows the female badge and any other value the male one.
        holder.tvAge.setText((liveRoom.getSex() == 0 ? "♀" : "♂") + liveRoom.getAge());
        holder.tvAge.setBackgroundResource(liveRoom.getSex() == 0 ? R.drawable.shape_sex_gril : R.drawable.shape_sex_boy);
        // Every underscore in the string resource is replaced by the audience count; for example,
        // a count of 12 puts "12" wherever "_" appears.
        holder.tvPeopleNum.setText(getContext().getResources().getString(R.string.live_room_online_people_).replace("_", liveRoom.getAudienceCnt() + ""));
        // The distance value is shown as it is, followed by "km".
        holder.tvDistance.setText(liveRoom.getDistance() + "km");
        holder.flContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after binding still gets
                // clicks.
                if (callbackListener != null)
                    callbackListener.onSuccess(liveRoom.getRoomId());
            }
        });
    }

    /**
     * Non-static inner class; ButterKnife fills the annotated fields from the row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fl_container)
        FrameLayout flContainer;
        @BindView(R.id.iv_live_room_cover)
        CustomRoundAngleImageView ivLiveRoomCover;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_people_num)
        TextView tvPeopleNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
