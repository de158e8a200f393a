/*
 * Binds IM conversations to rows that show only the user ID behind a sign. On each bind it also
 * logs the user ID, conversation ID, draft text and shown name of every conversation in the list.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

public class Message_Adapter extends BaseQuickAdapter<V2TIMConversation, BaseViewHolder> {

    private Context context;

    public Message_Adapter(int layoutResId, List<V2TIMConversation> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TIMConversation item) {

        // The position is only logged.
        final int pos = helper.getLayoutPosition();
        Log.i(TAG, "convert: ----"+pos);
        // Walks the whole data list for every bound row, so the logging grows with the list size.
        for (int i = 0; i <getData().size() ; i++) {
            Log.i(TAG, "convert: ----"+getData().get(i).getUserID());
            Log.i(TAG, "convert: ----"+getData().get(i).getConversationID());
            Log.i(TAG, "convert: ----"+getData().get(i).getDraftText());
            Log.i(TAG, "convert: ----"+getData().get(i).getShowName());
        }

        // Only the user ID is shown; the shown name and draft logged above are not used in the
        // row.
        helper.setText(R.id.bill_item_1, "♂" +item.getUserID());
    }
}
