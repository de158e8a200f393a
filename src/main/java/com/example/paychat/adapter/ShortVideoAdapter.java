/*
 * Shows a user's short videos in a RecyclerView, one row per ShortVideo in the data list held by
 * the base adapter. onCreateViewHolder inflates the row, and its ViewHolder binds the views.
 * onBindViewHolder fills them from the item at that position and sets click handlers. Taps are not
 * acted on here. They are passed to the optional CallbackListener as a HandlerShortVideo holding
 * an action code and the row position: 1 for the delete icon and 2 for the row body.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.paychat.R;
import com.example.paychat.bean.HandlerShortVideo;
import com.example.paychat.bean.ShortVideo;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.view.CustomRoundAngleImageView;

import java.util.List;

/**
 * 短视频列表展示
 */
public class ShortVideoAdapter extends BaseRecyclerViewAdapter<ShortVideo, ShortVideoAdapter.ViewHolder> {

    /**
     * Receives row actions; it may stay null, in which case every tap is ignored.
     */
    private CallbackListener<HandlerShortVideo> callbackListener;
    private String wopcustomerId;

    public ShortVideoAdapter(Context context, List<ShortVideo> modelData, String wopcustomerId) {
        super(context, modelData);
        this.wopcustomerId = wopcustomerId;
    }

    public void setCallbackListener(CallbackListener<HandlerShortVideo> callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = getInflater().inflate(R.layout.item_short_video, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        ShortVideo shortVideo = getData().get(position);

        //视频封面
        Glide.with(getContext()).load(shortVideo.getThumbnail())
                .placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into(holder.ivVideoPic);
        // The title colour depends on the project flag: white when isTaiWanProject() is true,
        // dark grey otherwise.
        holder.tvVideoTitle.setTextColor(Color.parseColor(ProjectConfig.isTaiWanProject() ? "#FFFFFF" : "#333333"));
        holder.tvVideoTitle.setText(shortVideo.getTitle());

        // Appending an empty string turns the count into text, so 12 shows as "12"; passing the
        // int itself would make setText treat it as a resource id.
        holder.tvLikeNum.setText(shortVideo.getLikeCnt() + "");
        // The label is the string resource followed directly by createTime, with no separator
        // added here.
        holder.tvUploadDate.setText(getContext().getResources().getString(R.string.upload_date_) + shortVideo.getCreateTime());

        //是否显示锁视频的图标
        holder.ivLock.setVisibility(shortVideo.getAllowViewing() == 0 ? View.VISIBLE : View.GONE);

        // The delete icon appears only when allowDelete is exactly 1; 0 or any other value hides
        // it.
        holder.ivDelete.setVisibility(shortVideo.getAllowDelete() == 1 ? View.VISIBLE : View.GONE);

        // likeStatus 0 picks dt2 and like_color_2; any other value picks icon_liked and
        // liked_color.
        holder.ivLike.setImageResource(shortVideo.getLikeStatus() == 0 ? R.mipmap.dt2 : R.mipmap.icon_liked);
        holder.tvLikeNum.setTextColor(getContext().getColor(shortVideo.getLikeStatus() == 0 ? R.color.like_color_2 : R.color.liked_color));

        // The listener keeps the position passed to this bind call, so the reported index is the
        // row's position as of its last bind.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackListener != null) {
                    callbackListener.onSuccess(new HandlerShortVideo(1, position));
                }
            }
        });

        holder.rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackListener != null) {
                    callbackListener.onSuccess(new HandlerShortVideo(2, position));
                }
            }
        });

    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields from the inflated item
     * layout, so each id must match a view of that type in item_short_video.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_pic)
        CustomRoundAngleImageView ivVideoPic;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.fl_container)
        FrameLayout flContainer;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.tv_upload_date)
        TextView tvUploadDate;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
