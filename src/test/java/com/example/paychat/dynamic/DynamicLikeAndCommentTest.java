/*
 * Drives likes, comments and replies through the screens for one post. A viewer likes it in the
 * Trend list, opens its details from the row's click intent and comments; then the author opens
 * the same post and replies to that comment. A second test comments through the service as a
 * non-author and checks that tapping the comment and sending adds another comment, not a reply.
 * Logins switch the account between steps, and each details screen opens from the intent or bean
 * that the previous step produced.
 */
package com.example.paychat.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.bean.Dynamic;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.MainActivity;
import com.example.paychat.util.Service;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.example.paychat.dynamic.PostAndBrowseDynamicTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, job 3: liking a post in the list and in its details, commenting, and the author's reply. */
public class DynamicLikeAndCommentTest extends AppTest {

    @Test
    public void aManLikesAndCommentsAndTheAuthorReplies() throws Exception {
        // The post comes from 13800000001; the viewer logs in next.
        DynamicBrowseTest.post("13800000001", 1);
        logIn("13800000002");
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tab_trend).performClick();
        RecyclerView list = page(main, AllDynamicFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);   // the newest first
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.ll_btn_2).performClick();
        // The holder is looked up again on each check: after the like, the adapter may rebind row
        // 0 to a new holder, and the earlier view would show an old count.
        waitFor(() -> "1".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_text_2)).getText().toString()));
        row = list.findViewHolderForAdapterPosition(0).itemView;
        // A second tap on the like, from the fresh row, must only bring the toast awaited next.
        row.findViewById(R.id.ll_btn_2).performClick();
        waitFor(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a second like is not counted", "1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_text_2)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row's click starts the details screen with the post as the "bean" extra; open builds
        // the screen from that same intent.
        Intent toDetails = shadowOf(main).getNextStartedActivity();
        DynamicDetailsActivity details = open(DynamicDetailsActivity.class, toDetails);
        assertEquals("1", ((TextView) details.findViewById(R.id.ll_text_2)).getText().toString());
        ((EditText) details.findViewById(R.id.et_comment)).setText("真好看");
        details.findViewById(R.id.tv_send).performClick();
        RecyclerView comments = details.findViewById(R.id.recyclerView);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("真好看", ((TextView) comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text)).getText().toString());

        logIn("13800000001");   // the author replies from the same details screen
        // A fresh details screen for the same post, now with the author logged in, built from the
        // bean that the list passed on.
        DynamicDetailsActivity mine = open(DynamicDetailsActivity.class, new Intent().putExtra("bean", (Dynamic) toDetails.getSerializableExtra("bean")));
        RecyclerView myComments = mine.findViewById(R.id.recyclerView);
        waitFor(() -> myComments.getAdapter().getItemCount() == 1);
        // The author taps the comment to answer it, so the send below is a reply rather than a new
        // comment.
        myComments.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) mine.findViewById(R.id.et_comment)).setText("谢谢");
        mine.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // The holder can be absent while the list rebinds after the reply, so it is checked for
        // null before its reply area is read.
        waitFor(() -> myComments.findViewHolderForAdapterPosition(0) != null
                && myComments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_reply).getVisibility() == View.VISIBLE);
        assertEquals("谢谢", ((TextView) myComments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text2)).getText().toString());
    }

    @Test
    public void onlyTheAuthorMayReply() throws Exception {
        DynamicBrowseTest.post("13800000003", 1);
        logIn("13800000002");
        // Reads the first post of page 1 of the recommended list, ten per page, through the
        // service instead of the screen.
        Dynamic post = BaseApplication.retrofit.create(Service.class).getDynamic_tuijian("10002", 1, 10, "0").execute().body().getData().get(0);
        // The viewer's comment goes in through the service, so the details list starts with
        // exactly one.
        BaseApplication.retrofit.create(Service.class).post_comment("10002", "" + post.getAction_id(), "hi").execute();
        DynamicDetailsActivity details = open(DynamicDetailsActivity.class, new Intent().putExtra("bean", post));
        RecyclerView comments = details.findViewById(R.id.recyclerView);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) details.findViewById(R.id.et_comment)).setText("again");
        details.findViewById(R.id.tv_send).performClick();
        waitFor(() -> comments.getAdapter().getItemCount() == 2);   // a tap by someone else is no reply: a new comment
    }
}
