/*
 * Follows one post from writing to viewing. The author opens the release screen from the Trend
 * tab, attaches a photo through the picker's result and releases; the refreshed list then shows
 * the text and a photo whose viewer URL serves back the uploaded bytes. page and pull are shared
 * with the other dynamic tests: page finds a child page of the Trend tab by type, and pull drags a
 * refresh layout with synthetic touch events. get reads a URL in full.
 */
package com.example.paychat.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.main.MainActivity;
import com.example.paychat.main.TrendFragment;
import com.example.paychat.my.PhotoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, jobs 1 and 2: posting a dynamic with a photo, and browsing the Trend tab's pages. */
public class PostAndBrowseDynamicTest extends AppTest {

    @Test
    public void aWomanPostsAPhotoItIsUploadedAndShowsInTheTrendList() throws Exception {
        logIn("13800000001");
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tab_trend).performClick();
        Fragment all = page(main, AllDynamicFragment.class);
        // Waits for any toast: the first load finds no posts on this class's server.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null); // the empty list says so
        all.getView().findViewById(R.id.post_comment).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseNewsActivity.class.getName(), next.getComponent().getClassName());

        ReleaseNewsActivity release = open(ReleaseNewsActivity.class, next);
        ((EditText) release.findViewById(R.id.et_title)).setText("今天去了公园");
        release.findViewById(R.id.iv_add_photo).performClick();
        Intent picker = shadowOf(release).getNextStartedActivity();
        // Any bytes serve here; the test only checks that the server hands back the same ones.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "park.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png);
        }
        // Delivers the picker's result as if a file had been chosen, so the release screen holds
        // the photo's Uri.
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        release.findViewById(R.id.tv_release).performClick();
        // The screen finishes once the upload and the post succeed.
        waitFor(release::isFinishing);

        // Refreshes downward so the list loads the new post.
        pull(all.getView().findViewById(R.id.refreshLayout), 2000);
        RecyclerView list = all.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("今天去了公园", ((TextView) row.findViewById(R.id.text)).getText().toString());
        RecyclerView photos = row.findViewById(R.id.recyclerView);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the photo URLs in pathList; the first is the uploaded one.
        String url = viewer.getStringArrayListExtra("pathList").get(0);
        assertArrayEquals("the server keeps the uploaded photo", png, get(url));
    }

    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Idles so pending fragment transactions commit and the Trend tab's child pages exist.
        shadowOf(Looper.getMainLooper()).idle();
        TrendFragment trend = (TrendFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        for (Fragment f : trend.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Fails the test instead of returning null when the page is not among the child fragments.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Drags a refresh layout by dy pixels: down refreshes, up loads more. */
    public static void pull(View layout, float dy) {
        View content = ((ViewGroup) layout).getChildAt(0);
        if (content instanceof RecyclerView) {   // refresh pulls at the top of the list, load-more at its end
            RecyclerView list = (RecyclerView) content;
            // Load-more needs the list at its end and refresh needs it at its top; scrolling there
            // and idling makes the drag start from that edge.
            list.scrollToPosition(dy > 0 ? 0 : list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long t = SystemClock.uptimeMillis();
        // For dy = -2000, the finger goes down at y 1000, moves to 800 (a tenth of dy), then to
        // -1000, and lifts there.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 1000 + dy / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 1000 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000 + dy, 0));
    }

    public static byte[] get(String url) throws Exception {
        // getInputStream throws for an error status of 400 or above, so a missing photo fails the
        // test here.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
