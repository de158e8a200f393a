/*
 * Lists the comments on a short video, one row per ShortVideoComment from the base adapter's data.
 * Each bind shows the commenter's avatar, nickname, text, posting time and like state, and wires
 * the like area to the optional CallbackListener. A tap there sends a HandlerShortVideo with
 * action code 0 and the row position. The adapter does not change the like state itself, so the
 * icon and count only change once the listener's owner updates the item and the row is bound
 * again.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.paychat.R;
import com.example.paychat.bean.HandlerShortVideo;
import com.example.paychat.bean.ShortVideoComment;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.util.Utils;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.List;

/**
 * 短视频的评论
 */
public class ShortVideoCommentAdapter extends BaseRecyclerViewAdapter<ShortVideoComment, ShortVideoCommentAdapter.ViewHolder> {

    /**
     * Null until setCallbackListener is called; taps are dropped while it is null.
     */
    private CallbackListener<HandlerShortVideo> callbackListener;

    public ShortVideoCommentAdapter(Context context, List<ShortVideoComment> modelData) {
        super(context, modelData);
    }

    public void setCallbackListener(CallbackListener<HandlerShortVideo> callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = getInflater().inflate(R.layout.item_short_video_comment, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final ShortVideoComment shortVideoComment = getData().get(position);

        Utils.loadImage(getContext(), shortVideoComment.getPhoto(), holder.ivAvatar, 1);
        holder.tvName.setText(shortVideoComment.getNickName());
        holder.tvCommentContent.setText(shortVideoComment.getContent());
        holder.tvPushDate.setText(shortVideoComment.getCreateTime());

        // likeStatus 0 shows the white heart and like_color; any other value shows the red heart
        // and liked_color.
        holder.ivLike.setImageResource(shortVideoComment.getLikeStatus() == 0 ? R.mipmap.icon_heart_white : R.mipmap.icon_heart_red);
        holder.tvLikeNum.setTextColor(getContext().getResources().getColor(shortVideoComment.getLikeStatus() == 0 ? R.color.like_color : R.color.liked_color));
        // Concatenating with an empty string makes text of the count, so 3 becomes "3", rather
        // than a resource id lookup.
        holder.tvLikeNum.setText(shortVideoComment.getLikeCnt() + "");

        // The whole like area, not just the heart icon, takes the tap; position is the value
        // captured at this bind.
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackListener != null) {
                    callbackListener.onSuccess(new HandlerShortVideo(0, position));
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.tv_push_date)
        TextView tvPushDate;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.ll_like)
        LinearLayout llLike;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
