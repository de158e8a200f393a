/*
 * Exercises paid video calls end to end between two accounts in one Robolectric process. logIn and
 * ChatTest.imLogIn switch which user the app acts as, so a test plays caller, then callee, then
 * caller again. callFromUserPage taps video call on a user's page, confirms the price dialog and
 * waits for either a started screen or a replacing dialog. ring logs the callee in and opens the
 * screen its pending invite started, and accept answers and switches back to the caller. The tests
 * check connection, hang-up on both sides, the charge shown for evaluation, refusal, cancellation,
 * low balance, closed video answering and cut-off.
 */
package com.example.paychat.trtc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.im.ChatTest;
import com.example.paychat.im.MyChatActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.my.MyActivity;
import com.example.paychat.my.VideoEvaluateActivity;
import com.example.paychat.util.Utils;
import com.tencent.liteav.login.UserModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paid video call: price dialog, isAllowVideo, the invite that the callee accepts or refuses, the call charged per minute, then the evaluation. */
public class VideoCallTest extends AppTest {

    /** From the user's page: the price dialog, then isAllowVideo; returns what the page shows or starts. */
    private static MyActivity callFromUserPage(String userId) {
        MyActivity page = open(MyActivity.class, new Intent().putExtra("wopcustomerId", userId));
        // The name filling in marks the user's data as loaded, so the call button is tapped only
        // after that.
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_name)).getText().length() > 0);
        page.findViewById(R.id.tv_video_call).performClick();
        AlertDialog price = ChatTest.priceDialog();
        // User 10001's price of 120 is what the one-minute charge of 120.00 is later checked
        // against.
        assertTrue(shadowOf(price).getMessage().toString().contains("120"));
        price.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Either outcome ends the wait: a started call screen, or a new dialog such as the
        // recharge hint. The reference comparison keeps the confirmed price dialog itself from
        // ending the wait.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null
                || ChatTest.priceDialog() != null && ChatTest.priceDialog() != price);
        return page;
    }

    /** The callee's app, logged in, rings with the caller's invite: its being-called screen. */
    private static TRTCVideoCallActivity ring(String calleeMobile) throws Exception {
        // The customer id is turned into a string for the IM login. The invite waiting for the
        // callee makes the app start the being-called screen, which is read from the application's
        // queue.
        ChatTest.imLogIn("" + logIn(calleeMobile).getCustomerId());
        Intent incoming = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TRTCVideoCallActivity.class.getName(), incoming.getComponent().getClassName());
        return open(TRTCVideoCallActivity.class, incoming);
    }

    /** The callee accepts; the caller's app, in front again, connects. */
    private static void accept(TRTCVideoCallActivity answer, String callerMobile) throws Exception {
        answer.findViewById(R.id.tv_accept).performClick();
        logIn(callerMobile);
        // Runs the tasks posted to the main looper, so the caller's screen handles the acceptance
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCallConnectsWhenTheCalleeAcceptsIsChargedAndEndsOnBothScreensThenIsEvaluated() throws Exception {
        logIn("13800000002");
        ChatTest.imLogIn("10002");
        MyActivity page = callFromUserPage("10001");
        // The call screen is started by the page itself, so the page's shadow, not the
        // application's, holds the intent.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(TRTCVideoCallActivity.class.getName(), started.getComponent().getClassName());
        TRTCVideoCallActivity call = open(TRTCVideoCallActivity.class, started);

        TRTCVideoCallActivity answer = ring("13800000001");
        assertEquals("阿强", ((TextView) answer.findViewById(R.id.tv_call_name)).getText().toString());
        accept(answer, "13800000002");
        // A status beginning with "00:" is a running timer, which shows the call connected; the
        // callee's screen must show it too.
        waitFor(() -> ((TextView) call.findViewById(R.id.tv_call_status)).getText().toString().startsWith("00:"));
        assertTrue(((TextView) answer.findViewById(R.id.tv_call_status)).getText().toString().startsWith("00:"));
        call.findViewById(R.id.tv_hang_up).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        waitFor(() -> shadowOf(call).peekNextStartedActivity() != null);
        assertTrue("the hang-up ends the callee's screen too", answer.isFinishing());
        Intent evaluate = shadowOf(call).getNextStartedActivity();
        assertEquals(VideoEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertTrue(call.isFinishing());

        VideoEvaluateActivity screen = open(VideoEvaluateActivity.class, evaluate);
        assertTrue(((TextView) screen.findViewById(R.id.time)).getText().toString().endsWith("1"));
        assertTrue("one started minute at 120", ((TextView) screen.findViewById(R.id.cost)).getText().toString().endsWith("120.00"));
        RecyclerView labels = screen.findViewById(R.id.recyclerView);
        // Six evaluation labels are listed. One is picked and a five-star rating is set before
        // submitting.
        assertEquals(6, labels.getAdapter().getItemCount());
        labels.getChildAt(1).performClick();
        ((RatingBar) screen.findViewById(R.id.xing)).setRating(5);
        screen.findViewById(R.id.submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedCallEndsTheCallersScreenWithItsMessage() throws Exception {
        logIn("13800000002");
        ChatTest.imLogIn("10002");
        TRTCVideoCallActivity call = open(TRTCVideoCallActivity.class, shadowOf(callFromUserPage("10001")).getNextStartedActivity());
        TRTCVideoCallActivity answer = ring("13800000001");
        tap(answer.findViewById(R.id.tv_refuse));
        assertTrue(answer.isFinishing());
        // Switches the IM login back to the caller so its screen receives the refusal.
        ChatTest.imLogIn("10002");   // the caller's app
        waitFor(call::isFinishing);
        assertEquals(call.getString(R.string.video_call_refused), ShadowToast.getTextOfLatestToast());
        // A refused call opens no evaluation screen.
        assertNull(shadowOf(call).getNextStartedActivity());
        logIn("13800000002");
        MyChatActivity chat = ChatTest.openChatFromUserPage("10001");
        waitFor(() -> ChatTest.rows(chat).size() >= 2);
        List<String> rows = ChatTest.rows(chat);
        // The last two chat rows must be the invite and then its refusal, in that order.
        assertEquals("the chat tells of the call", "[视频通话邀请]|[已拒绝视频通话]", String.join("|", rows.subList(rows.size() - 2, rows.size())));
    }

    @Test
    public void aCallCancelledBeforeTheCalleeLogsInEndsTheRingingAtOnce() throws Exception {
        logIn("13800000002");
        ChatTest.imLogIn("10002");
        TRTCVideoCallActivity call = open(TRTCVideoCallActivity.class, shadowOf(callFromUserPage("10001")).getNextStartedActivity());
        tap(call.findViewById(R.id.tv_hang_up));
        assertTrue(call.isFinishing());
        // The invite was cancelled before the callee logged in, so the being-called screen is
        // already finishing when it opens.
        assertTrue(ring("13800000001").isFinishing());
    }

    @Test
    public void belowThreeMinutesOfBalanceTheRechargeHintShowsInsteadOfTheCall() throws Exception {
        logIn("13800000004");
        MyActivity page = callFromUserPage("10001");
        // No call screen starts for this caller; the second dialog, found by priceDialog, carries
        // the recharge hint as its title.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(page.getString(R.string.not_sufficient_funds_3_minute), shadowOf(ChatTest.priceDialog()).getTitle().toString());
    }

    @Test
    public void aCalleeWhoClosedVideoCallsCannotBeCalledAndTheCallerIsToldWhy() throws Exception {
        String callee = "" + logIn("13800000003").getCustomerId();
        // Turns off video answering for the callee directly through the service, synchronously,
        // before the caller logs in.
        BaseApplication.retrofit.create(Service.class).updateOnle(callee, 0).execute();
        logIn("13800000002");
        MyActivity page = open(MyActivity.class, new Intent().putExtra("wopcustomerId", callee));
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_name)).getText().length() > 0);
        page.findViewById(R.id.tv_video_call).performClick();
        ChatTest.priceDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "对方已关闭视频接听".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aCallerRunningOutOfBalanceIsWarnedAndCutOffAtTheNextMinute() throws Exception {
        logIn("13800000004");
        UserModel callee = new UserModel();
        callee.userId = "10001";
        callee.userName = "小美";
        ChatTest.imLogIn("10004");
        // The call screen is opened directly with the callee serialized into the "userModel"
        // extra, because from the user page this low-balance caller gets the recharge hint instead
        // of a call.
        TRTCVideoCallActivity call = open(TRTCVideoCallActivity.class,
                new Intent().putExtra("userModel", Utils.getGson().toJson(callee)));
        accept(ring("13800000001"), "13800000004");

        // Advances the main looper's clock by one minute so the per-minute timer runs. After the
        // first minute the caller is warned but the call goes on; the second advance ends it and
        // starts the evaluation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(() -> "余额不足一分钟，通话即将结束".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!call.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(() -> shadowOf(call).peekNextStartedActivity() != null);
        VideoEvaluateActivity screen = open(VideoEvaluateActivity.class, shadowOf(call).getNextStartedActivity());
        // The charge is the 50 left, less than a full minute's 120.
        assertTrue("all that was left: 50", ((TextView) screen.findViewById(R.id.cost)).getText().toString().endsWith("50.00"));

        screen.findViewById(R.id.complaint).performClick();
        AlertDialog complaint = ChatTest.priceDialog();
        ((EditText) shadowOf(complaint).getView()).setText("画面一直是黑的");
        complaint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        assertEquals("投诉已提交", ShadowToast.getTextOfLatestToast());
    }
}
