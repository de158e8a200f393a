/*
 * Binds the comments of one post. Each row shows the comment text, the commenter's name, the
 * formatted time and avatar, and optionally a reply block below them. The reply block shows only
 * when the reply has a nickname, content and time. Its avatar is the author_photo given to the
 * constructor, so every reply shows that same picture.
 */
package com.example.paychat.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.DynamicCommentBean;
import com.example.paychat.util.DateFormatUtils;

import java.util.List;

public class Dynamic_Comment_Adapter extends BaseQuickAdapter<DynamicCommentBean.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * Avatar used for the reply block of every row; it is set once in the constructor.
     */
    private String author_photo = "";

    public Dynamic_Comment_Adapter(@LayoutRes int layoutResId, @Nullable List<DynamicCommentBean.DataBean> data, String author_photo) {
        super(layoutResId, data);
        this.context = context;
        this.author_photo = author_photo;
        Log.i(TAG, "author_photo: --" + author_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicCommentBean.DataBean item) {

        int pos = helper.getLayoutPosition();
        Log.i(TAG, "convert: ----" + pos);
        helper.setText(R.id.text, "" + item.getComment_content());
        helper.setText(R.id.name, "" + item.getNick_name());
        helper.setText(R.id.time, DateFormatUtils.long2Str(item.getComment_time(), false));
        Glide.with(mContext)
                .load(item.getPhoto())
                .placeholder(R.mipmap.occupation_map)
                .error(R.mipmap.occupation_map)
                .into((ImageView) helper.getView(R.id.photo));

        // getReply() must not return null, because this log line and the check below both call
        // methods on it without testing for null.
        Log.i(TAG, "convert: --" + item.getReply().toString());

        // All three reply fields must be non-null, or the whole block is hidden. An empty string
        // still counts as present.
        if (item.getReply().getNick_name() != null && item.getReply().getReply_content() != null && item.getReply().getReply_time() != null) {

            helper.getView(R.id.ll_reply).setVisibility(View.VISIBLE);
            helper.setText(R.id.text2, "" + item.getReply().getReply_content());
            helper.setText(R.id.name2, "" + item.getReply().getNick_name());
            // name2_2 is filled with the comment's own nickname, not the reply's.
            helper.setText(R.id.name2_2, "" + item.getNick_name());
            // The reply time is shown as given, while the comment time above goes through
            // long2Str.
            helper.setText(R.id.time2, item.getReply().getReply_time());
            Glide.with(mContext)
                    .load(author_photo)
                    .placeholder(R.mipmap.occupation_map)
                    .error(R.mipmap.occupation_map)
                    .into((ImageView) helper.getView(R.id.photo2));
        } else {
            // Hidden explicitly because a recycled row may still show the reply of an earlier
            // comment.
            helper.getView(R.id.ll_reply).setVisibility(View.GONE);
        }
    }
}
