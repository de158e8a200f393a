/*
 * Makes one account follow another through the API, then checks the followed account's
 * NoticeActivity: the unread badge for category 3, the listed notice, the badge clearing after the
 * category is opened, and a "no data" toast for the empty category 1.
 */
package com.example.paychat.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.util.Service;
import com.example.paychat.main.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** NoticeActivity: unread counts per category (getUnTypeMsgCount), a category's notices (getMyUnReadList). */
public class NoticeTest extends AppTest {

    @Test
    public void aCategoryListsItsUnreadNoticesAndItsCountClears() throws Exception {
        // logIn returns the user, whose numeric id is turned into the string the API takes.
        String fan = "" + logIn("13800000001").getCustomerId();
        // Binds 10001 to 10002 with relation type "1". The checks below expect this to give 10002
        // exactly one notice in category 3.
        BaseApplication.retrofit.create(Service.class).bindRelation(fan, "10002", "1").execute();
        logIn("13800000002");

        NoticeActivity notices = open(NoticeActivity.class, new Intent());
        TextView fans = notices.findViewById(R.id.tv_notice_count_3);
        // The badge stays hidden until the counts load.
        waitFor(() -> fans.getVisibility() == View.VISIBLE);
        assertEquals("1", fans.getText().toString());

        notices.findViewById(R.id.ll_notice_3).performClick();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // RecyclerView gets no layout pass on its own here. Measuring and laying it out at
        // 1080x1000 creates the child that getChildAt(0) reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        assertEquals("小美 关注了你", ((TextView) list.getChildAt(0).findViewById(R.id.tv_notice_content)).getText().toString());
        // Opening the category marks its notices read, and the badge then goes GONE.
        waitFor(() -> fans.getVisibility() == View.GONE);

        notices.findViewById(R.id.ll_notice_1).performClick();
        // Category 1 holds nothing, so the screen shows the no_data toast and the adapter stays at
        // 0 items.
        waitFor(() -> notices.getString(R.string.no_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
