/*
 * Checks gift sending from a user's page. openGiftPanel opens the page and retries the gift button
 * until the popup appears, then lays out the panel so its pager and rows exist. pickGift taps a
 * gift on the first pager page, and drawn describes what a view draws so the rain can be detected.
 * The tests then check the balance, the gifts shown as received, and the refusal when the balance
 * is too small.
 */
package com.example.paychat.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.paychat.AppTest;
import com.example.paychat.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending a gift from a user's page, and the receiver's gifts. */
public class GiftTest extends AppTest {

    /** Opens the user's page and taps the gift button until the catalogue has come and the panel shows. */
    static View openGiftPanel(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivity.class).putExtra("wopcustomerId", userId);
        MyActivity page = open(MyActivity.class, intent);
        // The panel opens only once the gift catalogue has loaded, so each waitFor poll taps again
        // until the popup appears.
        waitFor(() -> {
            page.findViewById(R.id.tv_gift).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View panel = popup.getContentView();
        // The popup is not laid out, and nothing is drawn unless it is, so it is sized to 720x1280
        // by hand.
        panel.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 720, 1280);
        return panel;
    }

    static void pickGift(View panel, int index) {
        ViewPager pager = panel.findViewById(R.id.cvp_layout_gift);
        // The pager's first child is the first page of gifts, a RecyclerView.
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        page.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    /** What the view draws, as Robolectric describes it (the bitmaps drawn name their resources). */
    static String drawn(View view) {
        // createBitmap throws on a zero width or height, so the view must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas).getDescription();
    }

    @Test
    public void sendingAGiftLowersMyBalanceRainsAndReachesTheReceiver() throws Exception {
        logIn("13800000002");
        View panel = openGiftPanel("10001");
        RecyclerView firstPage = (RecyclerView) ((ViewPager) panel.findViewById(R.id.cvp_layout_gift)).getChildAt(0);
        assertEquals("six gifts on the first page", 6, firstPage.getAdapter().getItemCount());

        pickGift(panel, 1);   // 棒棒糖, 20
        panel.findViewById(R.id.btn_gift_send).performClick();
        View rain = panel.findViewById(R.id.rv_giftall_gift);
        // the gift's image rains down (task by task: the rain is over within one idle of the looper)
        long end = System.currentTimeMillis() + 10_000;
        while (!drawn(rain).contains("yb2")) {
            assertTrue("no rain", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        TextView balance = panel.findViewById(R.id.tv_gift_balance);
        // A 20-coin gift leaves 980.0, so the balance was 1000.
        assertEquals("980.0 coins", balance.getText().toString());

        GiftsReceivedActivity herGifts = open(GiftsReceivedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftsReceivedActivity.class).putExtra("customerId", "10001"));
        RecyclerView received = herGifts.findViewById(R.id.recyclerView);
        // The receiver's gift list shows the gift just sent.
        waitFor(() -> received.getAdapter().getItemCount() == 1);

        // Logs in as the receiver to see her own record of received gifts.
        logIn("13800000001");
        RecyclerView record = open(ReceivedGiftRecordActivity.class, new Intent()).findViewById(R.id.recyclerView);
        waitFor(() -> record.getAdapter().getItemCount() == 1);
    }

    @Test
    public void tooLittleBalanceSendsNothing() throws Exception {
        logIn("13800000004");   // 50 coins
        View panel = openGiftPanel("10003");
        pickGift(panel, 2);   // 香水, 66
        panel.findViewById(R.id.btn_gift_send).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // 50 coins are less than the 66 the gift costs, so nothing is sent and the top-up toast
        // shows.
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
    }
}
