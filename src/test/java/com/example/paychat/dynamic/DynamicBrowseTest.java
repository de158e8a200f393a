/*
 * Exercises the Trend tab against the posts this class puts on its server: post() logs in as a
 * seeded account and posts through the app's Retrofit service, so a later logIn decides who is
 * viewing. Posts stay on the server for the rest of the class, because AppTest starts one server
 * per class; the counts in one test therefore rely on the other test removing its post. label and
 * text read a row's button caption and post text, while page and pull from
 * PostAndBrowseDynamicTest find and drag the pages.
 */
package com.example.paychat.dynamic;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.MainActivity;
import com.example.paychat.util.Service;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.example.paychat.dynamic.PostAndBrowseDynamicTest.page;
import static com.example.paychat.dynamic.PostAndBrowseDynamicTest.pull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, job 1: the Trend tab's pages, ten posts a page, load-more, refresh, and the nearby page. */
public class DynamicBrowseTest extends AppTest {

    /**
     * Logs in first so the posts carry that account's customer id; each text is the mobile plus "
     * #" and its index, so with 11 posts "13800000001 #10" is the last one made. Responses are not
     * checked.
     */
    public static void post(String mobile, int count) throws Exception {
        String id = "" + logIn(mobile).getCustomerId();
        for (int i = 0; i < count; i++) {
            BaseApplication.retrofit.create(Service.class).post_dynamic_news(id, mobile + " #" + i, "").execute();
        }
    }

    @Test
    public void bothPagesLoadMoreAndRefreshAndTheNearbyPageKeepsToMyCity() throws Exception {
        post("13800000003", 1);   // Guangzhou
        post("13800000001", 11);  // Shenzhen, as the viewer
        logIn("13800000002");
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tab_trend).performClick();
        View all = page(main, AllDynamicFragment.class).getView();
        RecyclerView allList = all.findViewById(R.id.recyclerView);
        // Twelve posts exist (1 + 11), but the first page holds ten and the newest comes first,
        // hence #10 at position 0.
        waitFor(() -> allList.getAdapter().getItemCount() == 10);
        assertEquals("13800000001 #10", text(allList, 0));
        assertEquals("a man does not post", View.GONE, all.findViewById(R.id.post_comment).getVisibility());
        View row = allList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("the gift button, then the call button", Arrays.asList(main.getString(R.string.send_gift), main.getString(R.string.video_call)),
                Arrays.asList(label(row, R.id.ll_btn_3), label(row, R.id.ll_btn_4)));

        // A negative drag loads more: the 10 shown plus the remaining 2 give 12.
        pull(all.findViewById(R.id.refreshLayout), -2000);
        waitFor(() -> allList.getAdapter().getItemCount() == 12);
        // No third page exists, so the app only toasts no_data and the count stays at 12.
        pull(all.findViewById(R.id.refreshLayout), -2000);
        String noData = RuntimeEnvironment.getApplication().getString(R.string.no_data);
        waitFor(() -> noData.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, allList.getAdapter().getItemCount());
        // A downward drag refreshes and replaces the list with the first page again, 10 rows.
        pull(all.findViewById(R.id.refreshLayout), 2000);
        waitFor(() -> allList.getAdapter().getItemCount() == 10);

        // ll_2 in the Trend tab's own view switches to the nearby page.
        main.getSupportFragmentManager().findFragmentByTag("main_tab_1").getView().findViewById(R.id.ll_2).performClick();
        RecyclerView local = page(main, LocalDynamicFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> local.getAdapter().getItemCount() == 10);
        pull(page(main, LocalDynamicFragment.class).getView().findViewById(R.id.refreshLayout), -2000);
        // The nearby page stops at 11 rows, one fewer than the 12 on the all page: the post by
        // 13800000003 is left out, so row 10 is the oldest of 13800000001's eleven.
        waitFor(() -> local.getAdapter().getItemCount() == 11);
        assertEquals("only Shenzhen's posts", "13800000001 #0", text(local, 10));
    }

    /** A refresh empties the list before its page comes: the rows go too, so no tap reaches a post that is gone. */
    @Test
    public void aRefreshThatFailsLeavesNoRowOfTheEmptiedList() throws Exception {
        post("13800000004", 1);   // taken back in the end: the other test counts the posts
        logIn("13800000002");
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tab_trend).performClick();
        View all = page(main, AllDynamicFragment.class).getView();
        RecyclerView allList = all.findViewById(R.id.recyclerView);
        waitFor(() -> allList.getAdapter().getItemCount() == 1);
        // From here on, requests to the area list path fail, so the refresh below gets no page.
        server.fail("api/action/areaList", 0);
        pull(all.findViewById(R.id.refreshLayout), 2000);
        String failed = main.getString(R.string.request_fail);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // Forces a layout pass so the RecyclerView applies the emptied adapter to its children;
        // without it, rows from before the refresh could still be attached.
        allList.measure(View.MeasureSpec.makeMeasureSpec(allList.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(allList.getHeight(), View.MeasureSpec.EXACTLY));
        allList.layout(allList.getLeft(), allList.getTop(), allList.getRight(), allList.getBottom());
        // Taps any row still attached; none should be, as the next assertion checks.
        for (int i = 0; i < allList.getChildCount(); i++) {
            allList.getChildAt(i).performClick();
        }
        assertEquals(0, allList.getChildCount());
        // The area list answers again before the cleanup requests run.
        server.heal();
        logIn("13800000004");
        Service service = BaseApplication.retrofit.create(Service.class);
        // Deletes the first entry of findMyAction's first page of ten, which is taken as the post
        // made at the start of this test.
        service.deleteByActionId("" + service.findMyAction("10004", 1, 10).execute().body().getData().get(0).getAction_id()).execute();
    }

    @Test
    public void anEmptyPostIsRefusedOnTheScreen() throws Exception {
        logIn("13800000001");
        ReleaseNewsActivity release = open(ReleaseNewsActivity.class, new Intent());
        // Nothing was typed in the title, so releasing is refused with a toast and the screen
        // stays open.
        release.findViewById(R.id.tv_release).performClick();
        assertEquals(release.getString(R.string.release_news_empty_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(false, release.isFinishing());
    }

    private static String label(View row, int button) {
        // Each row button is a group whose child at index 1 holds its caption.
        return ((TextView) ((ViewGroup) row.findViewById(button)).getChildAt(1)).getText().toString();
    }

    public static String text(RecyclerView list, int position) {
        // Scrolls and idles the main looper so the row at this position is bound;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text)).getText().toString();
    }
}
