/*
 * Drives MainActivity's Me tab against the test server from AppTest and checks what it loads and
 * where its buttons lead. signUp builds accounts through the service API, and openMeTab opens the
 * activity on that tab. Every test logs in before it opens a screen, then polls with waitFor until
 * the server-fed labels settle, and only then asserts. editIn and answerDialog fill in and confirm
 * the price dialog, which has no id on its text box.
 */
package com.example.paychat.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.bean.User;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.MainActivity;
import com.example.paychat.util.Service;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab of MainActivity: profile, balance, referral earnings and the function grid. */
public class MeTabTest extends AppTest {

    /** Signs up a new man through the code login, invited by the given code. */
    public static User signUp(String mobile, String nickName, String inviteCode) throws Exception {
        // A new service proxy is made from the shared Retrofit instance on each call, and
        // execute() runs each request on this thread. get_code must come first, because it makes
        // the server issue the SMS code that server.smsCode reads back for the login.
        Service service = BaseApplication.retrofit.create(Service.class);
        service.get_code(nickName, mobile, "1", inviteCode).execute();
        // The returned user carries getInviteCode, so a second signUp can be invited by the first
        // and build a two-level chain.
        return service.loginbycode(nickName, mobile, server.smsCode(mobile), "15", "1", "", "", "", "")
                .execute().body().getData();
    }

    /** Clicks and lets the main looper run, as a user's next tap comes after the frame (ButterKnife drops taps within one). */

    static MainActivity openMeTab() {
        // The tap lets the main looper run after the click, so the tab's views exist before any
        // test reads them.
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_tab_mine));
        return main;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theMeTabShowsMyProfileBalanceAndBothReferralLevels() throws Exception {
        // With these two sign-ups, the assertions below expect the logged-in account to see one
        // direct referral (the first sign-up) and one second-level referral (the second).
        User one = signUp("13900000011", "小一", "QIANG2");
        signUp("13900000012", "小二", one.getInviteCode());
        logIn("13800000002");

        MainActivity main = openMeTab();
        // Balance and referral counts arrive asynchronously. Waiting on both keeps the asserts
        // below from reading placeholder text.
        waitFor(() -> text(main, R.id.balance).equals("1000.00") && text(main, R.id.tv_people_num_level_2).equals("1"));
        assertEquals("阿强", text(main, R.id.name));
        assertEquals("♂28", text(main, R.id.sex_age));
        assertEquals("1", text(main, R.id.tv_people_num));
        assertEquals("10%", text(main, R.id.tv_push_rate));
        assertEquals("5%", text(main, R.id.tv_push_rate_level_2));
        // The pushed-user list holds one row, matching the direct-referral count of "1".
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_pushed_user)).getAdapter().getItemCount());

        tap(main.findViewById(R.id.llbtn_bbx3));
        Intent visitors = shadowOf(main).getNextStartedActivity();
        assertEquals(VisitorActivity.class.getName(), visitors.getComponent().getClassName());
        // The visitor screen gets the logged-in account's id as a string extra.
        assertEquals("10002", visitors.getStringExtra("customerId"));
        tap(main.findViewById(R.id.llbtn_bbx7));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.ll_pushed_user_level_2));
        // The second-level list is told apart only by relationType 2. The default of 0 makes a
        // missing extra fail the assert.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("relationType", 0));
    }

    /** The first EditText under a view: the dialogs here build theirs without an id. */
    static EditText editIn(View view) {
        // Searches depth first and returns the first match in child order, or null when the tree
        // has none. answerDialog relies on a match being present.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types into the latest AlertDialog's text box and presses OK. */
    static void answerDialog(String text) {
        AlertDialog dialog = latestAlert();
        editIn(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK handler posted, so the toast or server request it starts is
        // under way before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWomanSetsHerVideoPriceWithin100To800AndGoesOffline() throws Exception {
        logIn("13800000001");
        MainActivity main = openMeTab();
        SwitchCompat online = main.findViewById(R.id.video_switch);
        // The price of 120 and the checked switch both come from the server, so the test waits for
        // both before typing.
        waitFor(() -> text(main, R.id.price_editText).equals("120") && online.isChecked());

        tap(main.findViewById(R.id.price_editText));
        // 801 and 99 sit just outside the two bounds and 800 sits on the upper one, so each side
        // of the range is tried.
        answerDialog("801");
        assertEquals("The price can be at most 800 coins", ShadowToast.getTextOfLatestToast());
        tap(main.findViewById(R.id.price_editText));
        answerDialog("99");
        assertEquals("The price must be at least 100 coins", ShadowToast.getTextOfLatestToast());
        tap(main.findViewById(R.id.price_editText));
        answerDialog("800");
        waitFor(() -> text(main, R.id.price_editText).equals("800"));
        Service service = BaseApplication.retrofit.create(Service.class);
        // Reads the price back from the server, proving the dialog saved it and did not only
        // change the label.
        assertEquals(800, service.getPostPrice("10001").execute().body().getData().getPrice());

        tap(online);
        // The switch flips at once on tap. The server side is checked separately below, by
        // polling.
        assertFalse(online.isChecked());
        // Polls the status another account sees for 10001, so the offline change must have reached
        // the server.
        waitFor(() -> serviceStatusSeenBy10002() == 0);
    }

    private static int serviceStatusSeenBy10002() {
        try {
            return BaseApplication.retrofit.create(Service.class).findCustomerInfo("10001", "10002").execute()
                    .body().getData().getCustomerInfo().getService_status();
        } catch (java.io.IOException e) {
            // Wrapping the IOException lets this method sit inside waitFor's lambda, which cannot
            // throw checked exceptions.
            throw new AssertionError(e);
        }
    }
}
