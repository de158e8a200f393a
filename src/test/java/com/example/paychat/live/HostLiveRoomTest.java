/*
 * Follows an anchor through creating a room, pushing a stream, handling viewer chat and gifts, and
 * closing the room to a summary, and also covers resuming a room that is still open. Screens are
 * opened with screen so that LiveTest destroys them after each test. Private fields such as the
 * pusher are read by reflection to check the push URL, the camera and the pushing state. Viewer
 * actions go straight to the server through the Retrofit Service, while the viewer's IM messages
 * are sent inside imAs so this device's IM login is restored afterwards.
 */
package com.example.paychat.live;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.live.bean.LiveRoom;
import com.example.paychat.live.view.CreateLiveRoomActivity;
import com.example.paychat.live.view.LiveRoomAnchorActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.LiveFragment;
import com.example.paychat.util.Service;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: host a room — create it with a title and cover (or resume it), go live, chat, and close it to its summary. */
public class HostLiveRoomTest extends LiveTest {

    @Test
    public void womanCreatesHostsAndClosesARoom() throws Exception {
        logIn("13800000001");
        LiveFragment live = openLiveTab(0);
        live.getView().findViewById(R.id.ll_start_live).performClick();
        CreateLiveRoomActivity create = open(CreateLiveRoomActivity.class, nextStarted(live.getActivity()));
        create.findViewById(R.id.tv_start_live).performClick();
        // The first tap comes before any title is typed, so the screen must stop at the title
        // check and show its hint toast.
        assertEquals(create.getString(R.string.live_title_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.et_title)).setText("小美的直播");
        create.findViewById(R.id.iv_cover).performClick();
        // A real 4x4 PNG is written to the cache directory, so the pick result points at a
        // readable image file.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the cover started an activity for result, and the test answers that same request
        // with RESULT_OK and the file's Uri as the chosen image.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(cover)));
        create.findViewById(R.id.tv_start_live).performClick();
        waitFor(create::isFinishing);
        Intent started = nextStarted(create);
        String roomId = started.getStringExtra("roomId");
        // The room list is fetched straight from the server for page 1 and ages 18 to 65, and the
        // new room is expected first. Its cover URL must point at the local test server.
        LiveRoom listed = BaseApplication.retrofit.create(Service.class).fetchRoomList(1, "", "18,65", 1, 10).execute().body().getData().get(0);
        assertEquals("小美的直播", listed.getTitle());
        assertTrue(listed.getCoverImage(), listed.getCoverImage().startsWith("http://localhost:" + server.port() + "/"));

        LiveRoomAnchorActivity anchor = screen(LiveRoomAnchorActivity.class, started);
        TextView name = anchor.findViewById(R.id.tv_name);
        waitFor(() -> "小美".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.iv_live_change_camera).getVisibility());
        assertEquals(View.GONE, anchor.findViewById(R.id.iv_live_gift).getVisibility());
        // The pusher inside the anchor view is reached by reflection; its push URL is the RTMP
        // base plus "room" and the room id.
        Object pusher = field(field(anchor, "liveRoomAnchorView"), "mLivePusher");
        assertEquals("rtmp://127.0.0.1/live/room" + roomId, (String) field(pusher, "pushUrl"));
        tap(anchor.findViewById(R.id.iv_live_change_camera));
        assertFalse("the back camera", field(pusher, "frontCamera"));
        tap(anchor.findViewById(R.id.iv_live_reset));
        // The reset button toggles pushing: the first tap clears pushUrl and the second restores
        // the same URL.
        assertTrue("push stopped", field(pusher, "pushUrl") == null);
        tap(anchor.findViewById(R.id.iv_live_reset));
        assertEquals("rtmp://127.0.0.1/live/room" + roomId, (String) field(pusher, "pushUrl"));

        // a viewer comes in, says hello and sends a gift; the anchor answers
        logIn("13800000002");
        Service viewer = BaseApplication.retrofit.create(Service.class);
        // The viewer's enter and gift are sent under the viewer's app login. The summary's viewer
        // and gift counts of 1 come from these two calls.
        viewer.roomEnter(roomId).execute();
        viewer.sendGift("10001", "1", 1, roomId).execute();
        // The app login switches back to the anchor. The viewer's IM messages are then sent inside
        // imAs, which afterwards logs the IM back in as the user who was logged in before.
        logIn("13800000001");
        imAs("10002", () -> {
            V2TIMManager.getInstance().joinGroup(roomId, "", null);
            V2TIMManager.getInstance().sendGroupTextMessage("主播好", roomId, 0, null);
            V2TIMManager.getInstance().sendGroupCustomMessage("{\"cmd\":\"gift\",\"msg\":\"1,玫瑰\"}".getBytes(), roomId, 0, null);
        });
        RecyclerView chat = anchor.findViewById(R.id.rv_live_chat);
        // Once the messages arrive the chat holds three rows, and the viewer's text is the second
        // of them (index 1).
        waitFor(() -> chat.getAdapter().getItemCount() == 3);
        assertEquals("10002：主播好", texts(chat, R.id.sendcontext).get(1));
        // A non-null animator on the gift view shows that the custom gift message started a gift
        // animation.
        assertTrue(field(anchor.findViewById(R.id.rv_gift), "animator") != null);
        WatchLiveRoomTest.say(anchor, "欢迎");
        waitFor(() -> chat.getAdapter().getItemCount() == 4);
        assertEquals("小美：欢迎", texts(chat, R.id.sendcontext).get(3));

        tap(anchor.findViewById(R.id.iv_live_close));
        waitFor(() -> latestPopup() != null);
        View summary = latestPopup().getContentView();
        assertEquals("Viewers: 1", ((TextView) summary.findViewById(R.id.tv_audience_cnt)).getText().toString());
        assertEquals("Gifts: 1", ((TextView) summary.findViewById(R.id.tv_gift_cnt)).getText().toString());
        // isPushing is called by reflection because the pusher is held here only as an Object.
        assertFalse("pushing stopped", (Boolean) pusher.getClass().getMethod("isPushing").invoke(pusher));
        summary.findViewById(R.id.tv_confirm).performClick();
        assertTrue(anchor.isFinishing());
        List<LiveRoom> open = BaseApplication.retrofit.create(Service.class).fetchRoomList(1, "", "18,65", 1, 10).execute().body().getData();
        // After the summary is confirmed, the server's list of open rooms is empty, so closing
        // also ended the room on the server.
        assertTrue(open.isEmpty());
    }

    @Test
    public void anInterruptedRoomIsResumed() throws Exception {
        // The room is left open, so opening CreateLiveRoomActivity again for the same user brings
        // up an alert whose positive button resumes it.
        String roomId = openRoom("13800000003", "若雪的直播", 1);
        logIn("13800000003");
        CreateLiveRoomActivity create = open(CreateLiveRoomActivity.class, new Intent());
        waitFor(() -> latestAlert() != null);
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(create::isFinishing);
        Intent resumed = nextStarted(create);
        assertEquals(roomId, resumed.getStringExtra("roomId"));
        LiveRoomAnchorActivity anchor = screen(LiveRoomAnchorActivity.class, resumed);
        TextView name = anchor.findViewById(R.id.tv_name);
        waitFor(() -> "若雪".equals(name.getText().toString()));
        Object pusher = field(field(anchor, "liveRoomAnchorView"), "mLivePusher");
        // The resumed anchor pushes to the same URL pattern, built from the existing room id.
        assertEquals("rtmp://127.0.0.1/live/room" + roomId, (String) field(pusher, "pushUrl"));
    }
}
