/*
 * Checks the invite screen: the referral counts and rates for two levels, the share panel's three
 * entries, the level-two invitee list, and the error path when the share-link request fails. Users
 * are signed up in a chain of invite codes, so the logged-in user has one direct and one level-two
 * invitee. Panel entries are picked by index through sharePanel. Each resulting intent, clipboard
 * text or QR bitmap is compared with the same expected link.
 */
package com.example.paychat.my;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.bean.User;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.paychat.my.MeTabTest.signUp;
import static com.example.paychat.my.MeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** SharePushActivity: the two referral levels, the share panel (share sheet, copy link, QR code) and PushedUserActivity. */
public class ShareInviteTest extends AppTest {

    /** Taps the view and picks entry `index` of the share panel it opens. */
    static void sharePanel(SharePushActivity screen, int index) {
        // Keeps the dialog shown before the tap, so the wait ends only on a newly shown panel and
        // not on one left by an earlier call.
        AlertDialog before = latestAlert();
        tap(screen.findViewById(R.id.tv_share_now));
        waitFor(() -> latestAlert() != before);
        // As used below, index 0 opens the share sheet, 1 copies the link and 2 opens the QR code
        // screen.
        shadowOf(latestAlert()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void iSeeMyInviteesAndShareMyInviteLink() throws Exception {
        // Signs up with the logged-in user's code "QIANG2", the same code the expected link
        // carries. The second sign-up uses this new user's code, which makes that user a level-two
        // invitee of the logged-in user.
        User one = signUp("13900000021", "小一", "QIANG2");
        signUp("13900000022", "小二", one.getInviteCode());
        logIn("13800000002");
        SharePushActivity screen = open(SharePushActivity.class, new Intent());
        // Waits on the level-two count because the numbers arrive with the asynchronous load; the
        // other fields are read once it is there.
        waitFor(() -> text(screen, R.id.tv_people_num_level_2).equals("1"));
        assertEquals("1", text(screen, R.id.tv_people_num));
        assertEquals("10%", text(screen, R.id.tv_push_rate));
        assertEquals("5%", text(screen, R.id.tv_push_rate_level_2));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_pushed_user)).getAdapter().getItemCount());

        String link = server.baseUrl() + "share?inviteCode=QIANG2";
        sharePanel(screen, 0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text has a line before the link, so everything after the first newline must
        // equal the link. If there were no newline, indexOf would return -1 and the whole text
        // would be compared.
        assertEquals(link, shared.substring(shared.indexOf('\n') + 1));
        // A second recorded intent would mean the tap launched the sheet twice.
        assertNull("one share sheet only", shadowOf(screen).getNextStartedActivity());

        sharePanel(screen, 1);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // endsWith allows text before the link in the copied value.
        assertEquals(true, clipboard.getText().toString().endsWith(link));
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());

        sharePanel(screen, 2);
        QrCodeActivity qr = open(QrCodeActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals(link, text(qr, R.id.tv_share_url));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels row by row, with stride equal to the width, so ZXing can
        // binarize and decode them.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals("the QR code scans back to the link", link, new QRCodeReader().decode(scanned).getText());

        tap(screen.findViewById(R.id.ll_pushed_user_level_2));
        PushedUserActivity level2 = open(PushedUserActivity.class, shadowOf(screen).getNextStartedActivity());
        RecyclerView list = level2.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("小二", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aServerErrorOnTheShareLinkSaysTheRequestFailed() throws Exception {
        logIn("13800000002");
        // Makes the share-link path answer HTTP 500. The tap must then toast the failure and never
        // show the panel, which latestAlert being null confirms.
        server.fail("api/share/getShare", 500);
        SharePushActivity screen = open(SharePushActivity.class, new Intent());
        tap(screen.findViewById(R.id.tv_share_now));
        String failed = screen.getString(R.string.request_fail);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(latestAlert());
    }
}
