/*
 * Drives the home feed of MainActivity through its HomeFragment against the per-class test server,
 * with a man's account logged in. The tests tap the five tab buttons, drag the refresh layout down
 * and up, use the filter popup and the city picker, and check which rows each tab lists. shownPage
 * finds the pager page the user sees, rows reads that page's list as laid out, and showsAfterLoad
 * polls until the rows match. Server state lasts for the whole class, so tests that bind a
 * followed user unbind again in finally. Paths made to fail with server.fail are restored with
 * heal.
 */
package com.example.paychat.homepage;

import com.example.paychat.AppTest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.HomeFragment;
import com.example.paychat.main.MainActivity;
import com.example.paychat.my.ChooseCityActivity;
import com.example.paychat.util.Service;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed of a man in Shenzhen (10002): five tabs of users, refresh, load-more and the filter. */
public class HomeFeedTest extends AppTest {

    /**
     * MainActivity tags its first bottom tab's fragment this way. A null result makes every helper
     * below throw.
     */
    public static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
    }

    /**
     * Unlike AppTest.tap, this clicks first and idles the main looper only afterwards, so the tab
     * switch and the work it posts run before the method returns.
     */
    public static void tap(MainActivity main, int id) {
        home(main).getView().findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The page the home pager shows (the pager marks it visible to the user). */
    public static Fragment shownPage(MainActivity main) {
        // Pages that were left still sit in the child fragment manager. The first one with a true
        // user-visible hint and a created view is taken as shown.
        for (Fragment f : home(main).getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) return f;
        }
        return null;
    }

    /** The rows of the shown page's list: "banner" or the user's nick name, as laid out on screen. */
    public static List<String> rows(MainActivity main) {
        Fragment page = shownPage(main);
        // Before the pager marks any page, this returns an empty list instead of throwing, so
        // waitFor keeps polling.
        if (page == null) return Collections.emptyList();
        RecyclerView rv = page.getView().findViewById(R.id.recyclerView);
        // A height of 8000 lets every row of these short lists be laid out; only rows that are
        // laid out are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // User rows come in two layouts, with nick_name or tv_name. A row holding xbanner is
            // labelled "banner", and its name is never read. A row with none of these views
            // throws.
            TextView name = row.findViewById(R.id.nick_name) != null ? row.findViewById(R.id.nick_name) : row.findViewById(R.id.tv_name);
            rows.add(row.findViewById(R.id.xbanner) != null ? "banner" : name.getText().toString());
        }
        return rows;
    }

    public static void showsAfterLoad(MainActivity main, String... rows) {
        List<String> expected = Arrays.asList(rows);
        // waitFor gives up with an AssertionError after 10 seconds. Comparing once more turns that
        // timeout into a diff of the expected and actual rows.
        try {
            waitFor(() -> rows(main).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, rows(main));
        }
    }

    /** Drags the shown page's refresh layout by dy (down refreshes, up loads more) and lets go. */
    public static void pull(MainActivity main, int dy) {
        View layout = shownPage(main).getView().findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // Down drags start near the top and up drags near the bottom, so the whole drag stays
        // inside the layout. With dy = -600 the finger moves from 2000 to 1400 in ten steps of 60.
        int y = dy > 0 ? 100 : 2000;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, y, 0));
        for (int step = 1; step <= 10; step++) {
            // The division is by 10f, so step 3 of a drag with dy = 600 reaches y = 100 + 180 =
            // 280. The final ACTION_UP at the full distance, 200 ms after the start, is the
            // release.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, 500, y + dy * step / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 500, y + dy, 0));
    }

    /** A view of the filter popup that HomeFragment shows. */
    public static View filter(int id) {
        // This is the newest popup the application recorded. After a tap on ll_shaixuan that is
        // the filter, but a popup shown later would replace it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void theFiveTabsListUsersFromTheServerAndRefreshAndLoadMore() throws Exception {
        // logIn stores the user as the app does, so MainActivity opens already logged in.
        logIn("13800000002");
        MainActivity main = open(MainActivity.class, new Intent());
        showsAfterLoad(main, "banner", "若雪", "小美", "大明");
        tap(main, R.id.ll_2);
        showsAfterLoad(main, "若雪", "小美", "大明");
        tap(main, R.id.ll_3);
        showsAfterLoad(main, "banner", "小美", "若雪", "大明");
        tap(main, R.id.ll_4);
        showsAfterLoad(main, "banner", "小美");
        tap(main, R.id.ll_5);
        // With nobody followed, the follow tab only shows a toast and lists no rows.
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("he follows nobody yet", Collections.emptyList(), rows(main));

        // The follow is bound straight through the service, so only a pull down makes the tab
        // fetch again.
        BaseApplication.retrofit.create(Service.class).bindRelation("10001", "1").execute();
        pull(main, 600);
        showsAfterLoad(main, "小美");
        ShadowToast.reset();
        // Dragging up asks for page 2, which is empty. The test expects the toast, and the rows
        // loaded so far must stay.
        pull(main, -600);
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("page 2 is empty and the rows stay", Arrays.asList("小美"), rows(main));
        tap(main, R.id.ll_1);
        showsAfterLoad(main, "banner", "若雪", "小美", "大明");
    }

    @Test
    public void theFilterAndTheCityPickerNarrowTheTabThatIsShown() throws Exception {
        logIn("13800000002");
        // The second MainActivity must still start on the first tab's list, so the tab chosen on
        // the first one does not carry over.
        tap(open(MainActivity.class, new Intent()), R.id.ll_5);  // an earlier home left on another tab
        MainActivity main = open(MainActivity.class, new Intent());
        showsAfterLoad(main, "banner", "若雪", "小美", "大明");

        tap(main, R.id.ll_shaixuan);
        // An option of the second group plus OK drops one user from the shown first tab.
        filter(R.id.ll_2_3).performClick();
        filter(R.id.btn_ok).performClick();
        showsAfterLoad(main, "banner", "若雪", "小美");

        tap(main, R.id.ll_shaixuan);
        filter(R.id.ll_1_3).performClick();
        // ll_1_3 does not select anything in the popup; it starts ChooseCityActivity. Robolectric
        // only records the intent, so the test opens that screen itself.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseCityActivity.class.getName(), pick.getComponent().getClassName());
        ChooseCityActivity picker = open(ChooseCityActivity.class, pick);
        ListView cities = picker.findViewById(R.id.lv_city);
        // Picking list position 2 writes the city's name back into the popup's ll_1_3 label before
        // OK commits it.
        cities.performItemClick(null, 2, 2);
        assertEquals("广州市", ((TextView) filter(R.id.ll_1_3)).getText().toString());
        filter(R.id.btn_ok).performClick();
        showsAfterLoad(main, "banner", "若雪");

        // tab 4 (same city) is shown: the price filter reaches it, not the following tab
        tap(main, R.id.ll_4);
        // The city chosen before still applies, so tab 4 shows one user.
        showsAfterLoad(main, "banner", "小美");
        tap(main, R.id.ll_shaixuan);
        filter(R.id.ll_1_1).performClick();
        filter(R.id.ll_3_2).performClick();
        filter(R.id.btn_ok).performClick();
        // Adding the price option leaves tab 4 with the banner only.
        showsAfterLoad(main, "banner");
    }

    /**
     * A filter option counts as picked when its text uses filter_selected_text_color.
     */
    static boolean picked(int id) {
        return ((TextView) filter(id)).getCurrentTextColor() == RuntimeEnvironment.getApplication().getColor(R.color.filter_selected_text_color);
    }

    @Test
    public void onlyOkCommitsTheFilterTheXDropsItAndMenTakeNoPrice() throws Exception {
        logIn("13800000002");
        MainActivity main = open(MainActivity.class, new Intent());
        showsAfterLoad(main, "banner", "若雪", "小美", "大明");
        tap(main, R.id.ll_shaixuan);
        filter(R.id.ll_2_2).performClick();
        filter(R.id.ll_3_2).performClick();
        // Once ll_2_2 is picked, a click on ll_3_2 has no effect: the default ll_3_1 stays picked.
        assertTrue("with men drafted the price stays open", picked(R.id.ll_3_1) && !picked(R.id.ll_3_2));
        filter(R.id.ll_2_3).performClick();
        filter(R.id.ll_3_3).performClick();
        filter(R.id.close).performClick();
        // The X only hides the popup: no screen is started and nothing reloads.
        assertFalse("the X closes it", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(main, R.id.ll_shaixuan);
        // On reopening, the default of each group (ll_2_1 and ll_3_1) is picked again.
        assertTrue("cancel threw the draft away", picked(R.id.ll_2_1) && picked(R.id.ll_3_1));
        filter(R.id.ll_3_3).performClick();   // a price, then men, who take none, then anyone again
        filter(R.id.ll_2_2).performClick();
        filter(R.id.ll_2_1).performClick();
        // OK brings back the full list, so the price picked before men must have been cleared.
        filter(R.id.btn_ok).performClick();
        showsAfterLoad(main, "banner", "若雪", "小美", "大明");
    }

    /** The text of the shown page's refresh header. */
    static String header(MainActivity main) {
        ViewGroup layout = shownPage(main).getView().findViewById(R.id.refreshLayout);
        // Only direct children are searched. The first ClassicsHeader found gives the text, and
        // the helper throws if there is none.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ClassicsHeader) return ((TextView) layout.getChildAt(i)).getText().toString();
        }
        throw new AssertionError("no header");
    }

    /**
     * Parallel arrays indexed by tab: the button, the postingManage path that tab loads, and the
     * rows it shows with 10001 followed.
     */
    static final int[] TABS = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5};
    static final String[] PATHS = {"recommendList", "hotList", "newList", "findPostingByNear", "attentionList"};
    static final String[][] ROWS = {{"banner", "若雪", "小美", "大明"}, {"若雪", "小美", "大明"}, {"banner", "小美", "若雪", "大明"}, {"banner", "小美"}, {"小美"}};

    @Test
    public void onEachTabAFailedLoadMoreAndRefreshStopSpinningAndShowWhatTheListHolds() throws Exception {
        logIn("13800000002");
        BaseApplication.retrofit.create(Service.class).bindRelation("10001", "1").execute();
        MainActivity main = open(MainActivity.class, new Intent());
        try {
            for (int t = 0; t < TABS.length; t++) {
                tap(main, TABS[t]);
                showsAfterLoad(main, ROWS[t]);
                // With 0 as the second argument the test waits for the network toast; the tests
                // that pass 500 wait for the server-error toast instead.
                server.fail("api/postingManage/" + PATHS[t], 0);
                ShadowToast.reset();
                rows(main);         // each pull with every row on screen: the list scrolls neither way
                pull(main, -600);   // load-more fails
                waitFor(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
                ShadowToast.reset();
                rows(main);
                pull(main, 600);    // so does the refresh that follows: the footer has stopped
                waitFor(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
                // The header must have left its refreshing text, which shows that the failed
                // refresh stopped.
                assertFalse(PATHS[t], "正在刷新...".equals(header(main)));
                assertEquals("the list was cleared for the refresh", Collections.emptyList(), rows(main));
                server.heal();
                // After heal, a pull down reloads the tab's full list.
                pull(main, 600);
                showsAfterLoad(main, ROWS[t]);
            }
        } finally {
            // Unbinding in finally keeps the follow tab empty for later tests, even after a failed
            // assertion.
            BaseApplication.retrofit.create(Service.class).bindRelation("10001", "2").execute();   // he follows nobody again
        }
    }

    @Test
    public void aVideoCallThatTheServerRefusesWithAnHttpErrorShowsTheServerErrorOnEachTab() throws Exception {
        logIn("13800000002");
        BaseApplication.retrofit.create(Service.class).bindRelation("10001", "1").execute();
        // Every video check fails with 500 for this test, and finishRequests heals it afterwards.
        server.fail("api/customer/isAllowVideo", 500);
        MainActivity main = open(MainActivity.class, new Intent());
        try {
            for (int t = 0; t < TABS.length; t++) {
                tap(main, TABS[t]);
                showsAfterLoad(main, ROWS[t]);
                RecyclerView list = shownPage(main).getView().findViewById(R.id.recyclerView);
                // Each index in ROWS is also the child index in the list, because rows() laid out
                // every row in order, with the banner first where a tab has one.
                int mei = Arrays.asList(ROWS[t]).indexOf("小美");
                ShadowToast.reset();
                // The video button shows a confirm alert, and only its positive button sends the
                // isAllowVideo request.
                list.getChildAt(mei).findViewById(R.id.post_video).performClick();
                latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                waitFor(() -> "服务器数据异常".equals(ShadowToast.getTextOfLatestToast()));
            }
        } finally {
            BaseApplication.retrofit.create(Service.class).bindRelation("10001", "2").execute();   // he follows nobody again
        }
    }

    @Test
    public void theHotTabShowsItsUsersOnARefreshAfterItsFirstPageFailed() throws Exception {
        logIn("13800000002");
        MainActivity main = open(MainActivity.class, new Intent());
        showsAfterLoad(main, "banner", "若雪", "小美", "大明");
        // The hot list path fails before its tab is first shown, so that tab's first page gets the
        // error.
        server.fail("api/postingManage/hotList", 500);
        tap(main, R.id.ll_2);
        waitFor(() -> "服务器数据异常".equals(ShadowToast.getTextOfLatestToast()));
        server.heal();
        pull(main, 600);
        showsAfterLoad(main, "若雪", "小美", "大明");
    }
}
