/*
 * Lists the logged-in account's posts from the Mine tab, then deletes the newest through the row's
 * delete button and the confirm dialog, and checks both the list and the server. There is no
 * separate logIn: post() logs in, so the last call leaves 13800000001 logged in, and the other
 * account's post stays off the list.
 */
package com.example.paychat.dynamic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.MainActivity;
import com.example.paychat.util.Service;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, job 4: my dynamics, listed from the Mine tab, and one deleted. */
public class MyDynamicTest extends AppTest {

    @Test
    public void iSeeMyPostsAndDeleteOne() throws Exception {
        DynamicBrowseTest.post("13800000003", 1);
        DynamicBrowseTest.post("13800000001", 2);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tab_mine).performClick();
        main.findViewById(R.id.llbtn_bbx4).performClick();
        MyDynamicActivity mine = open(MyDynamicActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Row 0 is the newer post, #1, so #0 is what remains.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_btn_4).performClick();
        AlertDialog dialog = latestAlert();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("13800000001 #0", DynamicBrowseTest.text(list, 0));
        // The server also returns a single post for that account.
        assertEquals(1, BaseApplication.retrofit.create(Service.class).findMyAction("10001", 1, 10).execute().body().getData().size());
    }
}
