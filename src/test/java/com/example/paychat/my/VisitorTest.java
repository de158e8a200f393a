/*
 * Tests the visitor list of a given user and holds gesture helpers that other tests reuse. The
 * list is seeded by signing up visitors who each view that user's profile. drag sends a synthetic
 * touch gesture to a refresh layout, and refreshFailsThenLoads uses it to prove a failed refresh
 * ends so a later one can load. The tests page through eleven visits with pull-up loads and
 * pull-down refreshes, including failures injected on the visit-list request.
 */
package com.example.paychat.my;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.bean.User;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.function.account.presenter.LoginPresenter;
import com.example.paychat.util.Service;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** VisitorActivity: who viewed me, newest first, ten a page. */
public class VisitorTest extends AppTest {

    /** Drags the refresh layout by dy pixels (down refreshes, up loads more) and lets go. */
    static void drag(View layout, float dy) {
        // Advancing the main looper first keeps consecutive drags apart, so each is seen as its
        // own gesture.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));  // the last slide settles
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        // Ten MOVE events each move y by dy/10, one millisecond apart. With dy = 3000 the finger
        // passes 1300, 1600 and so on up to 4000; with dy = -3000 it ends at -2000.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, 1000 + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 10, 1000 + dy, 0));
    }

    /**
     * Refreshes a list whose path fails with an HTTP error, then with a lost network: each refresh says the request
     * failed and ends, so the next one, with the path answering again, loads.
     */
    static void refreshFailsThenLoads(View layout, String path, String failed, BooleanSupplier loaded) {
        server.fail(path, 500);
        drag(layout, 3000);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // Clears the recorded toasts. The second failure shows the same text, so without the reset
        // the first toast would already satisfy the next wait.
        ShadowToast.reset();
        server.fail(path, 0);
        drag(layout, 3000);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        server.heal();
        drag(layout, 3000);
        waitFor(loaded);
    }

    /**
     * The row at that position must be bound; otherwise findViewHolderForAdapterPosition returns
     * null and this throws.
     */
    static String rowName(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void elevenVisitorsOfAUserShowNewestFirstTenAPageAndATapOpensTheirPage() throws Exception {
        Service service = BaseApplication.retrofit.create(Service.class);
        for (int i = 1; i <= 11; i++) {
            // Mobile numbers are "139000001" + (10 + i): i = 1 gives 13900000111 and i = 11 gives
            // 13900000121, all distinct. Visitor 11 visits last, so it is the newest.
            User visitor = MeTabTest.signUp("139000001" + (10 + i), "访客" + i, "");
            // Saves the visitor's session, so the next request is made as that visitor.
            new LoginPresenter(RuntimeEnvironment.getApplication(), null).saveUserData(visitor);
            // Each visitor viewing 10001's info records one visit. Eleven visits make one full
            // page of ten plus one row on page two.
            service.findCustomerInfo("10001", "" + visitor.getCustomerId()).execute();
        }
        logIn("13800000002"); // another user's visitors: every page is 10001's
        Intent intent = new Intent().putExtra("customerId", "10001");
        VisitorActivity screen = open(VisitorActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("访客11", rowName(list, 0));
        assertEquals("访客10", rowName(list, 1));

        // Scrolls to the end, so the upward drag loads more instead of moving the list.
        list.scrollBy(0, 100_000);
        drag(screen.findViewById(R.id.refreshLayout), -3000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, 100_000);
        drag(screen.findViewById(R.id.refreshLayout), -3000);
        // A third page has no rows, which shows the no-data toast.
        waitFor(() -> "暂无数据".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        list.scrollBy(0, -100_000);
        drag(screen.findViewById(R.id.refreshLayout), 3000);
        // A pull-down refresh replaces the list with page one, so 11 rows drop back to 10.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("访客11", page.getStringExtra("wnikename"));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAFailedRefreshEmptiesTheList() throws Exception {
        for (int i = 1; i <= 11; i++) {
            // Uses a different number prefix from the first test and records the visits on 10003
            // instead of 10001.
            User visitor = MeTabTest.signUp("139000002" + (10 + i), "来客" + i, "");
            new LoginPresenter(RuntimeEnvironment.getApplication(), null).saveUserData(visitor);
            BaseApplication.retrofit.create(Service.class).findCustomerInfo("10003", "" + visitor.getCustomerId()).execute();
        }
        logIn("13800000002");
        VisitorActivity screen = open(VisitorActivity.class, new Intent().putExtra("customerId", "10003"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View layout = screen.findViewById(R.id.refreshLayout);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        server.fail("api/accessRecord/getAccessMe", 0);
        list.scrollBy(0, 100_000);
        drag(layout, -3000);
        // The failed load is the first toast in this test, so the count reaching 1 marks it.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        server.heal();
        drag(layout, -3000);
        // The failed page was not counted as loaded, so the next pull-up asks for page two again
        // and the list reaches 11 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 11);   // page 2 again

        server.fail("api/accessRecord/getAccessMe", 0);
        list.scrollBy(0, -100_000);
        drag(layout, 3000);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("no rows stay on screen without their data", 0, list.getChildCount());
        server.heal();
        drag(layout, 3000);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }
}
