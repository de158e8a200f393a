/*
 * Covers the screens reached from login: registration, forgotten password, and the agreement and
 * privacy pages. follow taps a button, checks which activity it started and opens that activity.
 * logInWithCode runs the shared SMS flow on RegisterActivity or a subclass such as
 * ForgetPasswordActivity and expects MainActivity to start. The agreement links are checked by
 * opening the started web screen and reading the URL its WebView loaded last.
 */
package com.example.paychat.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.main.MainActivity;
import com.example.paychat.main.WebActivity;
import com.example.paychat.util.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Register, forgot password, and the user agreement and privacy policy, from the login screens. */
public class RegisterAndAgreementTest extends AppTest {

    /**
     * The test fails if the tap starts any screen other than the expected one; otherwise that
     * screen is returned, opened with the started Intent.
     */
    private static <T extends Activity> T follow(Activity from, int button, Class<T> screen) {
        tap(from.findViewById(button));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Sends the code to the phone, types it in and submits; MainActivity must open. */
    private static void logInWithCode(RegisterActivity screen, String phone) {
        type(screen, R.id.et_phone, phone);
        tap(screen.findViewById(R.id.tv_send_code));
        // The code is read from the server only after the send button has been disabled, as the
        // countdown does.
        waitFor(() -> !screen.findViewById(R.id.tv_send_code).isEnabled());
        type(screen, R.id.et_code, server.smsCode(phone));
        tap(screen.findViewById(R.id.tv_submit));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static String saved(String key) {
        return SpUtil.getParam(RuntimeEnvironment.getApplication(), key, "").toString();
    }

    /**
     * Checks that the Intent targets the expected web screen, opens it and returns the URL its
     * WebView was last asked to load.
     */
    private static String loadedUrl(Intent intent, Class<? extends WebActivity> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        WebView web = open(screen, intent).findViewById(R.id.wv_web);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void registerCreatesTheAccountAndLogsIn() {
        LoginActivityForCode login = open(LoginActivityForCode.class, new Intent());
        RegisterActivity register = follow(login, R.id.register, RegisterActivity.class);
        // A ten-digit phone is refused with a toast before any request is made.
        type(register, R.id.et_phone, "1390000002");
        tap(register.findViewById(R.id.tv_send_code));
        assertEquals(register.getString(R.string.input_phone_number_), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13900000021");
        tap(register.findViewById(R.id.tv_send_code));
        // An eleven-digit phone passes, but with no sex chosen the send is refused with a toast,
        // which the test waits for.
        waitFor(() -> "请选择性别".equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.et_nick_name, "Ann");
        tap(register.findViewById(R.id.rb_female));
        logInWithCode(register, "13900000021");
        assertEquals("Ann", saved("nickName"));
        // Choosing the female button is saved as sex "0".
        assertEquals("0", saved("sex"));
        assertEquals("13900000021", saved("mobile"));
    }

    @Test
    public void aServerErrorOnTheCodeOrTheLoginSaysTheRequestFailed() {
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        String failed = register.getString(R.string.request_fail);
        type(register, R.id.et_nick_name, "Bea");
        tap(register.findViewById(R.id.rb_female));
        type(register, R.id.et_phone, "13900000022");
        // At first only the send-code path fails; the login path is failed just before submit, so
        // each step produces its own request-failed toast.
        server.fail("api/customer/sendCodeToBindMobile", 500);
        tap(register.findViewById(R.id.tv_send_code));
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toasts keeps the first failure's toast from satisfying the second wait.
        ShadowToast.reset();
        server.fail("api/customer/loginByCode", 500);
        type(register, R.id.et_code, "123456");
        tap(register.findViewById(R.id.tv_submit));
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void aForgottenPasswordIsGotAroundWithAnSmsCode() {
        LoginActivityForCode login = open(LoginActivityForCode.class, new Intent());
        ForgetPasswordActivity forget = follow(login, R.id.forget_password, ForgetPasswordActivity.class);
        // ForgetPasswordActivity runs through the same phone, code and submit views, and logging
        // in with a seeded phone saves that user's customer id.
        logInWithCode(forget, "13800000004");
        assertEquals("10004", saved("customerId"));
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheirPages() {
        LoginActivityForCode login = open(LoginActivityForCode.class, new Intent());
        tap(login.findViewById(R.id.xieyi));
        assertEquals("https://www.example/explain/mc_use_license.html",
                loadedUrl(shadowOf(login).getNextStartedActivity(), UserAgreementActivity.class));

        LoginActivity weChatLogin = open(LoginActivity.class, new Intent());
        TextView agreement = weChatLogin.findViewById(R.id.tv_privacy_policy);
        // The agreement text carries clickable spans: the test expects the first span to open the
        // privacy policy and the second the user agreement, each in WebActivity.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        links[0].onClick(agreement);
        assertEquals("https://www.example/explain/mc_privacy_policy.html",
                loadedUrl(shadowOf(weChatLogin).getNextStartedActivity(), WebActivity.class));
        links[1].onClick(agreement);
        assertEquals("https://www.example/explain/mc_use_license.html",
                loadedUrl(shadowOf(weChatLogin).getNextStartedActivity(), WebActivity.class));
        // No start is left in the queue, so each span click started exactly one screen.
        assertNull(shadowOf(weChatLogin).getNextStartedActivity());
    }
}
