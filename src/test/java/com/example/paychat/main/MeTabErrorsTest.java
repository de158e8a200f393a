/*
 * Checks how the Me tab of MainActivity behaves when the server fails or has not answered yet.
 * server.fail makes an endpoint answer with the given HTTP status, or with no network when the
 * status is 0, and server.heal undoes that. The tests check that a failure shows the request_fail
 * toast and leaves the earlier value in place (the price, the online switch), that recharge opens
 * only once the balance is known, and that answers arriving after the screen is destroyed cause no
 * error.
 */
package com.example.paychat.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.my.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab (MyFragment) when the server answers with an HTTP error or not yet. */
public class MeTabErrorsTest extends AppTest {

    /**
     * Opens MainActivity and switches to the Me tab, which starts the tab's requests.
     */
    static MainActivity openMeTab() {
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_tab_mine));
        return main;
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when there is
     * none. The loop condition tests for ViewGroup on each pass, so a leaf view ends the loop at
     * once.
     */
    static EditText editIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void anHttpErrorOnTheReferralsOrTheNewPriceShowsTheRequestFailure() throws Exception {
        logIn("13800000001");
        // Only the referral request fails; the price still loads, so the toast and the price "120"
        // are both expected.
        server.fail("api/customerRelation/getShareReward", 500);
        MainActivity main = openMeTab();
        String failed = main.getString(R.string.request_fail);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()) && text(main, R.id.price_editText).equals("120"));

        // Clears the earlier toast so that the wait below sees only the toast from the failed
        // save.
        ShadowToast.reset();
        server.fail("api/postingManage/setPostPrice", 500);
        tap(main.findViewById(R.id.price_editText));
        AlertDialog dialog = latestAlert();
        // The price dialog's input is found by searching its decor view.
        editIn(dialog.getWindow().getDecorView()).setText("200");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // A failed save keeps the old price of 120 instead of showing the typed 200.
        assertEquals("120", text(main, R.id.price_editText));
    }

    @Test
    public void goingOfflineWithoutANetworkLeavesTheSwitchOnline() throws Exception {
        logIn("13800000001");
        MainActivity main = openMeTab();
        SwitchCompat online = main.findViewById(R.id.video_switch);
        // The switch starts checked once the profile says the user is online.
        waitFor(online::isChecked);
        // Status 0 means no network for the online-state request.
        server.fail("api/customer/updateOnle", 0);
        tap(online);
        String failed = main.getString(R.string.request_fail);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // The tap is undone after the failure, so the switch still shows online.
        assertTrue(online.isChecked());
    }

    @Test
    public void rechargeTappedBeforeTheBalanceCameOpensOnceItHas() throws Exception {
        logIn("13800000002");
        server.fail("api/account/getMyBal", 0);
        MainActivity main = openMeTab();
        tap(main.findViewById(R.id.recharge));
        // With no balance loaded yet, the recharge tap starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        server.heal();
        // This tap comes with the server healed; the test then waits for the balance before
        // tapping again.
        tap(main.findViewById(R.id.recharge));
        waitFor(() -> text(main, R.id.balance).equals("1000.00"));
        tap(main.findViewById(R.id.recharge));
        Intent recharge = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The extra carries the balance as a double string, "1000.0", while the screen shows two
        // decimals, "1000.00".
        assertEquals("1000.0", recharge.getStringExtra("balance"));
    }

    /** The user leaves while the Me tab's requests are on their way: their answers find no screen and are dropped. */
    @Test
    public void leavingRightAfterOpeningTheMeTabIsQuiet() throws Exception {
        logIn("13800000001");
        // setup runs the activity through create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // Lets MainActivity's own first requests finish, so only the Me tab's requests are pending
        // at the destroy.
        waitForAnswers();
        main.get().findViewById(R.id.tv_tab_mine).performClick();
        main.pause().stop().destroy();
        // The answers come after the destroy; the test passes as long as nothing throws while
        // handling them.
        waitForAnswers();
    }
}
