/*
 * Checks two screens of the Me area. ReportActivity refuses an empty reason and submits a written
 * one. UserTreasureActivity lists video calls seeded through the API, newest first, opens the
 * other account's page and deletes a call both on screen and on the server.
 */
package com.example.paychat.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ReportActivity (report a user) and UserTreasureActivity (my video calls). */
public class ReportAndCallRecordsTest extends AppTest {

    @Test
    public void aReportNeedsAReasonAndIsRecorded() throws Exception {
        logIn("13800000002");
        ReportActivity screen = open(ReportActivity.class, new Intent().putExtra("opCustomerId", "10003"));
        // With an empty reason, the screen shows the hint and stays open.
        tap(screen.findViewById(R.id.btn_ok));
        assertEquals(screen.getString(R.string.input_report_content_), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.edit_text)).setText("骚扰");
        tap(screen.findViewById(R.id.btn_ok));
        // After a valid report the screen finishes, and its toast is checked once it has closed.
        waitFor(screen::isFinishing);
        assertEquals("举报已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myVideoCallsListNewestFirstOpenTheOtherUserAndCanBeDeleted() throws Exception {
        logIn("13800000002");
        Service service = BaseApplication.retrofit.create(Service.class);
        // Records are added and ended in order, first 10001 and then 10003, so 10003's call is the
        // newest.
        for (String op : new String[]{"10001", "10003"}) {
            service.addVideoRecord("10002", op, "ch-" + op).execute();
            service.videoEndCall("10002", "ch-" + op).execute();
        }
        UserTreasureActivity screen = open(UserTreasureActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Position 0 holds the newest call, the one with 10003; position 1 holds 10001's, which
        // the tap below opens.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name);
        assertEquals("若雪", name.getText().toString());
        TextView duration = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.duration);
        // Only checks that the duration text contains a 1, not its exact format.
        assertTrue(duration.getText().toString().contains("1"));

        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_record));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), page.getComponent().getClassName());
        // The profile page receives the other account's id under wopcustomerId.
        assertEquals("10001", page.getStringExtra("wopcustomerId"));

        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete_record));
        // Deleting asks for confirmation, and OK on the latest alert sends the request.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The server keeps one record, so the delete reached it and did not only change the list.
        assertEquals(1, service.getMyVideoRecord("10002", 1, 10).execute().body().getData().size());
    }
}
