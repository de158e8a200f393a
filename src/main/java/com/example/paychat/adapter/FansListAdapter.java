/*
 * Lists audience members as avatar rows. The base adapter supplies the data list, the context and
 * the inflater. Each row inflates item_fans, ButterKnife fills ivAvatar, and binding loads the
 * member's photo through the project's Utils.loadImage helper.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.paychat.R;
import com.example.paychat.live.bean.AudienceList;
import com.example.paychat.util.Utils;

import java.util.List;

public class FansListAdapter extends BaseRecyclerViewAdapter<AudienceList, FansListAdapter.ViewHolder> {

    public FansListAdapter(Context context, List<AudienceList> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_fans, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes the base adapter's data list directly, so the list must hold at least
        // position + 1 items.
        AudienceList item = getData().get(position);
        Utils.loadImage(getContext(), item.getPhoto(), holder.ivAvatar, 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind sets ivAvatar through the matching _ViewBinding class, so the view
            // is in place before onBindViewHolder runs.
            ButterKnife.bind(this, itemView);
        }

    }
}
