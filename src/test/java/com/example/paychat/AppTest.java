package com.example.paychat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.paychat.bean.LoginForCodeBean;
import com.example.paychat.bean.User;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.function.account.presenter.LoginPresenter;
import com.example.paychat.server.PayChatServer;
import com.example.paychat.util.Service;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/** Runs each test class against its own stand-in server on this machine, as the app's start does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static PayChatServer server;

    @BeforeClass
    public static void startServer() {
        server = PayChatServer.start(0);
        System.setProperty("paychat.baseUrl", server.baseUrl());
        System.setProperty("paychat.ossEndpoint", "http://localhost:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * ButterKnife drops clicks until the main looper runs what the last click posted; a test that
     * ended before that (the looper is reset between tests) would leave them dropped for the next one.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The user allowed the location before (MainActivity asks for it otherwise); no place is known unless a test sets one. */
    @Before
    public void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Lets the requests of this test answer before the next test starts: their answers are then dropped with this
     * test's main looper instead of reaching the next test's screens. Paths a test made fail answer again.
     */
    @After
    public void finishRequests() throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (requests().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        server.heal();
    }

    /** The app's requests, with those still on their way. */
    protected static Dispatcher requests() {
        return ((OkHttpClient) BaseApplication.retrofit.callFactory()).dispatcher();
    }

    /** Runs the main looper until every request of the app has answered and its callback has run. */
    protected static void waitForAnswers() {
        waitFor(() -> requests().runningCallsCount() == 0);
    }

    /** Runs the main looper until the condition holds: Retrofit answers on OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a person does, one frame at a time: ButterKnife drops a second click in the same frame. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a screen as the system does: created, started, resumed and shown. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes this test's screens, as the system does in the end: a screen left open (a chat) would take later tests' IM messages. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** The newest alert the app showed (not its loading dialog), or null. */
    protected static AlertDialog latestAlert() {
        AlertDialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                latest = (AlertDialog) dialog;
            }
        }
        return latest;
    }

    /** Logs in with a seeded account and keeps the login as the app does (LoginPresenter.saveUserData). */
    protected static User logIn(String mobile) throws Exception {
        LoginForCodeBean answer = BaseApplication.retrofit.create(Service.class)
                .loginbypwd(mobile, "123456", "15", "1", "android_0", "Robolectric", "", "", "").execute().body();
        User user = answer.getData();
        new LoginPresenter(RuntimeEnvironment.getApplication(), null).saveUserData(user);
        return user;
    }
}
