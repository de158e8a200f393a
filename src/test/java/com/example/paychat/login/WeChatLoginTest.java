/*
 * Exercises the WeChat sign-in on the login screen against the test server. weChatAccount writes a
 * system property that decides which account the sign-in authorizes, and the @After method clears
 * it, so no test leaks its account into the next. A started activity is only recorded as an
 * intent, so each test uses nextScreen to wait for and take that intent, then opens the screen
 * itself. Outcomes are checked through started intents, toasts and the SharedPreferences values
 * read by saved.
 */
package com.example.paychat.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.MainActivity;
import com.example.paychat.my.BindMobileActivity;
import com.example.paychat.util.MyUtils;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login on LoginActivity, and recovering or creating the account on FindOrNewAccountActivity. */
public class WeChatLoginTest extends AppTest {

    /**
     * Runs after every test, so a test that never calls weChatAccount finds no authorized account;
     * aFailedWeChatSignInSaysSo depends on that.
     */
    @After
    public void signOutOfWeChat() {
        System.clearProperty("paychat.wechatAccount");
    }

    /** The sign-in stand-in authorizes this account (the openid needs 10 characters or more for the app's sign). */
    private static void weChatAccount(String openid) {
        // Only the openid differs between tests, so each test works on an account of its own on
        // the shared server.
        System.setProperty("paychat.wechatAccount", "{\"openid\":\"" + openid + "\",\"nickname\":\"Lily\",\"icon\":\"\",\"sex\":2}");
    }

    /**
     * The policy tap must come first: without it the WeChat button only shows the agreement hint
     * toast, as the first test checks.
     */
    private static LoginActivity tapWeChat() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.tv_privacy_policy));
        tap(login.findViewById(R.id.btn_login_weixin));
        return login;
    }

    private static Intent nextScreen(Activity from) {
        // The login answer arrives asynchronously, so the queue is peeked until an intent appears;
        // getNextStartedActivity then removes it, and a later call sees the next one or null.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Compares class names; an intent without a component would throw here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static String saved(String key) {
        // The empty default turns a missing key into "" rather than null before toString.
        return SpUtil.getParam(RuntimeEnvironment.getApplication(), key, "").toString();
    }

    @Test
    public void anUnknownWeChatCreatesAnAccountThatThenLogsStraightIn() {
        weChatAccount("oWx0000000000001");
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.btn_login_weixin));
        assertEquals(login.getString(R.string.privacy_policy_user_agreement_hint), ShadowToast.getTextOfLatestToast());
        // The hint toast alone shows; no screen was started.
        assertNull(shadowOf(login).getNextStartedActivity());

        // An openid the server has never seen leads to FindOrNewAccountActivity instead of
        // straight into the app.
        Intent findOrNew = nextScreen(tapWeChat());
        assertOpens(FindOrNewAccountActivity.class, findOrNew);
        FindOrNewAccountActivity find = open(FindOrNewAccountActivity.class, findOrNew);
        tap(find.findViewById(R.id.tv_new_account));
        LoginByCodeTest.chooseGender(find, R.id.rb_female, "Lily2");
        Intent main = nextScreen(find);
        assertOpens(MainActivity.class, main);
        // On start, MainActivity opens BindMobileActivity for an account without a mobile.
        assertOpens(BindMobileActivity.class, nextScreen(open(MainActivity.class, main)));   // the account has no mobile
        String created = saved("customerId");
        assertEquals("Lily2", saved("nickName"));
        // Choosing rb_female is saved as sex "0".
        assertEquals("0", saved("sex"));

        // Clearing the saved customerId makes the next tap log in through the server again; the
        // same openid now maps to the account just created and goes straight to MainActivity.
        SpUtil.setParam(RuntimeEnvironment.getApplication(), "customerId", "");
        assertOpens(MainActivity.class, nextScreen(tapWeChat()));
        assertEquals(created, saved("customerId"));
    }

    @Test
    public void theOldAccountIsRecoveredWithTheSmsCodeOfItsMobile() {
        weChatAccount("oWx0000000000002");
        FindOrNewAccountActivity find = open(FindOrNewAccountActivity.class, nextScreen(tapWeChat()));
        ((EditText) find.findViewById(R.id.et_phone)).setText("13800000003");
        tap(find.findViewById(R.id.tv_send_code));
        // The button disables itself once the code request succeeds, so typing waits for that.
        waitFor(() -> !find.findViewById(R.id.tv_send_code).isEnabled());

        EditText code = find.findViewById(R.id.et_code);
        code.setText("wrong");
        tap(find.findViewById(R.id.tv_find_account));
        // A wrong code gives the error toast and leaves the screen in place.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(find).getNextStartedActivity());

        // server.smsCode returns the code the test server issued for this mobile.
        code.setText(server.smsCode("13800000003"));
        tap(find.findViewById(R.id.tv_find_account));
        Intent main = nextScreen(find);
        assertOpens(MainActivity.class, main);
        assertEquals("10003", saved("customerId"));
        MainActivity home = open(MainActivity.class, main);
        // MainActivity shows a dialog while it checks the mobile; waiting for it to close ensures
        // the check has finished before asserting nothing was started.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull("the account has its mobile", shadowOf(home).getNextStartedActivity());
        assertFalse("the check is silent for a bound mobile", ShadowToast.showedToast("已绑定手机号"));
    }

    @Test
    public void aFailedWeChatSignInSaysSo() {
        // No account was set, and @After cleared any earlier one, so the authorization fails.
        tapWeChat();
        waitFor(() -> "授权登陆失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aServerErrorOnAKnownWeChatsLoginSaysTheRequestFailed() throws Exception {
        String openid = "oWx0000000000004";
        // Registers the openid beforehand with the same call the app makes, so the later tap takes
        // the known-account path. The sign is the md5 of the openid's first ten characters, then
        // "dochat", then the rest: "oWx0000000" + "dochat" + "000004".
        BaseApplication.retrofit.create(Service.class).otherLoginImp("Lily", "2", openid, "1", "android_0",
                MyUtils.md5(openid.substring(0, 10) + "dochat" + openid.substring(10)), "", "", "").execute();
        weChatAccount(openid);
        // From here, the login request answers HTTP 500.
        server.fail("api/customer/registerOther", 500);
        LoginActivity login = tapWeChat();
        String failed = login.getString(R.string.request_fail);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anHttpErrorOnTheCodeOrTheRecoverySaysTheRequestFailed() {
        weChatAccount("oWx0000000000003");
        FindOrNewAccountActivity find = open(FindOrNewAccountActivity.class, nextScreen(tapWeChat()));
        String failed = find.getString(R.string.request_fail);
        ((EditText) find.findViewById(R.id.et_phone)).setText("13800000003");
        // Fails only the send-code request; the recovery call is failed separately below.
        server.fail("account/retrieve/sendCode", 500);
        tap(find.findViewById(R.id.tv_send_code));
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // Clears the first failure toast so the next wait cannot pass on it.
        ShadowToast.reset();
        server.fail("account/retrieve/changeNewWechatId", 500);
        ((EditText) find.findViewById(R.id.et_code)).setText("123456");
        tap(find.findViewById(R.id.tv_find_account));
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(find).getNextStartedActivity());
    }
}
