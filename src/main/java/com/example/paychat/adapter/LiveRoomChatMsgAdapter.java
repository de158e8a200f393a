/*
 * Renders live-room chat lines as "name：content" in one TextView. A message whose type is not 0
 * gets a bold-italic name, a fixed text colour and no compound drawables. A type 0 message gets a
 * name colour derived from the name and white text. refresh reloads the list and scrolls to the
 * newest line, using the RecyclerView and LinearLayoutManager given to the constructor.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.paychat.R;
import com.example.paychat.bean.ChatEntity;

import java.util.List;

public class LiveRoomChatMsgAdapter extends BaseRecyclerViewAdapter<ChatEntity, LiveRoomChatMsgAdapter.ViewHolder> {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;


    /**
     * The RecyclerView and layout manager passed here must be the ones that show this adapter,
     * because refresh scrolls them directly.
     */
    public LiveRoomChatMsgAdapter(Context context, RecyclerView mRecyclerView, LinearLayoutManager linearLayoutManager, List<ChatEntity> data) {
        super(context, data);
        this.mRecyclerView = mRecyclerView;
        this.linearLayoutManager = linearLayoutManager;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_live_room_chat_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatEntity chatEntity = getData().get(position);
        // Name and content are joined with a full-width colon, so the name span below covers
        // exactly the first getSenderName().length() characters.
        SpannableString spannableString = new SpannableString(chatEntity.getSenderName() + "：" + chatEntity.getContent());
        if (chatEntity.getType() != 0) {
            // The span covers only the name; getSenderName gives "" for a missing name, never
            // null.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, chatEntity.getSenderName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.sendContext.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.sendContext.setTextColor(getContext().getResources().getColor(R.color.live_color_send_name1));
        } else {
            // A span that is inclusive at its end also grows over text inserted right after the
            // name.
            spannableString.setSpan(new ForegroundColorSpan(calcNameColor(chatEntity.getSenderName())), 0, chatEntity.getSenderName().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // White is the base colour for the whole line; only the name is painted over it by the
            // span.
            holder.sendContext.setTextColor(getContext().getResources().getColor(R.color.white));
        }
        holder.sendContext.setText(spannableString);
    }

    /**
     * Gives the same name the same colour on every bind, so one sender keeps one colour.
     */
    private int calcNameColor(String str) {
        // Null names return a fully transparent color, not one of the palette colors.
        if (str == null) return Color.TRANSPARENT;
        // getBytes encodes with the platform default charset, so non-ASCII names are hashed on
        // their encoded bytes.
        byte[] bytes = str.getBytes();
        byte xor = 0;
        for (int i = 0; i < bytes.length; i++)
            xor = (byte) (xor ^ bytes[i]);

        // The low three bits pick one of eight colours; for example, "ab" gives 0x61 ^ 0x62 = 0x03
        // and so live_color_send_name3.
        switch (xor & 0x07) {
            case 1:
                return getContext().getResources().getColor(R.color.live_color_send_name1);
            case 2:
                return getContext().getResources().getColor(R.color.live_color_send_name2);
            case 3:
                return getContext().getResources().getColor(R.color.live_color_send_name3);
            case 4:
                return getContext().getResources().getColor(R.color.live_color_send_name4);
            case 5:
                return getContext().getResources().getColor(R.color.live_color_send_name5);
            case 6:
                return getContext().getResources().getColor(R.color.live_color_send_name6);
            case 7:
                return getContext().getResources().getColor(R.color.live_color_send_name7);
            // A value of 0, which the empty name also gives, falls here to colour 0.
            default:
                return getContext().getResources().getColor(R.color.live_color_send_name0);
        }
    }


    /**
     * notifyDataSetChanged runs first so that getItemCount includes newly added messages before
     * the scroll to the last one.
     */
    public void refresh() {
        notifyDataSetChanged();
        // Integer.MIN_VALUE as the offset lines up the last item against the edge of the list.
        getLinearLayoutManager().scrollToPositionWithOffset(getItemCount() - 1, Integer.MIN_VALUE);
        mRecyclerView.scrollToPosition(getItemCount() - 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sendcontext)
        TextView sendContext;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
