/*
 * Exercises the ways a viewer finds a live room: the Live tab's free and recommend tabs, the
 * filter popup with city and age range, load-more paging, and the search screen that leads into a
 * room. Two other seeded users open rooms first. A third user then logs in and opens the Live tab,
 * expecting two rooms. Each step taps a control and polls the list adapter's item count before
 * checking row texts. pull feeds raw touch events to the refresh layout to trigger a refresh or a
 * load-more.
 */
package com.example.paychat.live;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.live.view.LiveRoomPlayerActivity;
import com.example.paychat.live.view.SearchLiveRoomActivity;
import com.example.paychat.main.LiveFragment;
import com.example.paychat.my.ChooseCityActivity;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job: find a live room — the Live tab's list, its tabs and filter popup, and the search screen. */
public class FindLiveRoomTest extends LiveTest {

    @Test
    public void viewerFindsRoomsByTabFilterAndSearch() throws Exception {
        // The trailing comments note each anchor's age, city and whether the room is free; the
        // tab, filter and search steps below depend on these seeded values.
        String shenzhen = openRoom("13800000001", "小美的直播", 1);   // 23, 深圳, free
        openRoom("13800000003", "若雪的直播", 0);                    // 25, 广州, paid
        logIn("13800000002");
        LiveFragment live = openLiveTab(2);
        View tab = live.getView();
        RecyclerView list = tab.findViewById(R.id.rv_live_room);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_start_live).getVisibility());

        tap(tab.findViewById(R.id.ll_filter_free));
        // Only the room opened with isFree 1 stays under the free tab.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("小美的直播"), texts(list, R.id.tv_name));
        tap(tab.findViewById(R.id.ll_filter_recommend));
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // filter: "不限" (preselected) is any city
        tap(tab.findViewById(R.id.ll_filter));
        View popup = latestPopup().getContentView();
        tap(popup.findViewById(R.id.btn_confirm));
        // The count is checked only once the latest dialog is no longer showing, so the reload
        // after confirm has finished.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, list.getAdapter().getItemCount());

        // a city from the city list and ages 24-30: confirm reloads the list with them
        tap(tab.findViewById(R.id.ll_filter));
        popup = latestPopup().getContentView();
        popup.findViewById(R.id.tv_filter_city_3).performClick();
        // Tapping the city field starts ChooseCityActivity, and the test expects the "type" extra
        // to be "4" for this picker.
        Intent pick = nextStarted(live.getActivity());
        assertEquals("4", pick.getStringExtra("type"));
        ChooseCityActivity cities = open(ChooseCityActivity.class, pick);
        ListView lv = cities.findViewById(R.id.lv_city);
        // Picking position 2 of the city list writes the full city name back into the popup's city
        // field.
        lv.performItemClick(null, 2, 0);   // 广州
        assertEquals("广州市", ((TextView) popup.findViewById(R.id.tv_filter_city_3)).getText().toString());
        ((RangeSeekBar) popup.findViewById(R.id.rb_age)).setProgress(6, 12);
        // replaceAll removes everything before the first colon, so only the range part of the
        // label is compared, whatever prefix text it has.
        assertEquals(":24-30", ((TextView) popup.findViewById(R.id.tv_age)).getText().toString().replaceAll("^[^:]*", ""));
        tap(popup.findViewById(R.id.btn_confirm));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Only the room whose seeded anchor is 25 and in the chosen city passes both the city
        // filter and the 24-30 age filter.
        assertEquals(Arrays.asList("若雪的直播"), texts(list, R.id.tv_name));
        // A dy of -2000 drags upward to load page 2; the list must keep its single row because
        // that page brings nothing.
        pull(tab.findViewById(R.id.sl_refresh), -2000);   // load more: page 2 is empty
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, list.getAdapter().getItemCount());

        // search by city, then enter the room found
        tap(tab.findViewById(R.id.ll_search));
        SearchLiveRoomActivity search = open(SearchLiveRoomActivity.class, nextStarted(live.getActivity()));
        ((EditText) search.findViewById(R.id.et_search)).setText("深圳");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        // The list is measured and laid out first, so getChildAt(0) returns a bound row; a
        // RecyclerView that was never laid out has no children.
        laidOut(found).getChildAt(0).findViewById(R.id.fl_container).performClick();
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent room = nextStarted(search);
        assertEquals(LiveRoomPlayerActivity.class.getName(), room.getComponent().getClassName());
        // The player must be given the id returned when the first anchor opened her room, which is
        // the one room the city search matched.
        assertEquals(shenzhen, room.getStringExtra("roomId"));
    }

    /** Drags the refresh layout down (dy > 0: refresh) or up (dy < 0: load more). */
    static void pull(View layout, float dy) {
        // All four events share one down time and event time taken from uptimeMillis; only the y
        // coordinate changes between them.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        // The first move covers a tenth of the distance, so the layout sees a small drag before
        // the full one. For example, dy -2000 moves from 1000 to 800 and then to -1000.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 1000 + dy / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 1000 + dy, 0));
        // The UP event at the final position releases the drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000 + dy, 0));
    }
}
