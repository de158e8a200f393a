/*
 * Shows received gifts as RecyclerView rows. The constructor keeps the caller's list and builds an
 * inflater from the context. Each row inflates item_get_my_gift; binding loads the gift image with
 * Glide, writes a sentence naming the sending customer and the gift, and formats the creation
 * time.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.paychat.R;
import com.example.paychat.bean.GetMyGift;
import com.example.paychat.util.DateFormatUtils;

import java.util.ArrayList;

public class GetMyGiftAdapter extends RecyclerView.Adapter<GetMyGiftAdapter.ViewHolder> {

    private Context context;
    private ArrayList<GetMyGift> data;

    private LayoutInflater inflater;

    public GetMyGiftAdapter(Context context, ArrayList<GetMyGift> data) {
        this.context = context;
        // The caller's list instance is stored, not a copy, so changes the caller makes show up
        // only after the adapter is notified.
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_get_my_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        GetMyGift getMyGift = data.get(position);
        Glide.with(context).load(getMyGift.getGift_image())
                .placeholder(R.mipmap.occupation_map)
                .error(R.mipmap.occupation_map)

                .into(holder.ivGift);
        // The message joins the user string, the customer id, the send_gift_1 string and the gift
        // name with no added spaces; for example, customer 42 and gift Rose give user + "42" +
        // send_gift_1 + "Rose".
        holder.tvMsg.setText(context.getResources().getString(R.string.user) + getMyGift.getCustomer_id()
         +context.getResources().getString(R.string.send_gift_1)+getMyGift.getGift_name()
        );

        holder.tvTime.setText(DateFormatUtils.long2Str(getMyGift.getCreate_time(),false));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the same list that onBindViewHolder indexes, so every
        // position it receives is valid.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gift)
        ImageView ivGift;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
