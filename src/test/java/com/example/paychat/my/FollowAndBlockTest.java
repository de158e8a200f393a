/*
 * Checks following and blocking from a user's page and how the home lists react. openRow taps a
 * feed row and waits until the opened page has loaded its fan count, so its buttons show the
 * server's state. After each change the home feed is pulled to refresh and compared with
 * showsAfterLoad. Search and the blacklist are also checked for a blocked user.
 */
package com.example.paychat.my;

import com.example.paychat.AppTest;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.paychat.homepage.HomeFeedTest.pull;
import static com.example.paychat.homepage.HomeFeedTest.showsAfterLoad;
import static com.example.paychat.homepage.HomeFeedTest.shownPage;
import com.example.paychat.homepage.HomeFeedTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Following a user from her page puts her in the home "following" tab; blocking her takes her out of the lists. */
public class FollowAndBlockTest extends AppTest {

    /** Taps the row at the given position of the shown home tab and opens the user's page. */
    static MyActivity openRow(MainActivity main, int position) {
        // Rows are read by child index, which matches the adapter position only while the list is
        // not scrolled; position 0 is the banner.
        RecyclerView feed = shownPage(main).getView().findViewById(R.id.recyclerView);
        feed.getChildAt(position).findViewById(R.id.huodong_ll).performClick();
        MyActivity page = open(MyActivity.class, shadowOf(main).getNextStartedActivity());
        // 0 is View.VISIBLE; the fan count text appears only once the page's data has loaded.
        waitFor(() -> page.findViewById(R.id.tv_fans).getVisibility() == 0 && ((TextView) page.findViewById(R.id.tv_fans)).getText().length() > 0);
        return page;
    }

    static String text(MyActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void followingShowsHerInTheFollowingTabAndUnfollowingTakesHerOut() throws Exception {
        logIn("13800000002");
        MainActivity main = open(MainActivity.class, new Intent());
        showsAfterLoad(main, "banner", "若雪", "小美", "大明");
        MyActivity page = openRow(main, 2);
        // Not followed yet: the button offers to follow.
        assertEquals(page.getString(R.string.filter_attention), text(page, R.id.tv_attention));
        page.findViewById(R.id.tv_attention).performClick();
        waitFor(() -> text(page, R.id.tv_attention).equals(page.getString(R.string.focused)));
        // Following raises her fan count from 0 to 1.
        assertEquals(page.getString(R.string.user_fans_) + 1, text(page, R.id.tv_fans));
        page.finish();

        // ll_5 is the following tab.
        HomeFeedTest.tap(main, R.id.ll_5);
        showsAfterLoad(main, "小美");
        MyActivity again = openRow(main, 0);
        assertEquals("the page knows she is followed", again.getString(R.string.focused), text(again, R.id.tv_attention));
        again.findViewById(R.id.tv_attention).performClick();
        waitFor(() -> text(again, R.id.tv_attention).equals(again.getString(R.string.filter_attention)));
        again.finish();
        // Pulls the feed down 600 to refresh it.
        pull(main, 600);
        // An empty list shows the no-data toast, and the feed shows no rows.
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        showsAfterLoad(main);
    }

    @Test
    public void blockingHerTakesHerOutOfTheFeedAndTheSearchUntilUnblocked() throws Exception {
        logIn("13800000004");
        MainActivity main = open(MainActivity.class, new Intent());
        showsAfterLoad(main, "banner", "若雪", "小美", "阿强");
        MyActivity page = openRow(main, 1);
        page.findViewById(R.id.tv_block).performClick();
        // Blocking asks for confirmation first.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(page, R.id.tv_block).equals(page.getString(R.string.user_unblock)));

        pull(main, 600);
        // After the refresh, the blocked user is gone from the feed.
        showsAfterLoad(main, "banner", "小美", "阿强");
        SearchUserActivity search = open(SearchUserActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_search)).setText("若雪");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> search.getString(R.string.no_data).equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView blacklist = open(BlacklistActivity.class, new Intent()).findViewById(R.id.recyclerView);
        // The adapter is set only once the blacklist has loaded, so it is checked for null first.
        waitFor(() -> blacklist.getAdapter() != null && blacklist.getAdapter().getItemCount() == 1);

        // Unblocking needs no confirmation.
        page.findViewById(R.id.tv_block).performClick();
        waitFor(() -> text(page, R.id.tv_block).equals(page.getString(R.string.user_block)));
        pull(main, 600);
        showsAfterLoad(main, "banner", "若雪", "小美", "阿强");
    }
}
