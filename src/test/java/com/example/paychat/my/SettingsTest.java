/*
 * Drives the settings screen and the screens it starts through the UI, then checks the results on
 * screen and also by calling the same server API directly through a Retrofit Service. The helpers
 * open the settings activity with a view-type extra, fill in and confirm the latest input dialog,
 * and wait for a given toast. Each test chains them. A tap either records an intent, which is then
 * opened as the next activity, or shows a dialog, which is then answered and checked by toast and
 * by a direct API call.
 */
package com.example.paychat.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.login.LoginActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.example.paychat.my.MeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** SettingActivity and the screens it opens. */
public class SettingsTest extends AppTest {

    /**
     * Built from the app's shared Retrofit instance, so direct calls reach the same server the
     * screens use. It sets up relations and reads back server-side state after each UI action.
     */
    private final Service service = BaseApplication.retrofit.create(Service.class);

    static SettingActivity openSettings(int viewType) {
        // Every test here opens the screen with viewType 1.
        return open(SettingActivity.class, new Intent().putExtra("viewType", viewType));
    }

    /** Fills the latest input dialog's boxes in order and presses OK. */
    static void answer(String... values) {
        AlertDialog dialog = latestAlert();
        // Finds one EditText in the dialog's views and takes its parent, so all input boxes must
        // be siblings in that LinearLayout. Child i receives values[i]. Passing fewer values
        // leaves later boxes untouched, and a child that is not an EditText throws
        // ClassCastException.
        LinearLayout boxes = (LinearLayout) MeTabTest.editIn(dialog.getWindow().getDecorView()).getParent();
        for (int i = 0; i < values.length; i++) ((EditText) boxes.getChildAt(i)).setText(values[i]);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so its handlers finish before the
        // caller reads toasts or server state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toastIs(String text) {
        // Waits instead of asserting at once, because the toast can follow a network reply.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void blacklistAndBindMobile() throws Exception {
        logIn("13800000004");
        // Binds a type "3" relation for the logged-in user, so the blacklist must show exactly one
        // row. The later getRelationList call with the same type confirms the removal reached the
        // server.
        service.bindRelation("10004", "10003", "3").execute();
        SettingActivity settings = openSettings(1);
        tap(settings.findViewById(R.id.ll_setting_3));
        // The tap only records the started intent; open then builds the activity from it.
        BlacklistActivity blacklist = open(BlacklistActivity.class, shadowOf(settings).getNextStartedActivity());
        RecyclerView list = blacklist.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, service.getRelationList("10004", "3", 1, 10).execute().body().getData().size());

        tap(settings.findViewById(R.id.ll_setting_4));
        BindMobileActivity bind = open(BindMobileActivity.class, shadowOf(settings).getNextStartedActivity());
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText("13900000031");
        tap(bind.findViewById(R.id.tv_confirm));
        // Confirming with no check code is rejected before any request, so the toast can be read
        // immediately.
        assertEquals(bind.getString(R.string.input_check_code), ShadowToast.getTextOfLatestToast());
        tap(bind.findViewById(R.id.tv_check_code));
        // Tapping the code button makes the server issue a code, which the test reads from the
        // server rather than the screen.
        waitFor(() -> server.smsCode("13900000031") != null);
        ((EditText) bind.findViewById(R.id.et_check_code)).setText(server.smsCode("13900000031"));
        tap(bind.findViewById(R.id.tv_confirm));
        waitFor(bind::isFinishing);
        assertEquals("13900000031", service.findMyInfo("10004").execute().body().getData().getMobile());
    }

    @Test
    public void passwordsFeedbackVersionCacheAndTheInfoPages() throws Exception {
        logIn("13800000002");
        SettingActivity settings = openSettings(1);
        tap(settings.findViewById(R.id.ll_setting_5));
        // The two values fill the old and new password boxes. The wrong old password must be
        // refused, so only the second attempt changes it, and logging in with the new password
        // then returns code 0.
        answer("wrong", "654321");
        toastIs("原密码错误");
        tap(settings.findViewById(R.id.ll_setting_5));
        answer("123456", "654321");
        toastIs("密码已修改");
        assertEquals(0, service.loginbypwd("13800000002", "654321", "15", "1", "", "", "", "", "").execute().body().getCode());

        tap(settings.findViewById(R.id.ll_setting_6));
        toastIs("验证码已发送");
        // The withdrawal-password dialog takes four boxes: the SMS code just sent, the new
        // password, and two further text fields.
        answer(server.smsCode("13800000002"), "888888", "猫叫什么", "花花");
        toastIs("提现密码已设置");

        tap(settings.findViewById(R.id.ll_setting_7));
        // An empty first box triggers the hint toast. The next answer call then works on the
        // latest dialog again.
        answer("", "13800000002");
        assertEquals(settings.getString(R.string.setting_feedback_hint), ShadowToast.getTextOfLatestToast());
        answer("视频卡顿", "13800000002");
        toastIs("感谢你的反馈");

        tap(settings.findViewById(R.id.ll_setting_9));
        toastIs("You have the latest version");

        File junk = new File(settings.getCacheDir(), "junk.bin");
        // Writes 300 * 1024 = 307,200 zero bytes, about 0.29 MB, so the cache is non-empty before
        // the clear tap. Afterwards the file must be gone and the label must read 0.00MB.
        Files.write(junk.toPath(), new byte[300 * 1024]);
        tap(settings.findViewById(R.id.ll_setting_8));
        assertFalse(junk.exists());
        assertEquals("0.00MB", text(settings, R.id.cache_text));

        tap(settings.findViewById(R.id.ll_setting_10));
        // getNextStartedActivity hands out recorded intents in order, so each tap here is checked
        // against the one intent it started.
        assertEquals(WeChatActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        tap(settings.findViewById(R.id.ll_privacy_policy));
        assertNotNull(shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
        tap(settings.findViewById(R.id.ll_user_agreement));
        assertNotNull(shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void logOutEndsTheSessionAndGoesBackToLogin() throws Exception {
        String token = logIn("13800000001").getToken();
        SettingActivity settings = openSettings(1);
        tap(settings.findViewById(R.id.btn_go_out));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the default "x", the check passes only once the stored token is actually set to the
        // empty string, not merely when the key is missing.
        waitFor(() -> "".equals(SpUtil.getParam(settings, "token", "x")));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", Utils.getUserId(settings));
        // The token captured before logout must now be rejected with code -1.
        assertEquals("the server forgot the token too", -1, service.getShare(token).execute().body().getCode());
    }

    @Test
    public void anEmptyBlacklistAndAFailedRefreshStillShowTheNextRefresh() throws Exception {
        logIn("13800000002");
        // No relation is bound for this user first, so the first load is empty and shows the
        // no-data toast.
        BlacklistActivity blacklist = open(BlacklistActivity.class, new Intent());
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        server.fail("api/customerRelation/getRelationList", 0);
        // A 3000-pixel downward drag starts a refresh. The failure must end that refresh, so the
        // drag after heal starts a new one that finds the relation bound in between.
        VisitorTest.drag(blacklist.findViewById(R.id.refreshLayout), 3000);
        waitFor(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        server.heal();
        service.bindRelation("10002", "10003", "3").execute();
        VisitorTest.drag(blacklist.findViewById(R.id.refreshLayout), 3000);
        RecyclerView list = blacklist.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
