/*
 * Follows a short video from MyActivity's short-video tab through UploadShortVideoActivity and
 * UploadShortVideoDialog to the server, then back into the list, and finally deletes it. Activity
 * results are handed back by hand at each step: dialog to upload screen, then upload screen to
 * profile page, because Robolectric does not deliver them itself. Other tests cover the
 * empty-upload hint, the recording entry, and failures. Those failures are a failed release, a
 * failed media upload (forced by pointing the upload endpoint at a dead port), and failed list and
 * delete requests, each of which must show a toast and leave the list as it was.
 */
package com.example.paychat.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.bean.ShortVideo;
import com.example.paychat.bean.ShortVideoDetail;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.function.shortvideo.ShortVideoRecordActivity;
import com.example.paychat.my.function.shortvideo.UploadShortVideoActivity;
import com.example.paychat.my.function.shortvideo.UploadShortVideoDialog;
import com.example.paychat.my.view.UserShortVideoFragment;
import com.example.paychat.util.Service;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.example.paychat.dynamic.PostAndBrowseDynamicTest.get;
import static com.example.paychat.my.WatchShortVideoTest.confirm;
import static com.example.paychat.my.WatchShortVideoTest.list;
import static com.example.paychat.my.WatchShortVideoTest.page;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11, job 2: my short videos: picked, titled, uploaded, shown in my list, deleted; recording reports back too. */
public class MyShortVideoTest extends AppTest {

    /**
     * Shows the short-video list and clicks the upload entry in each UserShortVideoFragment found.
     * It then returns the view with the given id from the popup that opened, and the caller clicks
     * it.
     */
    static View method(MyActivity my, int button) {
        list(my, UserShortVideoFragment.class);
        for (androidx.fragment.app.Fragment f : my.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserShortVideoFragment) f.getView().findViewById(R.id.ll_load_instant_music_video).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's click guard opens again on the main looper
        // The popup is taken from the application shadow as the latest one shown anywhere, so it
        // must be the one the click above opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button);
    }

    @Test
    public void aWomanUploadsAPickedVideoSeesItAndDeletesIt() throws Exception {
        logIn("13800000001");
        MyActivity my = page("10001", R.id.tv_tab_short_video);
        method(my, R.id.btn_from_album).performClick();
        ShadowActivity.IntentForResult toUpload = shadowOf(my).getNextStartedActivityForResult();
        // The same request code is expected for recording in the next test, so both paths lead to
        // the same result handling.
        assertEquals(1004, toUpload.requestCode);
        UploadShortVideoActivity upload = open(UploadShortVideoActivity.class, toUpload.intent);

        // The file lives in the app's cache dir, and its exact bytes are kept so the server copy
        // can be compared byte for byte.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "day.mp4");
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        Files.write(video.toPath(), bytes);
        // Registers one frame at time 1 for this path, so the shadow MediaMetadataRetriever can
        // return a bitmap for the cover.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        upload.findViewById(R.id.choose_photo).performClick();
        // choose_photo starts a picker; the test answers that exact intent with RESULT_OK and the
        // file's Uri.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        ((EditText) upload.findViewById(R.id.edit_text)).setText("my day");
        upload.findViewById(R.id.btn_ok).performClick();
        // btn_ok starts the dialog that does the upload. It is opened with that same intent and
        // finishes on its own when done.
        Intent toDialog = shadowOf(upload).getNextStartedActivity();
        UploadShortVideoDialog dialog = open(UploadShortVideoDialog.class, toDialog);
        waitFor(dialog::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // The dialog's OK is passed to the upload screen, whose result is then passed to the
        // profile page. Only after that is the list expected to hold the new video.
        shadowOf(upload).receiveResult(toDialog, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        shadowOf(my).receiveResult(toUpload.intent, Activity.RESULT_OK, null);

        RecyclerView videos = list(my, UserShortVideoFragment.class);
        waitFor(() -> videos.getAdapter().getItemCount() == 1);
        assertEquals("my day", ((TextView) videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_title)).getText().toString());
        // Reads the first page of 10 straight from the server, to reach the stored URLs behind the
        // list row.
        ShortVideo mine = BaseApplication.retrofit.create(Service.class).fetchShortVideoList("10001", 1, 10).execute().body().getData().get(0);
        ShortVideoDetail detail = BaseApplication.retrofit.create(Service.class).shortVideoDetailed("" + mine.getVideoId()).execute().body().getData();
        // get downloads the URL, and the bytes must match the file written above.
        assertArrayEquals("the video landed", bytes, get(detail.getVideoUrl()));
        // The cover is only checked for being non-empty, since it is made from the registered
        // frame, not from fixed bytes.
        assertTrue("the cover landed", get(mine.getThumbnail()).length > 0);

        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        // confirm returns the latest confirmation dialog, here the one the delete icon opened.
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> videos.getAdapter().getItemCount() == 0);
    }

    @Test
    public void uploadNeedsAVideoAndARecordingReportsBackToMyPage() throws Exception {
        logIn("13800000001");
        UploadShortVideoActivity upload = open(UploadShortVideoActivity.class, new Intent());
        // With no video picked, OK only shows the hint and starts nothing.
        upload.findViewById(R.id.btn_ok).performClick();
        assertEquals(upload.getString(R.string.short_video_choose_hint), ShadowToast.getTextOfLatestToast());

        MyActivity my = page("10001", R.id.tv_tab_short_video);
        method(my, R.id.btn_from_myself).performClick();
        ShadowActivity.IntentForResult toRecord = shadowOf(my).getNextStartedActivityForResult();
        assertEquals(ShortVideoRecordActivity.class.getName(), toRecord.intent.getComponent().getClassName());
        assertEquals("a recording refreshes my list like an upload", 1004, toRecord.requestCode);
    }

    @Test
    public void aServerErrorOnTheReleaseSaysTheRequestFailedAndClosesTheLoadingScreen() throws Exception {
        logIn("13800000001");
        // Only the release endpoint fails. The media URLs below are already http addresses, so the
        // dialog goes straight to the release call when opened.
        server.fail("api/shortVideo/release", 500);
        UploadShortVideoDialog dialog = open(UploadShortVideoDialog.class, new Intent().putExtra("content", "my day")   // uploaded already: http addresses
                .putExtra("thumbnail", server.baseUrl() + "img/day.png").putExtra("video", server.baseUrl() + "img/day.mp4"));
        String failed = RuntimeEnvironment.getApplication().getString(R.string.request_fail);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isFinishing());
        // On failure the dialog finishes with RESULT_CANCELED, not OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
    }

    @Test
    public void aFailedUploadClosesTheLoadingScreenAndListOrDeleteErrorsSaySo() throws Exception {
        logIn("13800000003");
        // A local file Uri for both the cover and the video makes the dialog upload media first,
        // which is the step meant to fail here.
        String cover = Uri.fromFile(PersonalDataTest.picture("cover")).toString();
        // The endpoint is read from this system property. The finally block points it back at the
        // test server's port, so the rest of this test and other tests reach the server again.
        System.setProperty("paychat.ossEndpoint", "http://localhost:1");   // nothing listens there
        try {
            UploadShortVideoDialog dialog = open(UploadShortVideoDialog.class,
                    new Intent().putExtra("thumbnail", cover).putExtra("video", cover).putExtra("content", "rain"));
            waitFor(dialog::isFinishing);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
            assertEquals(dialog.getString(R.string.media_uploading_error_hint), ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("paychat.ossEndpoint", "http://localhost:" + server.port());
        }

        // Publishes one video for this account directly, giving the list and delete checks
        // something to work on.
        WatchShortVideoTest.release("13800000003", "rain");
        MyActivity my = page("10003", R.id.tv_tab_short_video);
        RecyclerView videos = list(my, UserShortVideoFragment.class);
        waitFor(() -> videos.getAdapter().getItemCount() == 1);
        String failed = my.getString(R.string.request_fail);
        // A pull-to-refresh meets a failed list request, shows the failure toast, then loads
        // again. The count must still be 1.
        VisitorTest.refreshFailsThenLoads(my.findViewById(R.id.refreshLayout), "api/shortVideo/fetchList", failed,
                () -> videos.getAdapter().getItemCount() == 1);
        // Clearing toasts keeps the earlier failure toast from satisfying the wait after the
        // delete.
        ShadowToast.reset();
        server.fail("api/shortVideo/delete", 500);
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // A failed delete must keep the row in the adapter.
        assertEquals(1, videos.getAdapter().getItemCount());
    }
}
