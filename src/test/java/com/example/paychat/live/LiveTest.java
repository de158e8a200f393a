package com.example.paychat.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.bean.User;
import com.example.paychat.live.bean.LiveRoomCreate;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.LiveFragment;
import com.example.paychat.main.MainActivity;
import com.example.paychat.util.Service;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the live room jobs: rooms opened by other users, the IM as another device, the Live tab. */
public abstract class LiveTest extends AppTest {

    /** The IM is started at login (LoginPresenter.loginTIM); each test starts logged out of it. */
    @Before
    public void startIm() {
        // The SDK is initialised before the logout, so every test starts with no IM user.
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 0, new V2TIMSDKConfig(), null);
        V2TIMManager.getInstance().logout(null);
    }

    /**
     * Static, so screen() can record controllers; closeScreens destroys and clears them after each
     * test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens a live room screen; it is destroyed after the test, which stops its polling timer. */
    static <T extends Activity> T screen(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Exceptions that end a thread of the app (on a device they end the app), e.g. a polling timer's. */
    private static final List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void watchCrashes() {
        crashes.clear();
        // Catches exceptions left uncaught on any thread, which would otherwise go unseen by the
        // test.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void closeScreens() {
        // Activities go through pause, stop and destroy in lifecycle order; destroying them stops
        // their timers before the next test.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Screens are torn down before the first recorded crash fails the test, with that crash as
        // the cause.
        if (!crashes.isEmpty()) throw new AssertionError("a thread of the app crashed", crashes.get(0));
    }

    /** A seeded woman opens a room on her device; returns its id. The caller logs in again afterwards. */
    static String openRoom(String mobile, String title, int isFree) throws Exception {
        User anchor = logIn(mobile);
        LiveRoomCreate room = BaseApplication.retrofit.create(Service.class).roomCreate(title, "", isFree, 0, 0).execute().body().getData();
        // her device sets her IM name and creates the room's IM group (LiveRoomChat, as the anchor)
        imAs("" + anchor.getCustomerId(), () -> {
            V2TIMManager.getInstance().modifySelfProfile(Collections.singletonMap("Tag_Profile_IM_Nick", anchor.getNickName()), null);
            // The group id is the room id, so messages sent to roomId reach the room's chat.
            V2TIMManager.getInstance().createGroup(V2TIMManager.GROUP_TYPE_AVCHATROOM, room.getRoomId(), "room", null);
        });
        return room.getRoomId();
    }

    /** Runs an IM action as another user's device, then logs this device's user back in. */
    static void imAs(String userId, Runnable action) {
        // getLoginUser is null when no one is logged in; the device is then logged out again
        // rather than logged in as null.
        String me = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getInstance().login(userId, "sig", null);
        action.run();
        if (me != null) V2TIMManager.getInstance().login(me, "sig", null);
        else V2TIMManager.getInstance().logout(null);
    }

    /** Changes a server setting of seed.json (e.g. liveFreeSeconds) for this test class's server. */
    static void serverSetting(String key, double value) throws Exception {
        // The setting goes into the server's in-memory settings through reflection; addProperty
        // replaces any earlier value of the key.
        Field store = server.getClass().getDeclaredField("store");
        store.setAccessible(true);
        Field settings = store.get(server).getClass().getDeclaredField("settings");
        settings.setAccessible(true);
        ((JsonObject) settings.get(store.get(server))).addProperty(key, value);
    }

    /** MainActivity with the Live tab picked, once its room list shows the given number of rooms. */
    static LiveFragment openLiveTab(int rooms) {
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tab_live).performClick();
        LiveFragment live = (LiveFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        RecyclerView list = live.getView().findViewById(R.id.rv_live_room);
        // Waits until the adapter holds exactly this many rooms; with 0 it waits for an empty
        // list.
        waitFor(() -> list.getAdapter().getItemCount() == rooms);
        return live;
    }

    /**
     * A RecyclerView makes no child views until it is measured and laid out; a fixed 1080x1920
     * size stands in for a screen.
     */
    static <T extends View> T laidOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The texts of a list's rows (view id of the text in the row). */
    static List<String> texts(RecyclerView list, int id) {
        laidOut(list);
        List<String> texts = new ArrayList<>();
        // Only rows that fit in the 1920 px height are children, so longer lists are cut short.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The first view of a type under a view (e.g. the EditText of the chat input dialog). */
    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first: the root itself counts if it matches, earlier children win, and null means
        // no such view.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View dialogView(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** A click after the main looper has run: ButterKnife's listeners take one click per looper turn. */

    static Intent nextStarted(Activity activity) {
        // Takes the start off the list; null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // Looks only at fields declared by the runtime class itself, not its superclasses; a wrong
        // name throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
