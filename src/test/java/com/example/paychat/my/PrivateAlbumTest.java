/*
 * Runs a private photo through three accounts' views. The owner adds it through the picker and
 * sees it unlocked, another account sees it locked, pays to unlock and opens it, and the owner
 * deletes it. A second test seeds a photo through the API and checks that failed list and delete
 * requests show the failure toast and keep the item. Each logIn switches the acting account, so
 * the page is opened again after every switch.
 */
package com.example.paychat.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.view.UserPrivatePhotosFragment;
import com.example.paychat.util.Service;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.example.paychat.dynamic.PostAndBrowseDynamicTest.get;
import static com.example.paychat.my.WatchShortVideoTest.confirm;
import static com.example.paychat.my.WatchShortVideoTest.list;
import static com.example.paychat.my.WatchShortVideoTest.page;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11, job 3: the private album: I add a photo, a man unlocks it and sees it, I delete it. */
public class PrivateAlbumTest extends AppTest {

    @Test
    public void iAddAPhotoAManPaysToSeeItAndIDeleteIt() throws Exception {
        logIn("13800000001");
        MyActivity mine = page("10001", R.id.tv_tab_private_photos);
        list(mine, UserPrivatePhotosFragment.class);
        // The click goes through a guard that reopens on the main looper, so the looper is idled
        // before reading the started intent.
        mine.findViewById(R.id.ll_load_private_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's click guard opens again on the main looper
        ShadowActivity.IntentForResult picker = shadowOf(mine).getNextStartedActivityForResult();
        // The picker is started for result with request code 1002.
        assertEquals(1002, picker.requestCode);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 9};
        Files.write(photo.toPath(), bytes);
        // Answering the picker with the file's Uri makes the fragment upload it and reload the
        // list.
        shadowOf(mine).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView myPhotos = list(mine, UserPrivatePhotosFragment.class);
        waitFor(() -> myPhotos.getAdapter().getItemCount() == 1);
        assertEquals("my own photo is open to me", View.GONE, myPhotos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_lock).getVisibility());

        logIn("13800000002");
        // Now logged in as another account, the same owner's page is opened, so the lock and
        // delete views should take the visitor's state.
        MyActivity hers = page("10001", R.id.tv_tab_private_photos);
        RecyclerView photos = list(hers, UserPrivatePhotosFragment.class);
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
        // A visitor sees the lock and no delete button.
        assertEquals(View.VISIBLE, photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).getVisibility());
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_private_photo).performClick();
        // Tapping a locked photo asks to pay first; this dialog holds the price.
        android.app.AlertDialog price = confirm();
        assertEquals("Unlock this for 30 coins?", shadowOf(price).getMessage().toString());
        price.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
        // The holder can be null while the list rebinds after unlocking, so it is checked before
        // its lock icon is read.
        waitFor(() -> photos.findViewHolderForAdapterPosition(0) != null
                && photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_lock).getVisibility() == View.GONE);
        // Once unlocked, the same tap opens PhotoActivity instead of the price dialog.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_private_photo).performClick();
        Intent viewer = shadowOf(hers).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
        // The first entry of pathList is downloaded and must equal the bytes the owner uploaded.
        assertArrayEquals("the uploaded photo", bytes, get(viewer.getStringArrayListExtra("pathList").get(0)));

        logIn("13800000001");
        mine = page("10001", R.id.tv_tab_private_photos);
        RecyclerView again = list(mine, UserPrivatePhotosFragment.class);
        waitFor(() -> again.getAdapter().getItemCount() == 1);
        again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> again.getAdapter().getItemCount() == 0);
    }

    @Test
    public void listAndDeleteErrorsSayTheRequestFailed() throws Exception {
        logIn("13800000003");
        // Seeds a photo straight through the API, so this test needs no picker.
        BaseApplication.retrofit.create(Service.class).createPriAlbum("10003", "img/u10003_p1.png").execute();
        MyActivity mine = page("10003", R.id.tv_tab_private_photos);
        RecyclerView photos = list(mine, UserPrivatePhotosFragment.class);
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
        String failed = mine.getString(R.string.request_fail);
        VisitorTest.refreshFailsThenLoads(mine.findViewById(R.id.refreshLayout), "api/priphoto/getPriPhotoList", failed,
                () -> photos.getAdapter().getItemCount() == 1);
        // Clearing toasts keeps the refresh failure toast from satisfying the wait after the
        // delete.
        ShadowToast.reset();
        server.fail("api/priphoto/delete", 500);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // A failed delete must leave the photo in the list.
        assertEquals(1, photos.getAdapter().getItemCount());
    }
}
