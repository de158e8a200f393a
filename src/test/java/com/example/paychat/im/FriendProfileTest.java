/*
 * Checks that the friend profile's send-message button starts the chat for the contact, and that
 * the chat then shows the contact's nickname as its title. The test logs in to the app and the IM
 * and opens FriendProfileActivity with a ContactItemBean under the "content" extra. It then clicks
 * the matching button, reads the started Intent and opens MyChatActivity with that same Intent.
 */
package com.example.paychat.im;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.immessage.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendProfileTest extends AppTest {

    @Test
    public void aConversationStartsFromTheProfileUnderTheContactsName() throws Exception {
        logIn("13800000002");
        ChatTest.imLogIn("10002");
        ContactItemBean contact = new ContactItemBean("10003");
        contact.setNickname("若雪");
        FriendProfileActivity profile = open(FriendProfileActivity.class, new Intent().putExtra("content", contact));
        ViewGroup layout = (FriendProfileLayout) profile.findViewById(R.id.friend_profile);
        // The button is matched by its label among the layout's direct children, not by view id,
        // so a button nested deeper in the layout would not be clicked.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button && "发送消息".contentEquals(((Button) layout.getChildAt(i)).getText())) {
                layout.getChildAt(i).performClick();
            }
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyChatActivity.class.getName(), started.getComponent().getClassName());
        // The chat Intent must carry FLAG_ACTIVITY_NEW_TASK as well as name MyChatActivity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ChatInfo chatInfo = (ChatInfo) started.getSerializableExtra(Constants.CHAT_INFO);
        assertEquals("10003", chatInfo.getId());

        MyChatActivity chat = open(MyChatActivity.class, started);
        // waitFor polls until the title bar view exists, and only then is the title read from the
        // ChatLayout.
        waitFor(() -> chat.findViewById(R.id.chat_title_bar) != null);
        assertEquals("若雪", ((ChatLayout) chat.findViewById(R.id.chat_layout)).getTitleBar().getMiddleTitle().getText().toString());
    }
}
