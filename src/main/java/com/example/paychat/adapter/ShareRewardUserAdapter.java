/*
 * Shows one avatar per InviterList entry in a RecyclerView. onCreateViewHolder inflates
 * item_share_reward_user, and the root of that layout becomes the holder's ImageView.
 * onBindViewHolder then loads each entry's photo into it. Each avatar passes its clicks on to the
 * view that contains it, so one handler set on the strip covers every avatar.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.bean.InviterList;
import com.example.paychat.util.Utils;

import java.util.List;

/**
 * The strip of invitee avatars on the share-reward panels.
 */
public class ShareRewardUserAdapter extends RecyclerView.Adapter<ShareRewardUserAdapter.ViewHolder> {

    private Context context;
    private List<InviterList> data;
    private LayoutInflater inflater;

    public ShareRewardUserAdapter(Context context, List<InviterList> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_share_reward_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Loads the photo of the entry at this position. The listener below is set again on each
        // bind, which replaces the one left from the view's earlier use.
        Utils.loadImage(context, data.get(position).getPhoto(), holder.ivAvatar, 1);
        // A tap on an avatar counts as a tap on the strip, which the screens handle (open the list).
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((View) holder.itemView.getParent()).performClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root of item_share_reward_user must be an ImageView; any other root type makes
            // this cast throw ClassCastException.
            ivAvatar = (ImageView) itemView;
        }
    }
}
