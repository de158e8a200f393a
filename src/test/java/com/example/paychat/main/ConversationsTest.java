/*
 * Exercises the messages tab of MainActivity: IM conversations, notice counts and the address book
 * of followed users. follow and partnerSends set up server relations and IM messages through the
 * same APIs the app uses, then log back in as the account under test. The lists are RecyclerViews,
 * so row and layOut measure and lay them out before rows are read. Taps that start screens are
 * checked through the intent recorded on the activity or application shadow.
 */
package com.example.paychat.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.im.ChatTest;
import com.example.paychat.im.Constants;
import com.example.paychat.im.MyChatActivity;
import com.example.paychat.main.event.GetUnReadMsgEvent;
import com.example.paychat.my.MeTabTest;
import com.example.paychat.my.NoticeActivity;
import com.example.paychat.util.Service;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's messages tab: the IM conversations, the unread notices and the address book. */
public class ConversationsTest extends AppTest {

    /**
     * Logs in as the given mobile and binds a relation to the followed customer id; that account
     * stays logged in afterwards.
     */
    private static void follow(String mobile, String followed) throws Exception {
        String me = "" + logIn(mobile).getCustomerId();
        BaseApplication.retrofit.create(Service.class).bindRelation(me, followed, "1").execute();
    }

    /**
     * Logs the IM side in as the sender, sends, then logs in as the receiver, whose conversation
     * list then holds the message as unread. The send passes no callback, so its completion is not
     * awaited.
     */
    private static void partnerSends(String from, String to, String text) {
        ChatTest.imLogIn(from);
        V2TIMManager.getInstance().sendC2CTextMessage(text, to, null);
        ChatTest.imLogIn(to);
    }

    /**
     * Throws NoSuchElementException when there is no conversation with that partner.
     */
    private static int unread(String partner) {
        return ChatTest.conversations().getConversationList().stream()
                .filter(c -> partner.equals(c.getUserID())).findFirst().get().getUnreadCount();
    }

    /**
     * Throws if MessageFragment has not been added yet, so the tab must be clicked first.
     */
    private static View messageTab(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get().getView();
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that were never bound, so the list is
     * measured and laid out at a fixed 1080x2000 before rows are read.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
    }

    private static String row(RecyclerView list, int i) {
        layOut(list);
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.bill_item_1)).getText().toString();
    }

    @Test
    public void theMessagesTabListsConversationsAndUnreadNoticesAndOpeningAConversationReadsIt() throws Exception {
        // The follow creates a notice for 10004, whose account is logged in next.
        follow("13800000001", "10004");
        logIn("13800000004");
        partnerSends("10003", "10004", "在吗");

        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tab_message).performClick();
        TextView tabCount = main.findViewById(R.id.tv_unread_count);
        TextView noticeCount = main.findViewById(R.id.tv_notice_count);
        // Notices load asynchronously, so the counts are waited for before they are asserted.
        waitFor(() -> "1".equals(noticeCount.getText().toString()));
        assertEquals("1", tabCount.getText().toString());
        assertEquals("小美 关注了你", ((TextView) main.findViewById(R.id.tv_notice_content)).getText().toString());
        View tab = messageTab(main);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("the newest conversation first", "♂10003", row(list, 0));
        assertEquals(1, unread("10003"));

        // The row starts MyChatActivity from the application context, so its intent is read from
        // the application's shadow, not the activity's.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyChatActivity.class.getName(), chat.getComponent().getClassName());
        open(MyChatActivity.class, chat);
        // Opening the chat marks the conversation read, which the IM SDK reports asynchronously.
        waitFor(() -> unread("10003") == 0);

        // a new notice: GetUnReadMsgEvent (as a notice push posts it) refreshes the counts
        follow("13800000002", "10004");
        logIn("13800000004");
        // The counts refresh only when this event is posted; the new follow by itself changes
        // nothing shown.
        EventBus.getDefault().post(new GetUnReadMsgEvent(1));
        waitFor(() -> "2".equals(tabCount.getText().toString()));
        assertEquals("2", noticeCount.getText().toString());

        main.findViewById(R.id.ll_notice).performClick();
        assertEquals(NoticeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAddressBookListsWhomIFollowUnderTheirInitialsAndATapOpensTheChat() throws Exception {
        // Adds a followed user with a Latin name, so one entry falls outside the server's fixture
        // users.
        String xavier = "" + MeTabTest.signUp("13900000061", "Xavier", "").getCustomerId();
        // The ids are followed in mixed order; the book sorts them on its own.
        for (String followed : Arrays.asList("10003", "10001", "10002", xavier)) {
            follow("13800000004", followed);
        }
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tab_message).performClick();
        View tab = messageTab(main);
        tab.findViewById(R.id.tv_tab_address_book).performClick();
        RecyclerView book = tab.findViewById(R.id.rv_address_book);
        waitFor(() -> book.getAdapter().getItemCount() == 4);
        layOut(book);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View item = book.findViewHolderForAdapterPosition(i).itemView;
            TextView word = item.findViewById(R.id.tv_first_word);
            // tv_first_word is visible only on the first row of each initial, so a hidden initial
            // is recorded as "" before the bar.
            rows.add((word.getVisibility() == View.VISIBLE ? word.getText() : "") + "|" + ((TextView) item.findViewById(R.id.tv_name)).getText());
        }
        // The last row shares the initial X with the row above, so its initial is hidden.
        assertEquals(Arrays.asList("A|阿强", "R|若雪", "X|小美", "|Xavier"), rows);

        book.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_container).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyChatActivity.class.getName(), chat.getComponent().getClassName());
        // The first row's chat carries that followed user's id in its ChatInfo.
        assertEquals("10002", ((ChatInfo) chat.getSerializableExtra(Constants.CHAT_INFO)).getId());
    }
}
