package com.example.paychat.my;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bills: what the gifts, the recharge order and the withdrawal left, by type, with refresh and load-more. */
public class BillTest extends AppTest {

    /** A finger drag over the view from y to y + dy. */
    static void pull(View view, float dy) {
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
        for (Fragment f : bills.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no bill type shown");
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void showType(BillActivity bills, int position) {
        RecyclerView types = bills.findViewById(R.id.recyclerView);
        types.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTypeListsWhatTheOtherJobsLeft() throws Exception {
        logIn("13800000002");
        Service service = BaseApplication.retrofit.create(Service.class);
        for (int i = 0; i < 10; i++) {
            service.sendGift("10001", "1", 0, "").execute();   // roses, 10 each: she gains 6 each
        }
        service.sendGift("10001", "5", 0, "").execute();        // a car, 520: she gains 312
        logIn("13800000001");
        service.alipayApplyForRecharge(1).execute();
        service.applyOutCash("10001", "100", "2", "", "小美", "mei@example.com").execute();

        BillActivity bills = open(BillActivity.class, new Intent());
        RecyclerView all = shownList(bills);
        waitFor(() -> count(all) == 10);
        TextView newest = all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bill_type);
        assertTrue(newest.getText().toString(), newest.getText().toString().startsWith("收到礼物 跑车"));

        View refresh = bills.findViewById(R.id.refreshLayout);
        all.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresh, -600);   // at the end, load more: the 11th
        waitFor(() -> count(all) == 11);
        all.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresh, 600);    // at the top, refresh: page 1 again
        waitFor(() -> count(all) == 10);

        showType(bills, 2);    // gifts
        assertEquals("Gifts", ((TextView) ((RecyclerView) bills.findViewById(R.id.recyclerView))
                .findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_bill_tpye)).getText().toString());
        waitFor(() -> count(shownList(bills)) == 10);
        showType(bills, 1);    // calls and chats: none
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(shownList(bills)));
        showType(bills, 5);    // top-ups: the unpaid order
        waitFor(() -> count(shownList(bills)) == 1);
        showType(bills, 6);    // withdrawals
        waitFor(() -> count(shownList(bills)) == 1);
    }
}
