/*
 * Drives one-to-one chat between two seeded users: login to the app server and to the IM SDK, then
 * MyChatActivity opened from a user page's chat button. rows reads each message row of the list as
 * the visible texts of its views. receiveCustom sends the app's custom messages by logging in as
 * the partner, sending, and logging back in as the receiver. The tests cover a sent text, a text
 * the server refuses, the more-panel actions, the report link, the drawing of each received custom
 * kind, and leaving before a video check answers.
 */
package com.example.paychat.im;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.MyActivity;
import com.example.paychat.my.ReportActivity;
import com.example.paychat.trtc.TRTCVideoCallActivity;
import com.example.paychat.util.SpUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 1:1 chat: MyChatActivity + ChatFragment on ChatLayout, with the app's custom messages and more-actions. */
public class ChatTest extends AppTest {

    /** Logs the IM stand-in in as the given user, as LoginPresenter.loginTIM does. */
    public static void imLogIn(String userId) {
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 0, null, null);
        // Login answers asynchronously, so the wait below polls until the SDK reports this user as
        // logged in.
        V2TIMManager.getInstance().login(userId, "sig", null);
        waitFor(() -> userId.equals(V2TIMManager.getInstance().getLoginUser()));
    }

    /** The chat partner sends a custom message of the app to `to`: log in as the partner, send, log back. */
    static void receiveCustom(String from, String to, MyCustomMessage message) {
        imLogIn(from);
        // The message is sent as Gson JSON bytes with "[消息]" as its description. A later test
        // expects exactly that text for kinds no controller draws.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(
                new Gson().toJson(message).getBytes(), "[消息]", null), to, null, 0, false, null, null);
        // Logging back in as the receiver leaves the SDK logged in as the user whose screens the
        // test checks.
        imLogIn(to);
    }

    public static MyChatActivity openChatFromUserPage(String userId) {
        MyActivity page = open(MyActivity.class, new Intent().putExtra("wopcustomerId", userId));
        // The chat button only records a started intent. open launches that intent as a screen
        // that closeScreens destroys after the test.
        page.findViewById(R.id.tv_chat).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyChatActivity.class.getName(), started.getComponent().getClassName());
        MyChatActivity chat = open(MyChatActivity.class, started);
        // The message layout appears after the chat fragment is attached, not during setup.
        waitFor(() -> chat.findViewById(R.id.chat_message_layout) != null);
        return chat;
    }

    /** The texts of each message row of the list, the header row left out. */
    public static List<String> rows(MyChatActivity chat) {
        MessageLayout list = chat.findViewById(R.id.chat_message_layout);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        // Adapter position 0 is the header row. A position without a laid-out holder adds null, so
        // the size still counts it.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            rows.add(holder == null ? null : texts(holder.itemView));
        }
        return rows;
    }

    /**
     * Recursive and depth-first in child order. A visible TextView gives its text and a hidden one
     * gives "". A group joins its children's non-empty texts with "|", so a gift row gives
     * name|cost such as "玫瑰|10.00", and a row without text gives "".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                if (!t.isEmpty()) all.append(all.length() > 0 ? "|" : "").append(t);
            }
        }
        return all.toString();
    }

    /** The showing dialog that is not the loading one. */
    public static AlertDialog priceDialog() {
        // Alerts that were dismissed stay in the list of shown dialogs, so only one that is still
        // showing counts.
        AlertDialog d = latestAlert();
        return d == null || !d.isShowing() ? null : d;
    }

    public static V2TIMConversationResult conversations() {
        AtomicReference<V2TIMConversationResult> result = new AtomicReference<>();
        // Asks for up to 100 conversations from the start. onError leaves the result null, so
        // waitFor fails after 10 seconds.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult r) {
                result.set(r);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void aUserPageOpensTheChatAndASentTextShowsInTheListAndTheConversation() throws Exception {
        logIn("13800000002");
        imLogIn("10002");
        MyChatActivity chat = openChatFromUserPage("10001");
        // Sending waits until a non-empty sessionToken is stored in SpUtil.
        waitFor(() -> !SpUtil.getParam(chat, "sessionToken", "").toString().isEmpty());
        // Rows already in the list are counted, so the new message is expected at index before.
        int before = rows(chat).size();

        ((EditText) chat.findViewById(R.id.input_text)).setText("你好");
        chat.findViewById(R.id.input_send_btn).performClick();
        waitFor(() -> rows(chat).size() == before + 1);
        assertEquals("你好", rows(chat).get(before));
        // A sent text clears the input.
        assertEquals("", ((EditText) chat.findViewById(R.id.input_text)).getText().toString());
        assertEquals("你好", conversations().getConversationList().get(0).getLastMessage().getTextElem().getText());
    }

    @Test
    public void aTextTheServerDoesNotChargeIsNotSent() throws Exception {
        logIn("13800000002");
        imLogIn("10002");
        // No seeded user has this id, so the server refuses to charge the text. The message is not
        // sent and stays in the input.
        MyChatActivity chat = openChatFromUserPage("99999");
        ShadowToast.reset();
        ((EditText) chat.findViewById(R.id.input_text)).setText("在吗");
        chat.findViewById(R.id.input_send_btn).performClick();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(chat).isEmpty());
        assertEquals("在吗", ((EditText) chat.findViewById(R.id.input_text)).getText().toString());
    }

    @Test
    public void theMoreActionsSendAGiftAndCheckTheVideoCallAndTheNoticeBarReports() throws Exception {
        logIn("13800000002");
        imLogIn("10002");
        MyChatActivity chat = openChatFromUserPage("10001");
        int before = rows(chat).size();
        ViewGroup more = chat.findViewById(R.id.input_more_panel);
        // Four actions: child 0 is the video call, 1 the photo and 2 the gift, as the steps below
        // use them.
        assertEquals(4, more.getChildCount());

        // gift: the first tap with no gifts loaded only fetches them
        waitFor(() -> {
            more.getChildAt(2).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup pager = popup.getContentView().findViewById(R.id.cvp_layout_gift);
        // The first child of the gift pager is its first page. It is measured and laid out so its
        // first gift cell exists to be clicked.
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1000);
        page.getChildAt(0).performClick();
        popup.getContentView().findViewById(R.id.btn_gift_send).performClick();
        // the gift rain animates on the main looper's clock: let it run on while waiting
        waitFor(() -> {
            // Each poll moves the main looper's clock on by 200 ms, so the animation and the send
            // after it can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return rows(chat).size() == before + 1;
        });
        // Five more seconds let the animation finish before the row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("the gift as its sender sees it: name and cost", "玫瑰|10.00", rows(chat).get(before));

        // video call: allowed (10001 is online), then the price dialog, then the call screen
        more.getChildAt(0).performClick();
        waitFor(() -> priceDialog() != null);
        // The price dialog's message must contain 120 before the positive button goes on to the
        // call.
        assertTrue(shadowOf(priceDialog()).getMessage().toString().contains("120"));
        priceDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted, which starts TRTCVideoCallActivity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(TRTCVideoCallActivity.class.getName(), call.getComponent().getClassName());

        chat.findViewById(R.id.chat_notice_layout).performClick();
        Intent report = shadowOf(chat).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the chat partner's id as opCustomerId.
        assertEquals("10001", report.getStringExtra("opCustomerId"));
    }

    @Test
    public void thePhotoActionAsksForAnImageAndAChosenOneIsSentAsAnImageMessage() throws Exception {
        logIn("13800000004");
        imLogIn("10004");
        MyChatActivity chat = openChatFromUserPage("10003");
        int before = rows(chat).size();
        ((ViewGroup) chat.findViewById(R.id.input_more_panel)).getChildAt(1).performClick();
        // The photo action starts a screen for a result, and the intent asks for any image type.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // an image already online is sent as it is (Utils.uploadMedia): charged, then sent as image_link
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(server.baseUrl() + "img/u10003.png")));
        waitFor(() -> rows(chat).size() == before + 1);
        assertEquals("drawn by CustomImgTIMUIController (no name, no cost; the fallback would show [图片])", "", rows(chat).get(before));
    }

    @Test
    public void receivedCustomMessagesAreDrawnByTheirControllers() throws Exception {
        logIn("13800000001");
        // Each entry is a kind and a text. The text goes into both giftName and content, and every
        // kind carries income 6 and duration 5.
        String[][] kinds = {{"gift_link", "玫瑰"}, {"image_link", ""}, {"TextMessage", "晚上好"},
                {"AVAudio_link", ""}, {"text_link", ""}};
        for (String[] kind : kinds) {
            MyCustomMessage m = new MyCustomMessage();
            m.businessID = kind[0];
            m.giftName = kind[1];
            m.content = kind[1];
            m.income = "6";
            m.duration = 5;
            receiveCustom("10004", "10001", m);
        }
        imLogIn("10004");   // a client that writes the kind out as null
        // Raw JSON is used because Gson, by default, would leave a null businessID out instead of
        // writing it as null.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(
                "{\"businessID\":null}".getBytes(), "[消息]", null), "10001", null, 0, false, null, null);
        imLogIn("10001");
        MyChatActivity chat = openChatFromUserPage("10004");
        // Six rows: the five kinds in the order sent, then the message without a kind.
        waitFor(() -> rows(chat).size() == 6);
        List<String> rows = rows(chat);
        assertEquals("gift: name and the receiver's income", "玫瑰|6", rows.get(0));
        assertEquals("image: the receiver's income", "6", rows.get(1).replace("|", ""));
        assertEquals("晚上好|6", rows.get(2));
        assertTrue("voice: duration and income on the left", rows.get(3).contains("5\"") && rows.get(3).contains("6"));
        assertEquals("unknown kinds show the message's text through the system controller", "[消息]", rows.get(4));
        assertEquals("so does a message without a kind", "[消息]", rows.get(5));
        // Opening the chat must set the unread count of the newest conversation to 0.
        assertEquals("the chat marks the conversation read", 0, conversations().getConversationList().get(0).getUnreadCount());
    }

    /** The user asks for a video call and leaves the chat before the server answers: nothing is shown on the closed screen. */
    @Test
    public void leavingTheChatBeforeTheVideoCheckAnswersIsQuiet() throws Exception {
        logIn("13800000002");
        imLogIn("10002");
        server.fail("api/customer/isAllowVideo", 500);
        open(MyActivity.class, new Intent().putExtra("wopcustomerId", "10001")).findViewById(R.id.tv_chat).performClick();
        // Built directly instead of through open, so the test owns this screen's lifecycle and
        // closeScreens never touches it.
        ActivityController<MyChatActivity> chat = Robolectric.buildActivity(MyChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitFor(() -> chat.get().findViewById(R.id.input_more_panel) != null);
        ((ViewGroup) chat.get().findViewById(R.id.input_more_panel)).getChildAt(0).performClick();
        // The screen is destroyed while that request is still running.
        chat.pause().stop().destroy();
        // The failed answer's callback runs on the destroyed screen, and the test passes if
        // nothing throws.
        waitForAnswers();
    }
}
