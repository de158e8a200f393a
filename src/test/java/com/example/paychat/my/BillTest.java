/*
 * Exercises BillActivity's bill lists per bill type against the test server. Gifts, a recharge
 * order and a cash withdrawal are first created through Service, and the bills screen then lists
 * them. showType taps a type in the activity's type list, shownList finds the list of the visible
 * type fragment, and pull drags the refresh layout: downward refreshes and upward loads more. The
 * tests cover page sizes, empty types, failed refresh and load-more followed by a retry, leaving
 * before answers arrive, and recreation of the screen.
 */
package com.example.paychat.my;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bills: what the gifts, the recharge order and the withdrawal left, by type, with refresh and load-more. */
public class BillTest extends AppTest {

    /** A finger drag over the view from y to y + dy. */
    static void pull(View view, float dy) {
        // A down event, ten moves 10 ms apart, and an up event at 110 ms. For dy = −600 the finger
        // goes from y 400 to −200 in steps of 60.
        long t = SystemClock.uptimeMillis();
        float x = 100, y = 400;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The list of the bill type shown now. */
    static RecyclerView shownList(BillActivity bills) {
        // Returns the list of the one visible type fragment; hidden fragments stay in the manager
        // and are skipped.
        for (Fragment f : bills.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Fails the test when no type fragment is visible.
        throw new AssertionError("no bill type shown");
    }

    static int count(RecyclerView list) {
        // Counts 0 when no adapter has been set yet, before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void showType(BillActivity bills, int position) {
        RecyclerView types = bills.findViewById(R.id.recyclerView);
        // The view holder exists only for a type row that is laid out, so the position must be on
        // screen.
        types.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the fragment switch that the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTypeListsWhatTheOtherJobsLeft() throws Exception {
        logIn("13800000002");
        Service service = BaseApplication.retrofit.create(Service.class);
        for (int i = 0; i < 10; i++) {
            // Ten roses and one car give eleven gift bills for the receiving account.
            service.sendGift("10001", "1", 0, "").execute();   // roses, 10 each: she gains 6 each
        }
        service.sendGift("10001", "5", 0, "").execute();        // a car, 520: she gains 312
        logIn("13800000001");
        service.alipayApplyForRecharge(1).execute();
        service.applyOutCash("10001", "100", "2", "", "小美", "mei@example.com").execute();

        BillActivity bills = open(BillActivity.class, new Intent());
        RecyclerView all = shownList(bills);
        // The first page holds 10 bills out of the 12 bills created.
        waitFor(() -> count(all) == 10);
        TextView newest = all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bill_type);
        // The newest bill, the car gift, comes first.
        assertTrue(newest.getText().toString(), newest.getText().toString().startsWith("收到礼物 跑车"));

        View refresh = bills.findViewById(R.id.refreshLayout);
        // Scrolls to the last row so that the upward drag counts as a load-more.
        all.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresh, -600);   // at the end, load more: the 11th
        // Load-more adds page 2, which holds the 11th bill.
        waitFor(() -> count(all) == 11);
        all.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresh, 600);    // at the top, refresh: page 1 again
        // Refresh replaces the list with page 1 again, 10 rows.
        waitFor(() -> count(all) == 10);

        showType(bills, 2);    // gifts
        // The type list's row at position 2 is labelled "Gifts".
        assertEquals("Gifts", ((TextView) ((RecyclerView) bills.findViewById(R.id.recyclerView))
                .findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_bill_tpye)).getText().toString());
        waitFor(() -> count(shownList(bills)) == 10);
        showType(bills, 1);    // calls and chats: none
        // An empty type ends its load with this toast instead of rows.
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(shownList(bills)));
        // The recharge order, though unpaid, shows as one bill.
        showType(bills, 5);    // top-ups: the unpaid order
        waitFor(() -> count(shownList(bills)) == 1);
        showType(bills, 6);    // withdrawals
        waitFor(() -> count(shownList(bills)) == 1);
    }

    /** The rows laid out on a tall screen, where the list scrolls neither way. */
    static int laidOut(RecyclerView list) {
        // Measures and lays out at exactly 1080 × 8000 so that every row fits. The returned child
        // count is the number of rows bound, and the list cannot scroll, so a drag counts as being
        // at both the top and the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getChildCount();
    }

    /** Waits for a load that brings the list to these rows, or for "no data" when it has none. */
    static void loads(RecyclerView list, int rows) {
        // For rows > 0 the wait is for that row count; for 0 it is for the no-data toast, so
        // callers reset the toasts before calling it.
        waitFor(() -> rows > 0 ? count(list) == rows : "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    static void failsWith(String toast) {
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachTypeStopsSpinningWhenARefreshOrLoadMoreFailsAndLoadsTheSamePageAfter() throws Exception {
        logIn("13800000002");
        Service service = BaseApplication.retrofit.create(Service.class);
        // Eleven roses and one perfume give this account 12 gift bills.
        for (int i = 0; i < 11; i++) {
            service.sendGift("10003", "1", 0, "").execute();   // roses: she gains 6 each
        }
        service.sendGift("10003", "3", 0, "").execute();        // perfume: she gains 39.6
        logIn("13800000003");
        BillActivity bills = open(BillActivity.class, new Intent());
        // Rows on the first page per type at index 0 to 6; types 0 and 2 show 10 of 12 bills, and
        // types 5 and 6 show 1 once the order or the withdrawal exists.
        int[] firstPage = {10, 0, 10, 0, 0, 1, 1};
        for (int type = 0; type < 7; type++) {
            ShadowToast.reset();
            showType(bills, type);
            RecyclerView list = shownList(bills);
            ViewGroup refresh = (ViewGroup) list.getParent();
            // Types 5 and 6 start empty, since the recharge order and the withdrawal are made only
            // afterwards.
            loads(list, type == 5 || type == 6 ? 0 : firstPage[type]);
            if (type == 5 || type == 6) {   // a top-up order, a withdrawal: the first page had none
                if (type == 5) service.alipayApplyForRecharge(1).execute();
                else service.applyOutCash("10003", "100", "2", "", "若雪", "xue@example.com").execute();
                // A refresh picks up the new bill.
                pull(refresh, 600);
                loads(list, 1);
            }

            // Status 0 makes the bill request fail as with no network.
            server.fail("api/bill/getBill", 0);
            ShadowToast.reset();
            // Lays out the list so that the drag that follows counts at the end of the list.
            laidOut(list);
            pull(refresh, -600);   // load-more fails
            failsWith("请检查网络");
            server.heal();
            ShadowToast.reset();
            pull(refresh, -600);   // the footer stopped: page 2 again
            // Types with a full first page get page 2, 10 + 2 = 12 rows. The rest have nothing
            // more, so the wait is for the no-data toast.
            loads(list, firstPage[type] == 10 ? 12 : 0);

            server.fail("api/bill/getBill", 0);
            ShadowToast.reset();
            laidOut(list);
            pull(refresh, 600);    // refresh fails
            failsWith("请检查网络");
            // Once the failed refresh has ended, the header no longer shows its refreshing text.
            for (int i = 0; i < refresh.getChildCount(); i++) {
                if (refresh.getChildAt(i) instanceof ClassicsHeader) assertFalse("正在刷新...".equals(((TextView) refresh.getChildAt(i)).getText().toString()));
            }
            // A refresh empties the list before its request is sent, so after a failure no rows
            // are left.
            assertEquals("the list was cleared for the refresh", 0, laidOut(list));
            server.heal();
            ShadowToast.reset();
            pull(refresh, 600);
            // The retry brings the first page back.
            loads(list, firstPage[type]);
        }
    }

    @Test
    public void leavingTheBillsBeforeTheirRequestsAnswerIsQuiet() throws Exception {
        logIn("13800000001");
        for (int type = 0; type < 7; type++) {
            // Even types fail with no network and odd types with HTTP 500, so both failure paths
            // meet a destroyed screen.
            server.fail("api/bill/getBill", type % 2 == 0 ? 0 : 500);   // no network, or a server error
            ActivityController<BillActivity> screen = Robolectric.buildActivity(BillActivity.class, new Intent()).setup();
            showType(screen.get(), type);
            // a refresh or a load-more while the first page is on its way, then the user leaves
            pull((View) shownList(screen.get()).getParent(), type % 2 == 0 ? 600 : -600);
            screen.pause().stop().destroy();
            // The answers come after the destroy; the test passes when nothing throws.
            waitForAnswers();
        }
    }

    @Test
    public void aRecreatedBillScreenShowsOneTypeAtATime() throws Exception {
        logIn("13800000001");
        ActivityController<BillActivity> screen = Robolectric.buildActivity(BillActivity.class, new Intent()).setup();
        showType(screen.get(), 2);
        screen.recreate();   // e.g. a rotation: the manager restores the two types added so far
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // Before recreation only type 0, shown first, and type 2 had been added, so two
            // fragments are restored.
            assertEquals(2, screen.get().getSupportFragmentManager().getFragments().size());
            // Includes types already restored and a type not yet added, and each switch must leave
            // exactly one type visible.
            for (int type : new int[] {0, 6, 2}) {
                showType(screen.get(), type);
                int shown = 0;
                for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                    if (f.isVisible()) shown++;
                }
                assertEquals(1, shown);
            }
        } finally {
            // The screen is destroyed even when an assertion fails.
            screen.pause().stop().destroy();
        }
    }
}
