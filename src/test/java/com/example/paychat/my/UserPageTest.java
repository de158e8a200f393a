/*
 * Robolectric tests of a user's profile page (MyActivity) as another account sees it. Each test
 * seeds posts or private photos through the Retrofit Service under one login, then opens the page
 * under the same or another login, clicks tabs and waits for row counts on the tab lists. Two
 * static helpers do the shared work: rowsOf reads the row count of whichever tab list is on
 * screen, and pageWithEveryTab builds a resumed page with every tab created. Failures for named
 * endpoints are set up with server.fail before a refresh drag or before the page is torn down.
 */
package com.example.paychat.my;

import com.example.paychat.AppTest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.homepage.HomeFeedTest;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.MainActivity;
import com.example.paychat.my.view.UserNewsFragment;
import com.example.paychat.my.view.UserPrivatePhotosFragment;
import com.example.paychat.util.Service;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's page opened from the home feed: profile, the four tabs, and the visit in her visitor list. */
public class UserPageTest extends AppTest {

    /**
     * Returns the item count of the first fragment that is not hidden and whose view holds listId.
     * It returns -1 when no such fragment exists or its list has no adapter yet, so a waitFor on
     * "== 0" cannot pass before the list is attached.
     */
    static int rowsOf(MyActivity page, int listId) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // The short-video and private-photo tabs both use rv_private_photos, so the hidden
            // check is what separates them.
            if (!f.isHidden() && f.getView() != null && f.getView().findViewById(listId) != null) {
                RecyclerView rv = f.getView().findViewById(listId);
                return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
            }
        }
        return -1;
    }

    @Test
    public void tappingAUserOnTheHomeFeedOpensHerPageAndRecordsTheVisit() throws Exception {
        logIn("13800000001");
        Service service = BaseApplication.retrofit.create(Service.class);
        service.post_dynamic_news("10001", "周末去爬山", "").execute();
        service.createPriAlbum("10001", "img/u10001_p1.png").execute();

        // Switching accounts makes the page visit come from a second user, and that visit is what
        // her visitor list later shows.
        logIn("13800000002");
        MainActivity main = open(MainActivity.class, new Intent());
        HomeFeedTest.showsAfterLoad(main, "banner", "若雪", "小美", "大明");
        RecyclerView feed = HomeFeedTest.shownPage(main).getView().findViewById(R.id.recyclerView);
        // The feed loads as banner, 若雪, 小美, 大明, so child 2 is 小美, the name asserted once her page
        // opens.
        feed.getChildAt(2).findViewById(R.id.huodong_ll).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("10001", intent.getStringExtra("wopcustomerId"));

        MyActivity page = open(MyActivity.class, intent);
        TextView city = page.findViewById(R.id.info3);
        // The city is filled in asynchronously. Waiting on it makes sure the profile has loaded
        // before the name and the visitor avatar are checked.
        waitFor(() -> city.getText().toString().endsWith("深圳"));
        assertEquals("小美", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("her visitors show the visit", View.VISIBLE, page.findViewById(R.id.imgHead1_2).getVisibility());

        page.findViewById(R.id.tv_tab_news).performClick();
        waitFor(() -> rowsOf(page, R.id.rv_user_news) == 1);
        page.findViewById(R.id.tv_tab_short_video).performClick();
        // Only one post and one photo were seeded, so the short-video list settles at zero rows.
        waitFor(() -> rowsOf(page, R.id.rv_private_photos) == 0);
        page.findViewById(R.id.tv_tab_private_photos).performClick();
        waitFor(() -> rowsOf(page, R.id.rv_private_photos) == 1);

        page.findViewById(R.id.tv_tab_info).performClick();
        page.findViewById(R.id.ll_go_2).performClick();
        VisitorActivity visitors = UserSearchTest.next(page, VisitorActivity.class);
        RecyclerView list = visitors.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        UserSearchTest.list(visitors);
        assertEquals("阿强", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aRefreshOfHerPostsLeavesNoRowsWithoutData() throws Exception {
        logIn("13800000003");
        BaseApplication.retrofit.create(Service.class).post_dynamic_news("10003", "雨天读书", "").execute();
        MyActivity page = WatchShortVideoTest.page("10003", R.id.tv_tab_news);
        waitFor(() -> rowsOf(page, R.id.rv_user_news) == 1);
        // Only the refresh request fails, after the first load has already shown one row.
        server.fail("api/action/findMyAction", 0);
        VisitorTest.drag(page.findViewById(R.id.refreshLayout), 3000);
        // Running the main looper lets the failed response be delivered before the rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserNewsFragment) assertEquals(0, ((RecyclerView) f.getView().findViewById(R.id.rv_user_news)).getChildCount());
        }
    }

    /**
     * setup() takes the activity through create, start and resume. Tapping each tab then creates
     * its fragment. The caller owns the returned controller and ends its lifecycle.
     */
    static ActivityController<MyActivity> pageWithEveryTab(String customerId) {
        ActivityController<MyActivity> page = Robolectric.buildActivity(MyActivity.class,
                new Intent().putExtra("wopcustomerId", customerId).putExtra("wsex", "0").putExtra("wage", "23")).setup();
        for (int tab : new int[]{R.id.tv_tab_news, R.id.tv_tab_short_video, R.id.tv_tab_private_photos}) {
            tap(page.get().findViewById(tab));
        }
        return page;
    }

    @Test
    public void herPageRecreatedAfterARotationKeepsHerTabs() throws Exception {
        logIn("13800000002");
        BaseApplication.retrofit.create(Service.class).createPriAlbum("10002", "img/u10002_p1.png").execute();
        ActivityController<MyActivity> page = pageWithEveryTab("10002");
        // Recreating rebuilds the activity from its saved state, including the tab fragments.
        page.recreate();
        try {
            int restored = 0;
            for (Fragment f : page.get().getSupportFragmentManager().getFragments()) {
                if (!(f instanceof UserPrivatePhotosFragment)) continue;
                RecyclerView photos = f.getView().findViewById(R.id.rv_private_photos);
                waitFor(() -> photos.getAdapter().getItemCount() == 1);   // her id came back with the tab
                restored++;
            }
            assertTrue(restored > 0);
        } finally {
            // The activity is torn down even when an assertion fails.
            page.pause().stop().destroy();
        }
    }

    @Test
    public void leavingHerPageBeforeHerListsFailIsQuiet() throws Exception {
        logIn("13800000002");
        server.fail("api/shortVideo/fetchList", 500);
        server.fail("api/priphoto/getPriPhotoList", 0);
        // The page is destroyed while the failing list requests may still be pending.
        // waitForAnswers lets those responses arrive afterwards, and the test passes if nothing
        // throws.
        pageWithEveryTab("10001").pause().stop().destroy();
        waitForAnswers();
    }
}
