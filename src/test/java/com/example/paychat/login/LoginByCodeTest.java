/*
 * Drives LoginActivityForCode through its two forms: the SMS code form, where an unknown phone is
 * first sent to ChooseGenderActivity, and the user id and password form. A successful login shows
 * as MainActivity being started with the IM login user equal to the saved customerId. A failure
 * shows as a toast, no started activity and an empty saved token. server.fail makes chosen API
 * paths answer with status 500, so the request-failed message can be checked for each path.
 */
package com.example.paychat.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.main.MainActivity;
import com.example.paychat.util.SpUtil;
import com.example.paychat.view.CustomProgressDialog;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LoginActivityForCode: phone and SMS code (second tab), user id and password (first tab). */
public class LoginByCodeTest extends AppTest {

    /**
     * This field holds the screen under test, and it is replaced whenever a test opens a new one;
     * type and click act on whatever it holds at the time.
     */
    private LoginActivityForCode screen;

    /**
     * Opens a fresh screen and clicks the tab with the given view id; callers pass logn_2 to reach
     * the code form.
     */
    private void openTab(int tab) {
        screen = open(LoginActivityForCode.class, new Intent());
        click(tab);
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks and lets the main looper run: ButterKnife takes no second click until it has. */

    private void click(int id) {
        tap(screen.findViewById(id));
    }

    /**
     * Reads a saved preference as a string, giving an empty string when the key is missing.
     */
    private static String saved(String key) {
        return SpUtil.getParam(RuntimeEnvironment.getApplication(), key, "").toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private Intent waitForMain() {
        // peek leaves the start in the queue, so the following get returns that same Intent.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The IM login user must equal the saved customerId, which shows the login also signed in
        // to the IM.
        assertEquals("IM logged in", saved("customerId"), V2TIMManager.getInstance().getLoginUser());
        return main;
    }

    /** Fills in ChooseGenderActivity as the user would and hands its result back to the login screen. */
    static void chooseGender(Activity caller, int sex, String nickName) {
        // The gender screen was started for result, so its request is taken from the for-result
        // queue.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        // A start for result also appears in the plain list of starts, so it is drained here;
        // otherwise a later getNextStartedActivity would return it.
        shadowOf(caller).getNextStartedActivity(); // the same start, in the list of all starts
        assertEquals(ChooseGenderActivity.class.getName(), request.getComponent().getClassName());
        ChooseGenderActivity chooser = open(ChooseGenderActivity.class, request);
        tap(chooser.findViewById(sex));
        ((EditText) chooser.findViewById(R.id.et_nick_name)).setText(nickName);
        tap(chooser.findViewById(R.id.tv_confirm));
        assertTrue(chooser.isFinishing());
        // The chooser's result code and data are delivered to the caller, as if
        // ChooseGenderActivity had returned to it.
        shadowOf(caller).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void aNewPhoneChoosesSexAndNameThenLogsInWithTheSmsCode() {
        openTab(R.id.logn_2);
        type(R.id.edit1, "13900000011");
        click(R.id.send_code);
        // For a phone the server does not know, the send-code tap first starts the gender chooser,
        // and the countdown check comes only after the chooser returns.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        chooseGender(screen, R.id.rb_male, "Tom");
        waitFor(() -> !screen.findViewById(R.id.send_code).isEnabled());
        // While the countdown runs, the button is disabled and its text contains digits.
        assertTrue("the countdown runs", ((TextView) screen.findViewById(R.id.send_code)).getText().toString().matches(".*\\d+.*"));

        // The test server returns the code it generated for this phone.
        type(R.id.edit2, server.smsCode("13900000011"));
        // The privacy policy view acts as the agreement toggle, and login is refused until it has
        // been clicked, as the next test shows.
        click(R.id.tv_privacy_policy);
        click(R.id.btn_login);
        MainActivity main = open(MainActivity.class, waitForMain());
        tap(main.findViewById(R.id.tv_tab_mine));
        assertEquals("Tom", ((TextView) main.findViewById(R.id.name)).getText().toString());
        assertFalse(saved("token").isEmpty());
        assertFalse(saved("usersign").isEmpty());
        assertFalse(saved("customerId").isEmpty());
        assertEquals("Tom", saved("nickName"));
        // Choosing the male button is saved as sex "1".
        assertEquals("1", saved("sex"));
        assertEquals("13900000011", saved("mobile"));
    }

    @Test
    public void aShortPhoneAnEmptyOrWrongCodeOrNoAgreementGoNowhere() {
        openTab(R.id.logn_2);
        // Ten digits are one short of a full phone number, so sending the code is refused with a
        // toast.
        type(R.id.edit1, "1380000000");
        click(R.id.send_code);
        assertEquals(string(R.string.input_phone_number_), ShadowToast.getTextOfLatestToast());

        type(R.id.edit1, "13800000001");
        click(R.id.send_code);
        waitFor(() -> !screen.findViewById(R.id.send_code).isEnabled());
        assertNull("a known phone gets its code without sign-up", shadowOf(screen).getNextStartedActivityForResult());
        // The login checks run in order: the agreement first, then the empty code, and each
        // failure shows its own toast.
        click(R.id.btn_login);
        assertEquals(string(R.string.privacy_policy_user_agreement_hint), ShadowToast.getTextOfLatestToast());
        click(R.id.tv_privacy_policy);
        click(R.id.btn_login);
        assertEquals(string(R.string.input_account_code_), ShadowToast.getTextOfLatestToast());

        type(R.id.edit2, "wrong");
        click(R.id.btn_login);
        // A wrong code reaches the server, and the server's error text is shown as the toast; no
        // token is saved.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", saved("token"));
    }

    @Test
    public void theUserIdAndPasswordFormLogsInOrShowsTheServersMessage() {
        openTab(R.id.logn_2);
        screen = open(LoginActivityForCode.class, new Intent()); // opens on the id and password form again
        click(R.id.tv_privacy_policy);
        type(R.id.edit1, "10002");
        type(R.id.edit2, "654321");
        click(R.id.btn_login);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Every dialog shown so far is checked, and no progress dialog may still be showing after
        // the failed login.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("no spinner stays over the form", dialog instanceof CustomProgressDialog && dialog.isShowing());
        }

        type(R.id.edit2, "123456");
        click(R.id.btn_login);
        waitForMain();
        assertEquals("10002", saved("customerId"));
    }

    @Test
    public void aServerErrorOnALoginOrTheCodeSaysTheRequestFailed() {
        String failed = string(R.string.request_fail);
        // All four login-related endpoints are failed, so every button below hits a 500 whichever
        // path it calls.
        for (String path : new String[]{"login", "loginByCode", "checkMobileIsExistence", "sendCodeToBindMobile"}) {
            server.fail("api/customer/" + path, 500);
        }
        screen = open(LoginActivityForCode.class, new Intent());
        click(R.id.tv_privacy_policy);
        type(R.id.edit1, "10002");
        type(R.id.edit2, "123456");
        click(R.id.btn_login);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        click(R.id.logn_2);
        // Both buttons of the code form are tried. The toasts are reset first, so each wait sees a
        // fresh request-failed toast rather than the previous one.
        for (int button : new int[]{R.id.send_code, R.id.btn_login}) {
            ShadowToast.reset();
            type(R.id.edit1, "13800000001");
            // A code is typed so that the login button gets past the empty-code check and reaches
            // the server.
            type(R.id.edit2, "1234");
            click(button);
            waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", saved("token"));
    }
}
