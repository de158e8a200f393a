/*
 * Renders chat lines for a live video view. A line with userID "-1" shows its message alone. Other
 * lines get a "me" or "other" label, chosen by comparing userID with the id from Utils.getUserId.
 * Errors are printed and the row is left unchanged.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.CustomVideoMessageBean;
import com.example.paychat.util.Utils;

import java.util.List;

public class CustomVideoMessageAdapter extends BaseQuickAdapter<CustomVideoMessageBean, BaseViewHolder> {

    private Context mContext;

    public CustomVideoMessageAdapter(Context context, int layoutResId, @Nullable List<CustomVideoMessageBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomVideoMessageBean item) {

        int pos = helper.getLayoutPosition();
        Log.i(TAG, "" + pos);
        try {
            // The literal comes first in equals, so a null userID does not throw at this check.
            if ("-1".equals(item.userID)) {
                helper.setText(R.id.tv_custom_video_message, item.message);
            } else {
                String me = mContext.getResources().getString(R.string.live_message_me);
                String other = mContext.getResources().getString(R.string.live_message_other);
                // The own id is converted to a string to match the string userID. For example,
                // userID "42" with own id 42 gives the live_message_me label. A null userID throws
                // here and is caught below.
                String userName = item.userID.equals(String.valueOf(Utils.getUserId(mContext))) ? me : other;
                helper.setText(R.id.tv_custom_video_message, userName + ": " + item.message);
            }
        }catch (Exception e){
            // Not rethrown, so a failing row keeps the text from its previous item.
            e.printStackTrace();
        }
    }

}
