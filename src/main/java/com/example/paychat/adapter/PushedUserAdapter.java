/*
 * Lists InviterList entries as rows showing avatar, nickname, an age badge styled by sex, and the
 * value of getReferrerContributeTotalIncome; tapping a row opens that user's page. The list is
 * kept by reference, and rows bind straight from it by position.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.paychat.R;
import com.example.paychat.bean.InviterList;
import com.example.paychat.util.Utils;
import com.example.paychat.view.CustomRoundAngleImageView;

import java.util.List;

public class PushedUserAdapter extends RecyclerView.Adapter<PushedUserAdapter.ViewHolder> {

    private Context context;
    private List<InviterList> data;
    private LayoutInflater inflater;

    public PushedUserAdapter(Context context, List<InviterList> data) {
        this.context = context;
        this.data = data;
        // The inflater is created once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_pushed_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InviterList inviterList = data.get(position);
        Utils.loadImage(context, inviterList.getPhoto(), holder.ivAvatar, 1);

        holder.tvName.setText(inviterList.getNickName());

        // Sex 0 gets the girl shape and ♀, 1 the boy shape and ♂; any other value skips both
        // branches and leaves the badge as it was.
        switch (inviterList.getSex()) {
            case 0:
                holder.tvAge.setBackgroundResource(R.drawable.shape_sex_gril);
                holder.tvAge.setText("♀" + inviterList.getAge());
                break;
            case 1:
                holder.tvAge.setBackgroundResource(R.drawable.shape_sex_boy);
                holder.tvAge.setText("♂" + inviterList.getAge());
                break;
        }

        holder.tvUserEarnings.setText(inviterList.getReferrerContributeTotalIncome());

        // The listener is replaced on each bind, so the entry it captures always matches the row
        // shown.
        holder.rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer id is joined to "" so it is passed as a String.
                Utils.goToUserPage(context, "" + inviterList.getCustomerId(), inviterList.getNickName());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The size is read from the held list on every call, so edits to that list show once the
        // adapter is notified.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        CustomRoundAngleImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_user_earnings)
        TextView tvUserEarnings;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
