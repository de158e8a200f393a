/*
 * Exercises RechargeActivity's price list and both payment methods. Orders are made on the server
 * but stay unpaid until the test calls server.markPaid. balanceShown reads the balance through a
 * freshly opened WithdrawalActivity, so each call shows what the server holds at that moment.
 * weChatAnswer sends a PayResp through the WeChat SDK's own message channel to WXPayEntryActivity
 * and returns the intent Robolectric captured. Further tests cover server errors on both order
 * endpoints and a failed price list, after which no tap starts anything.
 */
package com.example.paychat.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge: the amounts, an Alipay order that stays unpaid until the test marks it paid. */
public class RechargeTest extends AppTest {

    /**
     * A new screen on each call makes it load the balance from the server again; waiting for
     * non-empty text skips the empty label shown before the load.
     */
    static String balanceShown() {
        WithdrawalActivity screen = open(WithdrawalActivity.class, new Intent());
        TextView charged = screen.findViewById(R.id.text1);
        waitFor(() -> charged.getText().length() > 0);
        return charged.getText().toString();
    }

    @Test
    public void anAlipayOrderLeavesTheBalanceUntilItIsPaid() throws Exception {
        logIn("13800000002");
        RechargeActivity screen = open(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("balance", "1000.0"));
        // The label shows the extra at once, before any request.
        assertEquals("1000.0", ((TextView) screen.findViewById(R.id.balance)).getText().toString());
        RecyclerView amounts = screen.findViewById(R.id.recyclerView);
        // Three prices are expected from the server; positions below index into them.
        waitFor(() -> amounts.getAdapter().getItemCount() == 3);

        amounts.findViewHolderForAdapterPosition(1).itemView.performClick();   // 300 coins
        screen.findViewById(R.id.btn_ok).performClick();
        String failed = screen.getString(R.string.pay_result_fail);
        // Nothing completes the Alipay payment here, so the screen shows the failure toast and
        // stays open.
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("not paid, the screen stays", !screen.isFinishing());
        String orderId = server.lastOrderId(10002);
        assertNotNull("the order was made", orderId);
        assertEquals("1000.0", balanceShown());

        // markPaid returns true when it finds the order. The balance then reads 1300.0, that is
        // 1000.0 plus the 300 chosen.
        assertTrue(server.markPaid(orderId));
        assertEquals("1300.0", balanceShown());
    }

    /** WeChat answers the app as it does: through the SDK's own channel, to WXPayEntryActivity. */
    static Intent weChatAnswer(int errCode, String prepayId) {
        // The response is written into a Bundle the way the SDK carries it; errCode and prepayId
        // are what WXPayEntryActivity receives.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        // The content carries the app id from ProjectConfig, and targetClassName routes the
        // message to WXPayEntryActivity in this package.
        args.content = "weixin://sendresp?appid=" + ProjectConfig.getAppId();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // MMessageActV2.send starts an activity, which Robolectric records instead of running; the
        // test then opens that intent itself.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aWeChatOrderThatFailsShowsTheResultAndLeavesTheBalance() throws Exception {
        logIn("13800000004");
        RechargeActivity screen = open(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("balance", "50.0"));
        RecyclerView amounts = screen.findViewById(R.id.recyclerView);
        waitFor(() -> amounts.getAdapter().getItemCount() == 3);
        screen.findViewById(R.id.ll_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per frame
        // Without a tap on the list, the default amount is used. The balance below goes from 50.0
        // to 110.0 only after markPaid.
        screen.findViewById(R.id.btn_ok).performClick();   // 60 coins
        waitFor(() -> server.lastOrderId(10004) != null);

        // errCode -1 is sent as a failed payment for the order just made, whose id is passed as
        // the prepayId.
        WXPayEntryActivity result = open(WXPayEntryActivity.class, weChatAnswer(-1, server.lastOrderId(10004)));
        assertEquals(result.getString(R.string.pay_result_fail), ((TextView) result.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("50.0", balanceShown());
        assertTrue(server.markPaid(server.lastOrderId(10004)));
        assertEquals("110.0", balanceShown());
    }

    @Test
    public void aServerErrorOnAnAlipayOrAWeChatOrderSaysTheRequestFailed() throws Exception {
        logIn("13800000002");
        server.fail("api/pay/sdk/alipay/applyForRecharge", 500);
        server.fail("api/pay/sdk/wechat/applyForRecharge", 500);
        RechargeActivity screen = open(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("balance", "1000.0"));
        RecyclerView amounts = screen.findViewById(R.id.recyclerView);
        waitFor(() -> amounts.getAdapter().getItemCount() == 3);
        String failed = screen.getString(R.string.request_fail);
        // Each method is picked in turn. Clearing toasts first keeps the previous round's failure
        // toast from satisfying this round's wait.
        for (int method : new int[]{R.id.ll_alipay, R.id.ll_wechat}) {
            ShadowToast.reset();
            tap(screen.findViewById(method));
            tap(screen.findViewById(R.id.btn_ok));
            waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void withoutPricesAnotherMethodOrPayDoNothing() throws Exception {
        logIn("13800000002");
        server.fail("api/rechargePricing/getPricingList", 500);
        // With the price list failing, the adapter stays empty, so there is no amount to pay.
        RechargeActivity screen = open(RechargeActivity.class, new Intent().putExtra("balance", "0"));
        waitFor(() -> screen.getString(R.string.request_fail).equals(ShadowToast.getTextOfLatestToast()));
        tap(screen.findViewById(R.id.ll_wechat));
        tap(screen.findViewById(R.id.btn_ok));
        // Neither tap may start an activity, and getNextStartedActivity returns null when none was
        // started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
