/*
 * Drives the app's JPush receiver and HMS message service directly under Robolectric and checks
 * where each one leads. Each opened-notification case builds the intent the SDK would broadcast,
 * with a JSON extra carrying the type, and feeds it to MyReceiver.onReceive on the application
 * context. It then reads the activity the application started from Robolectric's shadow. The test
 * object subscribes itself on the default EventBus only around the type 3 open, and onEvent
 * collects GetUnReadMsgEvent posts into events.
 */
package com.example.paychat.push;

import android.content.Intent;

import com.example.paychat.AppTest;
import com.example.paychat.im.HUAWEIHmsMessageService;
import com.example.paychat.login.LoginActivity;
import com.example.paychat.main.MainActivity;
import com.example.paychat.main.event.GetUnReadMsgEvent;
import com.example.paychat.my.MyActivity;
import com.example.paychat.my.NoticeActivity;
import com.example.paychat.my.ReceivedGiftRecordActivity;
import com.example.paychat.push.jiguang.MyReceiver;
import com.example.paychat.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An opened JPush notification reaches MyReceiver, which routes by its type; the HMS token is kept. */
public class PushTest extends AppTest {

    /**
     * JUnit makes a new instance per test method, so this list starts empty in each test and only
     * fills while the instance is registered.
     */
    private final List<GetUnReadMsgEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(GetUnReadMsgEvent event) {
        events.add(event);
    }

    /** Opens a notification as the JPush SDK hands it to the app's receiver; returns the screen started. */
    private static Intent openNotification(String extra) {
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extra);
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        // Pops the oldest intent still queued on the application, so it returns null when the
        // receiver started nothing, and callers then fail at getComponent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void openedNotificationsRouteByType() {
        Intent page = openNotification("{\"type\":\"2\",\"customer_id\":\"10001\"}");
        assertEquals(MyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("10001", page.getStringExtra("wopcustomerId"));

        // The subscription covers only the type 3 open, so the count checked below belongs to that
        // notification alone. The finally block unregisters even when the assertion fails, keeping
        // the shared default bus free of this test.
        EventBus.getDefault().register(this);
        try {
            assertEquals(NoticeActivity.class.getName(), openNotification("{\"type\":\"3\"}").getComponent().getClassName());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("the notice counts are asked for again", 1, events.size());

        assertEquals(ReceivedGiftRecordActivity.class.getName(), openNotification("{\"type\":\"4\"}").getComponent().getClassName());
    }

    @Test
    public void aForcedLogoutClosesEveryScreenAndOpensTheLogin() {
        MainActivity main = open(MainActivity.class, new Intent());
        Intent login = openNotification("{\"type\":\"0\"}");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Checking main as well as the started intent shows that screens already open are closed,
        // not just that the login is started on top of them.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theHmsTokenGoesToThirdPushTokenMgr() {
        new HUAWEIHmsMessageService().onNewToken("hms-token-1");
        // The token passed to onNewToken must come back unchanged from Utils.getTencentPushToken
        // on the same application context.
        assertEquals("hms-token-1", Utils.getTencentPushToken(RuntimeEnvironment.getApplication()));
    }
}
