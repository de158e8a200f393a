/*
 * Tests the withdrawal form: the local check on each field and on the allowed amount range, the
 * server's refusal when gains are too low, a server error, and a successful request whose lower
 * gains show when the form is reopened. openForm waits for the gains label to load before
 * returning. fill writes the three boxes, presses submit and idles the looper, so local toasts can
 * be read at once.
 */
package com.example.paychat.my;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawal of gains: the form's checks, the server's range, and the request that lowers the gains. */
public class WithdrawalTest extends AppTest {

    static WithdrawalActivity openForm() {
        WithdrawalActivity screen = open(WithdrawalActivity.class, new Intent());
        TextView earnings = screen.findViewById(R.id.text2);
        // The gains label stays empty until the load returns. Waiting here means every test starts
        // with known gains.
        waitFor(() -> earnings.getText().length() > 0);
        return screen;
    }

    static void fill(WithdrawalActivity screen, String amount, String name, String account) {
        ((EditText) screen.findViewById(R.id.edit1)).setText(amount);
        ((EditText) screen.findViewById(R.id.edit2)).setText(name);
        ((EditText) screen.findViewById(R.id.edit3)).setText(account);
        // The submit button has the btn_go_out id.
        screen.findViewById(R.id.btn_go_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWithdrawalIsRecordedAndLowersTheGains() throws Exception {
        logIn("13800000002");
        // Sends a gift from another account to 10001, giving the account logged in next the gains
        // checked below.
        BaseApplication.retrofit.create(Service.class).sendGift("10001", "5", 0, "").execute();   // 520, she gains 312
        logIn("13800000001");
        WithdrawalActivity screen = openForm();
        assertEquals("312.0", ((TextView) screen.findViewById(R.id.text2)).getText().toString());

        fill(screen, "200", "李小美", "mei@example.com");
        waitFor(screen::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // 312.0 - 200 = 112.0. A fresh form reloads the gains from the server.
        assertEquals("112.0", ((TextView) openForm().findViewById(R.id.text2)).getText().toString());
    }

    @Test
    public void theFormChecksEachFieldAndTheRange() throws Exception {
        logIn("13800000003");
        WithdrawalActivity screen = openForm();
        String coins = screen.getString(R.string.app_currency_2);

        fill(screen, "", "若雪", "xue@example.com");
        // An empty amount gives the toast naming the upper bound, as the lone point does in the
        // last test.
        assertEquals("Withdraw at most 50000.0" + coins, ShadowToast.getTextOfLatestToast());
        fill(screen, "150", "", "xue@example.com");
        assertEquals(screen.getString(R.string.withdrawal_hint_3), ShadowToast.getTextOfLatestToast());
        fill(screen, "150", "若雪", "");
        assertEquals(screen.getString(R.string.withdrawal_hint_4), ShadowToast.getTextOfLatestToast());
        fill(screen, "99", "若雪", "xue@example.com");
        // 99 is below the 100.0 minimum and 50001 is above the 50000.0 maximum. Each message
        // appends its bound and the currency name.
        assertEquals(screen.getString(R.string.withdrawal_hint_5) + "100.0" + coins, ShadowToast.getTextOfLatestToast());
        fill(screen, "50001", "若雪", "xue@example.com");
        assertEquals(screen.getString(R.string.withdrawal_hint_6) + "50000.0" + coins, ShadowToast.getTextOfLatestToast());

        // in range but more than her gains (none): the server refuses and the form stays
        fill(screen, "100", "若雪", "xue@example.com");
        // Amount 100 passes the local checks, so the request is sent and the refusal arrives
        // asynchronously.
        waitFor(() -> "可提现收益不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aLonePointAsksForTheAmountAndAServerErrorSaysTheRequestFailed() throws Exception {
        logIn("13800000003");
        WithdrawalActivity screen = openForm();
        fill(screen, ".", "若雪", "xue@example.com");
        assertEquals("Withdraw at most 50000.0" + screen.getString(R.string.app_currency_2), ShadowToast.getTextOfLatestToast());
        // The apply request answers HTTP 500, so a valid form must show the failure toast and stay
        // open.
        server.fail("api/outCash/applyOutCash", 500);
        fill(screen, "150", "若雪", "xue@example.com");
        waitFor(() -> screen.getString(R.string.request_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
