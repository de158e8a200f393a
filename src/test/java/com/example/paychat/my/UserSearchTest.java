/*
 * Covers finding users from the home tab: a keyword search whose single result row opens that
 * user's page, and the filter popup that opens a list of men in a chosen city. The static helpers
 * lay out a list at a fixed size so its rows exist as children, read the row names, check and open
 * the next started activity, and find views in the home fragment or the latest popup window. The
 * city test picks a city in a separate picker activity, reopens the filter, and checks that the
 * city reaches the results screen as an intent extra.
 */
package com.example.paychat.my;

import com.example.paychat.AppTest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Finding users: by keyword from the home search bar, and men by city through the home filter. */
public class UserSearchTest extends AppTest {

    public static RecyclerView list(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        // Measures and lays out at exactly 1080 by 8000 pixels, so the RecyclerView binds rows as
        // children even without a real window. names reads only children, so rows beyond 8000
        // pixels would be missed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    public static List<String> names(Activity screen) {
        RecyclerView rv = list(screen);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with an assertion when the next intent targets another class. A null intent throws
        // instead.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    public static View homeView(MainActivity main, int id) {
        // "main_tab_0" is the first tab's fragment tag. A missing fragment or view makes this
        // throw.
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_0").getView().findViewById(id);
    }

    public static View filter(int id) {
        // The filter is a popup window, not an activity, so its views are reached through the
        // latest popup the application shadow recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void aKeywordFindsTheUserAndHerRowOpensHerPage() throws Exception {
        logIn("13800000002");
        MainActivity main = open(MainActivity.class, new Intent());
        homeView(main, R.id.ll_serch).performClick();
        SearchUserActivity search = next(main, SearchUserActivity.class);

        search.findViewById(R.id.tv_search).performClick();
        // An empty keyword is rejected before any request, with the hint toast.
        assertEquals(search.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_search)).setText("小");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> names(search).equals(Arrays.asList("小美")));
        list(search).getChildAt(0).performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), page.getComponent().getClassName());
        // The row passes the user's id as "wopcustomerId", the same extra the short-video tests
        // set to open a page.
        assertEquals("10001", page.getStringExtra("wopcustomerId"));

        ((EditText) search.findViewById(R.id.et_search)).setText("nobody");
        search.findViewById(R.id.tv_search).performClick();
        // An unmatched keyword must clear the earlier row and show the no-data toast.
        waitFor(() -> names(search).isEmpty());
        assertEquals(search.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMenFilterListsTheMenOfTheCityChosen() throws Exception {
        logIn("13800000001");
        MainActivity main = open(MainActivity.class, new Intent());
        homeView(main, R.id.ll_shaixuan).performClick();
        filter(R.id.ll_2_2).performClick();
        filter(R.id.btn_ok).performClick();
        SearchMaleUserActivity men = next(main, SearchMaleUserActivity.class);
        waitFor(() -> names(men).size() == 2);
        // Compared as sets because the test does not fix the order of the two rows.
        assertEquals(new HashSet<>(Arrays.asList("阿强", "大明")), new HashSet<>(names(men)));

        homeView(main, R.id.ll_shaixuan).performClick();
        filter(R.id.ll_1_3).performClick();
        ChooseCityActivity picker = next(main, ChooseCityActivity.class);
        ((ListView) picker.findViewById(R.id.lv_city)).performItemClick(null, 2, 2);
        filter(R.id.ll_2_2).performClick();
        filter(R.id.btn_ok).performClick();
        SearchMaleUserActivity inGuangzhou = next(main, SearchMaleUserActivity.class);
        assertEquals("广州市", inGuangzhou.getIntent().getStringExtra("city"));
        waitFor(() -> names(inGuangzhou).equals(Arrays.asList("大明")));
    }
}
