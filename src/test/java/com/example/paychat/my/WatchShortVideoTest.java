/*
 * Exercises paid short videos on another user's page. One user releases a video through the API;
 * another opens the page's short-video tab, pays after a price dialog, plays the video, toggles a
 * like, and posts and likes a comment. Other tests cover too little balance, and server errors on
 * the price, comment-list and comment requests. The helpers open the page with the extras the
 * lists pass, find the fragment's list after idling, and take the next confirm dialog while
 * clearing the record, so later checks see only newer dialogs.
 */
package com.example.paychat.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.bean.ShortVideo;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.function.shortvideo.ShortVideoViewActivity;
import com.example.paychat.my.view.UserShortVideoFragment;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11, job 1: a paid short video on a user's page is bought, played, liked and commented on. */
public class WatchShortVideoTest extends AppTest {

    static void release(String mobile, String title) throws Exception {
        logIn(mobile);
        // Logs in as the uploader and calls the release endpoint directly. The video and cover
        // URLs sit under the test server's img path and are named after the title, which the
        // player's URI is later checked against.
        BaseApplication.retrofit.create(Service.class)
                .releaseShortVideo(title, server.baseUrl() + "img/" + title + ".mp4", server.baseUrl() + "img/" + title + ".png").execute();
    }

    /** Opens a user's page as the lists do, on one of its tabs. */
    static MyActivity page(String customerId, int tab) {
        // Only the customer id varies; the other extras have fixed values.
        MyActivity my = open(MyActivity.class, new Intent().putExtra("wopcustomerId", customerId).putExtra("wnikename", "")
                .putExtra("wage", "23").putExtra("wsex", "0").putExtra("wjob", "").putExtra("wgoddesscnt", ""));
        // Clicking the tab view switches the page to that tab.
        my.findViewById(tab).performClick();
        return my;
    }

    static RecyclerView list(MyActivity my, Class<? extends Fragment> type) {
        // Idles first, so a fragment added after the tab click is attached and has a view.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : my.getSupportFragmentManager().getFragments()) {
            // The short-video fragment's list has the id rv_private_photos. The first fragment of
            // the requested type is used.
            if (type.isInstance(f)) return f.getView().findViewById(R.id.rv_private_photos);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static AlertDialog confirm() {
        waitFor(() -> latestAlert() != null && latestAlert().isShowing());
        AlertDialog dialog = latestAlert();
        // Clears the recorded dialogs after taking this one, so latestAlert returns null until a
        // newer dialog appears. The insufficient-funds and price-error tests rely on this.
        ShadowAlertDialog.reset();
        return dialog;
    }

    @Test
    public void aManBuysAPaidVideoWatchesLikesAndComments() throws Exception {
        release("13800000001", "sea");
        logIn("13800000002");
        MyActivity my = page("10001", R.id.tv_tab_short_video);
        RecyclerView videos = list(my, UserShortVideoFragment.class);
        waitFor(() -> videos.getAdapter().getItemCount() > 0);   // the newest first
        // Before purchase, the newest video shows its lock icon.
        assertEquals(View.VISIBLE, videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_lock).getVisibility());
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_container).performClick();
        AlertDialog price = confirm();
        // The dialog's message carries the price from the price request made on the tap.
        assertEquals("Unlock this for 20 coins?", shadowOf(price).getMessage().toString());
        price.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        // Rebinding after the purchase can leave position 0 briefly without a holder, so the null
        // check comes first.
        waitFor(() -> videos.findViewHolderForAdapterPosition(0) != null
                && videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_lock).getVisibility() == View.GONE);

        // Once the video is unlocked, the same tap opens the viewer instead of the price dialog.
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_container).performClick();
        ShortVideoViewActivity view = open(ShortVideoViewActivity.class, shadowOf(my).getNextStartedActivity());
        VideoView player = view.findViewById(R.id.vv_short_video);
        // The video URI is set asynchronously, so the test waits for it before comparing.
        waitFor(() -> shadowOf(player).getVideoURIString() != null);
        assertEquals(server.baseUrl() + "img/sea.mp4", shadowOf(player).getVideoURIString());
        view.findViewById(R.id.ll_like).performClick();
        TextView likes = view.findViewById(R.id.tv_like_count);
        waitFor(() -> "1".equals(likes.getText().toString()));
        view.findViewById(R.id.ll_like).performClick();
        waitFor(() -> "0".equals(likes.getText().toString()));   // a like toggles

        view.findViewById(R.id.ll_comment).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_comment_panel).getVisibility());
        EditText input = view.findViewById(R.id.et_input_comment);
        input.setText("beautiful");
        // Sends the comment through the keyboard's send action.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView comments = view.findViewById(R.id.rv_comment);
        waitFor(() -> comments.getAdapter().getItemCount() > 0);   // the panel's own first load may race the reload
        assertEquals("beautiful", ((TextView) comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment_content)).getText().toString());
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_like).performClick();
        // Liking rebinds the comment row, so the holder is null-checked again before reading the
        // count.
        waitFor(() -> comments.findViewHolderForAdapterPosition(0) != null && "1".equals(
                ((TextView) comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like_num)).getText().toString()));
    }

    @Test
    public void tooLittleBalanceOffersARecharge() throws Exception {
        release("13800000001", "hill");
        logIn("13800000003");   // no balance
        MyActivity my = page("10001", R.id.tv_tab_short_video);
        RecyclerView videos = list(my, UserShortVideoFragment.class);
        waitFor(() -> videos.getAdapter().getItemCount() > 0);
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_container).performClick();
        // Accepting the price without enough balance must lead to a second dialog titled with the
        // not-sufficient-funds string.
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String hint = my.getString(R.string.not_sufficient_funds);
        // latestAlert is non-null here only for a dialog shown after confirm cleared the record.
        waitFor(() -> latestAlert() != null && hint.equals(shadowOf(latestAlert()).getTitle().toString()));
        assertTrue("still locked", videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_lock).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aServerErrorOnThePriceSaysTheRequestFailed() throws Exception {
        release("13800000001", "lake");
        logIn("13800000002");
        // The price request answers HTTP 500, so tapping the locked video must toast the failure
        // and show no dialog.
        server.fail("api/standard/fetchPrice", 500);
        MyActivity my = page("10001", R.id.tv_tab_short_video);
        RecyclerView videos = list(my, UserShortVideoFragment.class);
        waitFor(() -> videos.getAdapter().getItemCount() > 0);
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_container).performClick();
        String failed = my.getString(R.string.request_fail);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(latestAlert() == null);
    }

    @Test
    public void commentErrorsSayTheRequestFailed() throws Exception {
        release("13800000003", "rain");
        // Takes the video just released as the first item of 10003's list and passes it as JSON,
        // opening the viewer directly without a user page.
        ShortVideo video = BaseApplication.retrofit.create(Service.class).fetchShortVideoList("10003", 1, 10).execute().body().getData().get(0);
        // The comment-list request fails before the panel opens, so opening the panel shows the
        // failure toast.
        server.fail("api/shortVideo/fetchCommentList", 500);
        ShortVideoViewActivity view = open(ShortVideoViewActivity.class, new Intent().putExtra("data", Utils.getGson().toJson(video)));
        String failed = view.getString(R.string.request_fail);
        view.findViewById(R.id.ll_comment).performClick();
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // Reset so the next toast with the same text must come from the comment request.
        ShadowToast.reset();
        server.fail("api/shortVideo/comment", 500);
        EditText input = view.findViewById(R.id.et_input_comment);
        input.setText("hello");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        server.fail("api/shortVideo/fetchCommentList", 500);
        // The viewer's refresh layout reloads comments on a downward pull, which fails again here.
        // After heal, one comment exists on the server and the next pull must show it.
        VisitorTest.drag(view.findViewById(R.id.sl_refresh), 3000);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        server.heal();
        BaseApplication.retrofit.create(Service.class).commentShortVideo("" + video.getVideoId(), "hello").execute();
        VisitorTest.drag(view.findViewById(R.id.sl_refresh), 3000);   // the failed refresh has ended
        RecyclerView comments = view.findViewById(R.id.rv_comment);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
    }
}
