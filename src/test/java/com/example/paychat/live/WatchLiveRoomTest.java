/*
 * Drives the live-room player end to end under Robolectric against the test server. Rooms are
 * opened with openRoom, a viewer logs in, and LiveRoomPlayerActivity is reached either through the
 * first card of the Live tab or through a direct Intent carrying "roomId". Chat runs both ways
 * through the room's IM group: the screen sends with say, and imAs sends as another account into
 * the group whose id is the room id. Gifts, follow, report, share and close are tapped, and their
 * results are checked against the server's balance and audience count. The helpers enterFirstRoom,
 * chat, say and loading are shared by the tests.
 */
package com.example.paychat.live;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.paychat.R;
import com.example.paychat.live.view.LiveRoomPlayerActivity;
import com.example.paychat.live.view.LiveRoomPlayerView;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.LiveFragment;
import com.example.paychat.my.ReportActivity;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: watch a room — enter, see and hear it, chat, give, follow, report, share, leave; pay after the free time. */
public class WatchLiveRoomTest extends LiveTest {

    /** Enters the first room of the Live tab; returns the screen the app starts, or null. */
    static Intent enterFirstRoom(LiveFragment live) {
        // The Live tab's list of room cards; each card's fl_container takes the tap.
        RecyclerView list = live.getView().findViewById(R.id.rv_live_room);
        // Remembered before the tap so the wait below can tell a newly shown alert, such as the
        // pay dialog, from one that was already there.
        AlertDialog before = latestAlert();
        // laidOut gives the list its rows, so that getChildAt(0) is the first room card rather
        // than null.
        laidOut(list).getChildAt(0).findViewById(R.id.fl_container).performClick();
        // The tap ends in one of two ways: a free room starts the player screen, while a paid room
        // shows a new alert first.
        waitFor(() -> shadowOf(live.getActivity()).peekNextStartedActivity() != null || latestAlert() != before);
        // Returns null when the pay alert came instead of a started screen.
        // afterTheFreeTimeTheRoomAsksToPay relies on that.
        return nextStarted(live.getActivity());
    }

    /**
     * The room's chat list; the tests count its adapter items to know when a message has arrived.
     */
    static RecyclerView chat(LiveRoomPlayerActivity room) {
        return room.findViewById(R.id.rv_live_chat);
    }

    /**
     * Types a chat line the way a viewer does: tv_live opens an input dialog, and its positive
     * button sends the text.
     */
    static void say(android.app.Activity room, String text) {
        tap(room.findViewById(R.id.tv_live));
        androidx.appcompat.app.AlertDialog input = null;
        // The loop keeps the last androidx AlertDialog among all dialogs shown, so the newest
        // input dialog is the one filled.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof androidx.appcompat.app.AlertDialog) input = (androidx.appcompat.app.AlertDialog) d;
        }
        // The EditText is found inside the dialog's view, because the dialog has no id of its own
        // to look it up by.
        find(dialogView(input), EditText.class).setText(text);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void viewerWatchesChatsGivesFollowsReportsSharesAndLeaves() throws Exception {
        // The returned room id is also the IM group id used by imAs and the server calls below.
        String roomId = openRoom("13800000003", "若雪的直播", 1);
        logIn("13800000002");
        Intent enter = enterFirstRoom(openLiveTab(1));
        // The screen the app starts carries the id of the room that was tapped.
        assertEquals(roomId, enter.getStringExtra("roomId"));
        LiveRoomPlayerActivity room = screen(LiveRoomPlayerActivity.class, enter);
        TextView name = room.findViewById(R.id.tv_name);
        // The host's name arrives with the room details, so the checks below wait for it first.
        waitFor(() -> "若雪".equals(name.getText().toString()));
        // The viewer who just entered is the only one counted.
        assertEquals("1 watching", ((TextView) room.findViewById(R.id.tv_viewer_num)).getText().toString());
        // Reads the player view's private flag through the field helper to confirm that playback
        // has started.
        assertTrue("the player plays the room's URL", field(field(room, "liveRoomPlayerView"), "mIsPlaying"));

        // chat both ways through the room's IM group
        say(room, "你好");
        // The viewer's own line shows as the first chat item.
        waitFor(() -> chat(room).getAdapter().getItemCount() == 1);
        // Sends as account 10003 into the group named by roomId, so the line reaches the room as
        // an incoming group message.
        imAs("10003", () -> V2TIMManager.getInstance().sendGroupTextMessage("欢迎", roomId, 0, null));
        waitFor(() -> chat(room).getAdapter().getItemCount() == 2);
        // Each row reads as sender, fullwidth colon, then text, in the order the messages arrived.
        assertEquals(Arrays.asList("阿强：你好", "若雪：欢迎"), texts(chat(room), R.id.sendcontext));

        // a gift: balance lowered, a notice in the chat, the rain
        double before = BaseApplication.retrofit.create(Service.class).getMyBal("10002").execute().body().getData().getRecharge_bal();
        tap(room.findViewById(R.id.iv_live_gift));
        View giftPanel = latestPopup().getContentView();
        // The gift pager fills its pages only after the panel has been laid out and the gift list
        // has loaded.
        waitFor(() -> ((ViewPager) laidOut(giftPanel).findViewById(R.id.cvp_layout_gift)).getChildCount() > 0);
        // Each page of the pager is a RecyclerView of gifts; the first page holds the gift tapped
        // next.
        RecyclerView gifts = (RecyclerView) ((ViewPager) giftPanel.findViewById(R.id.cvp_layout_gift)).getChildAt(0);
        laidOut(gifts).getChildAt(0).performClick();   // 玫瑰, 10
        giftPanel.findViewById(R.id.btn_gift_send).performClick();
        // The gift notice becomes the third chat item, after the two text lines.
        waitFor(() -> chat(room).getAdapter().getItemCount() == 3);
        assertEquals("阿强：sent 玫瑰", texts(chat(room), R.id.sendcontext).get(2));
        // The balance is kept in SpUtil as a string; `before - 10 + ""` yields, for example,
        // 1000.0 − 10 = "990.0".
        assertEquals(before - 10 + "", SpUtil.getParam(room, "balance", ""));
        View rain = room.findViewById(R.id.rv_gift);
        // Both private fields are set once the gift's falling animation has started with its
        // picture.
        assertTrue("the rain falls with the gift's image", field(rain, "bitmap") != null && field(rain, "animator") != null);

        TextView follow = room.findViewById(R.id.tv_attention);
        tap(follow);
        // The follow button's text switches once the server accepts the follow.
        waitFor(() -> "Following".equals(follow.getText().toString()));

        tap(room.findViewById(R.id.iv_live_complain));
        // The report button starts ReportActivity right away, so no wait is needed here.
        Intent report = nextStarted(room);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report targets the host, account 10003, whose room this is.
        assertEquals("10003", report.getStringExtra("opCustomerId"));

        tap(room.findViewById(R.id.iv_live_share));
        // Either a started share screen or a shown alert counts as the share having opened.
        waitFor(() -> shadowOf(room).peekNextStartedActivity() != null || latestAlert() != null);   // the share sheet or panel

        tap(room.findViewById(R.id.iv_live_close));
        waitFor(room::isFinishing);
        // Closing the room tells the server, so the audience count, which the server returns as a
        // string, goes back to "0".
        assertEquals("0", BaseApplication.retrofit.create(Service.class).roomDetailed(roomId).execute().body().getData().getRoom_audience_cnt());
    }

    /** Back leaves the room as the close button does: the server counts the viewer out. */
    @Test
    public void backLeavesTheRoomAsCloseDoes() throws Exception {
        String roomId = openRoom("13800000003", "若雪的直播", 1);
        logIn("13800000002");
        Service service = BaseApplication.retrofit.create(Service.class);
        // Entering through the service makes the server count one viewer without going through the
        // Live tab.
        service.roomEnter(roomId).execute();
        LiveRoomPlayerActivity room = screen(LiveRoomPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveRoomPlayerActivity.class).putExtra("roomId", roomId));
        // Back must finish the screen on its own, just as the close button does.
        room.onBackPressed();
        assertTrue(room.isFinishing());
        // Lets the leave request finish before the count is read; reading earlier could still see
        // "1".
        waitForAnswers();
        assertEquals("0", service.roomDetailed(roomId).execute().body().getData().getRoom_audience_cnt());
    }

    @Test
    public void afterTheFreeTimeTheRoomAsksToPay() throws Exception {
        // With no free seconds the pay dialog comes at once, before the room is entered.
        serverSetting("liveFreeSeconds", 0);
        openRoom("13800000001", "小美的直播", 0);
        logIn("13800000003");   // no coins: the hint
        LiveFragment live = openLiveTab(1);
        // Null here means that the pay alert came instead of the player screen.
        assertNull(enterFirstRoom(live));
        AlertDialog pay = latestAlert();
        // The pay message states the price, 20.
        assertTrue(shadowOf(pay).getMessage().toString().contains("20"));
        pay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // An account with no coins gets this toast from the positive button and stays on the Live
        // tab.
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(live.getActivity()));

        // The Live tab is opened again so that the new login's room list and balance are used.
        logIn("13800000002");   // 1000 coins
        live = openLiveTab(1);
        enterFirstRoom(live);
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The lambda below needs an effectively final variable, and live is assigned twice in this
        // test.
        LiveFragment paying = live;
        waitFor(() -> shadowOf(paying.getActivity()).peekNextStartedActivity() != null);
        assertEquals(LiveRoomPlayerActivity.class.getName(), nextStarted(live.getActivity()).getComponent().getClassName());
        // 1000 coins less the price of 20 leaves 980.
        assertEquals(980.0, BaseApplication.retrofit.create(Service.class).getMyBal("10002").execute().body().getData().getRecharge_bal(), 0.001);
    }

    @Test
    public void aRoomThatClosedShowsTheFinishView() throws Exception {
        String roomId = openRoom("13800000001", "小美的直播", 1);
        logIn("13800000002");
        // The Intent is taken while the room is still live; the room is closed before the screen
        // opens with it.
        Intent enter = enterFirstRoom(openLiveTab(1));
        // Only the host may close the room, so the test logs in as the host for that call and back
        // as the viewer afterwards.
        logIn("13800000001");
        BaseApplication.retrofit.create(Service.class).roomClose(roomId).execute();
        logIn("13800000002");
        LiveRoomPlayerActivity room = screen(LiveRoomPlayerActivity.class, enter);
        // The finish view comes as a popup once the screen learns that the room is closed.
        waitFor(() -> latestPopup() != null);
        View finish = latestPopup().getContentView();
        // The count the finish view shows is the single viewer who entered.
        assertEquals("Viewers: 1", ((TextView) finish.findViewById(R.id.tv_audience_cnt)).getText().toString());
        assertTrue(((TextView) finish.findViewById(R.id.tv_live_duration)).getText().toString().startsWith("Duration: "));
        assertNull("no more polls, so no second finish view", field(room, "checkTimer"));
        // Confirming on the finish view finishes the screen.
        finish.findViewById(R.id.tv_confirm).performClick();
        assertTrue(room.isFinishing());
    }

    /** A stop and a restart of the stream: the restarted stream's first frame ends the loading, as the first one did. */
    @Test
    public void aRestartedStreamStillReportsItsPlayEvents() throws Exception {
        String roomId = openRoom("13800000003", "若雪的直播", 1);
        logIn("13800000002");
        LiveRoomPlayerActivity room = screen(LiveRoomPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveRoomPlayerActivity.class).putExtra("roomId", roomId)
                        .putExtra("playUrl", "rtmp://127.0.0.1/live/room" + roomId));
        TextView name = room.findViewById(R.id.tv_name);
        // Waits until the room details have arrived, no request is running and the first stream's
        // loading dialog is gone, so any loading seen later belongs to the restart.
        waitFor(() -> "若雪".equals(name.getText().toString()) && requests().runningCallsCount() == 0 && !loading());
        LiveRoomPlayerView player = field(room, "liveRoomPlayerView");
        // The first call stops the stream and the second starts it again.
        player.togglePlay();
        player.togglePlay();
        // Runs the main-looper work queued by the restart, which includes the player's events.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the loading ends with the first frame", loading());
    }

    /**
     * True while any ProgressDialog is still showing; shown dialogs that were dismissed do not
     * count.
     */
    static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) return true;
        }
        return false;
    }

    /** The viewer leaves a room where another viewer was, then watches another room that viewer comes into too. */
    @Test
    public void aViewerSeenInTheLastRoomIsAnnouncedInTheNextOne() throws Exception {
        String first = openRoom("13800000003", "若雪的直播", 1);
        String second = openRoom("13800000001", "小美的直播", 1);
        logIn("13800000002");
        // The same steps run for both rooms in turn, so the second room is watched after leaving
        // the first.
        for (String roomId : new String[]{first, second}) {
            LiveRoomPlayerActivity room = screen(LiveRoomPlayerActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), LiveRoomPlayerActivity.class).putExtra("roomId", roomId));
            waitFor(() -> !((TextView) room.findViewById(R.id.tv_name)).getText().toString().isEmpty());
            // Account 10004 joining the group produces the audience-enter notice in that room's
            // chat.
            imAs("10004", () -> V2TIMManager.getInstance().joinGroup(roomId, "", null));
            // Each room's screen starts with an empty chat, so the notice is the first item.
            waitFor(() -> chat(room).getAdapter().getItemCount() == 1);
            assertEquals("10004：" + room.getString(R.string.live_audience_enter), texts(chat(room), R.id.sendcontext).get(0));
            // Leaves before the next room, as a viewer would.
            tap(room.findViewById(R.id.iv_live_close));
            waitFor(room::isFinishing);
        }
    }

    /** The chat colours each sender's name by the name (LiveRoomChatMsgAdapter); notices are plain. */
    @Test
    public void chatNamesAreColouredPerSender() throws Exception {
        String roomId = openRoom("13800000003", "若雪的直播", 1);
        logIn("13800000002");
        LiveRoomPlayerActivity room = screen(LiveRoomPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveRoomPlayerActivity.class).putExtra("roomId", roomId));
        say(room, "一");
        waitFor(() -> chat(room).getAdapter().getItemCount() == 1);
        imAs("10003", () -> V2TIMManager.getInstance().sendGroupTextMessage("二", roomId, 0, null));
        // A custom group message whose cmd is "gift" shows as a gift notice rather than as a chat
        // line.
        imAs("10003", () -> V2TIMManager.getInstance().sendGroupCustomMessage(
                "{\"cmd\":\"gift\",\"msg\":\"2,棒棒糖\"}".getBytes(), roomId, 0, null));
        waitFor(() -> chat(room).getAdapter().getItemCount() == 3);
        // Lays out the list so that getChildAt returns rows 0 to 2.
        laidOut(chat(room));
        // Row 0 is the viewer's line and row 1 is the host's, and each name has its own colour.
        int[] expected = {R.color.live_color_send_name5, R.color.live_color_send_name6};   // 阿强, 若雪
        for (int i = 0; i < 2; i++) {
            Spanned text = (Spanned) ((TextView) chat(room).getChildAt(i).findViewById(R.id.sendcontext)).getText();
            // The span is taken over the first two characters, which are the two-character sender
            // name.
            ForegroundColorSpan[] spans = text.getSpans(0, 2, ForegroundColorSpan.class);
            assertEquals(room.getColor(expected[i]), spans[0].getForegroundColor());
        }
        TextView notice = chat(room).getChildAt(2).findViewById(R.id.sendcontext);
        assertEquals("若雪：sent 棒棒糖", notice.getText().toString());
        // The notice carries no span over the name; its whole text uses one plain colour instead.
        assertEquals(0, ((Spanned) notice.getText()).getSpans(0, 2, ForegroundColorSpan.class).length);
        assertEquals(room.getColor(R.color.live_color_send_name1), notice.getCurrentTextColor());
    }
}
