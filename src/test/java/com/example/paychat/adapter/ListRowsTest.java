/*
 * Checks that list rows still bind when the server bean leaves fields null. The first test needs a
 * blacklist row, a visitor row and a home user row to show the nick name. The second test needs
 * three post adapters to rebind a text-only post after a post with photos. firstRow lays an
 * adapter out in a real RecyclerView so its rows are created and bound, and text reads a TextView
 * by id. The second test lays out the first row's parent list again after swapping the data, so
 * the rebound row shows whatever binding left behind.
 */
package com.example.paychat.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.bean.BlackListBean;
import com.example.paychat.bean.Dynamic;
import com.example.paychat.bean.GetAccessMeBean;
import com.example.paychat.bean.ShouYe_1_Fragment_Bean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** List rows of users and posts whose server data leaves a field out (null). */
public class ListRowsTest extends AppTest {

    /** Shows the adapter's rows in a list on a screen; returns the first row. */
    static View firstRow(RecyclerView.Adapter<?> adapter) {
        // A bare Activity gives the list a context and a window. It is not added to AppTest's
        // opened list, so closeScreens never destroys it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // A RecyclerView has no child views until it is measured and laid out. At 1080 by 4000
        // pixels the first row is laid out, and child 0 is the row at adapter position 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getChildAt(0);
    }

    /**
     * Throws a NullPointerException if the row has no view with this id, and a ClassCastException
     * if that view is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aUserWithoutAJobStillShowsHisNameAndCanBeRemovedFromTheBlacklist() {
        // Only the nick name is set, so the job and every other field stay null, as when the
        // server leaves them out.
        BlackListBean.DataBean blocked = new BlackListBean.DataBean();
        blocked.setNick_name("大明");
        BlackList_Adapter blacklist = new BlackList_Adapter(R.layout.item_black_list, new ArrayList<>(Collections.singletonList(blocked)));
        // A one-element array lets the lambda store the clicked position; -1 means no click
        // reached the listener.
        int[] removed = {-1};
        blacklist.setOnItemChildClickListener((a, view, position) -> removed[0] = position);
        View row = firstRow(blacklist);
        assertEquals("大明", text(row, R.id.name));
        // The row is expected to hide the job line, not leave an empty line where the null job
        // would go.
        assertEquals(View.GONE, row.findViewById(R.id.job).getVisibility());
        // The remove button must be registered as a child click view, or the listener never sees
        // position 0.
        row.findViewById(R.id.remove).performClick();
        assertEquals(0, removed[0]);

        GetAccessMeBean.DataBean visitor = new GetAccessMeBean.DataBean();
        visitor.setNike_name("大明");
        assertEquals("大明", text(firstRow(new Visitor_Adapter(R.layout.item_visitor, new ArrayList<>(Collections.singletonList(visitor)))), R.id.name));

        ShouYe_1_Fragment_Bean.DataBean user = new ShouYe_1_Fragment_Bean.DataBean();
        user.setNick_name("大明");
        // Home_Adapter_3 takes its user wrapped in a row bean that also carries an empty list,
        // plus a second empty list.
        assertEquals("大明", text(firstRow(new Home_Adapter_3(new ArrayList<>(Collections.singletonList(
                new ShouYe_1_Fragment_Bean.DataBean(2, user, new ArrayList<>()))), new ArrayList<>())), R.id.tv_name));
    }

    @Test
    public void aPostWithoutPhotosShowsNoneOfTheRowsLastPost() {
        Dynamic withPhotos = new Dynamic();
        // Two comma-separated paths, so the photo grid inside the row is expected to hold 2 items.
        withPhotos.setAction_photo("img/a.png,img/b.png");
        Dynamic textOnly = new Dynamic();
        textOnly.setAction_title("只有文字");
        // The three post adapters get the same post with photos in turn, and each one goes through
        // the same swap below.
        for (BaseQuickAdapter<Dynamic, ?> adapter : Arrays.asList(
                new My_Dynamic_Adapter(R.layout.item_my_dynamic, new ArrayList<>(Arrays.asList(withPhotos))),
                new Dynamic_Adapter(R.layout.item_dynamic, new ArrayList<>(Arrays.asList(withPhotos))),
                new LocalDynamic_Adapter(R.layout.item_dynamic, new ArrayList<>(Arrays.asList(withPhotos))))) {
            View row = firstRow(adapter);
            RecyclerView photos = row.findViewById(R.id.recyclerView);
            assertEquals(2, photos.getAdapter().getItemCount());

            // Position 0 now holds the text-only post, and the notify makes the same holder bind
            // again. The second assertion below fails if binding leaves the earlier 2 photos in
            // the grid.
            adapter.getData().set(0, textOnly);
            adapter.notifyDataSetChanged();
            // The row's parent is the list that firstRow created; measuring and laying it out
            // again runs the rebind.
            RecyclerView list = (RecyclerView) row.getParent();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            View again = list.getChildAt(0);
            assertEquals("只有文字", text(again, R.id.text));
            // The text-only post has a null photo field, and its grid must end up with 0 items.
            assertEquals(0, ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
    }
}
