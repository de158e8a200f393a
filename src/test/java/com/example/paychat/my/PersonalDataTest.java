/*
 * Covers editing the profile in ChangePersonalDataActivity and the selfie certification that leads
 * into it. Small PNG files stand in for gallery pictures, pick answers the screen's GET_CONTENT
 * request with them, and choose, chooseAge and chooseCity fill the single-choice dialogs, the age
 * wheel and ChooseCityActivity. Saving is retried until the screen finishes, because the save is
 * refused while uploads run. The saved profile is then read back through Service and checked field
 * by field. The paychat.ossEndpoint system property points uploads at an unreachable or silent
 * port to cause failing or stuck uploads, and each such test restores it to the test server's port
 * in a finally block.
 */
package com.example.paychat.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.bean.UserInfoBean;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.MainActivity;
import com.example.paychat.util.Service;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import static com.example.paychat.my.MeTabTest.openMeTab;
import static com.example.paychat.my.MeTabTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ChangePersonalDataActivity from the Me tab, and the selfie certification that goes through it. */
public class PersonalDataTest extends AppTest {

    /** A small PNG file standing for a picture in the gallery. */
    static File picture(String name) throws Exception {
        // Writes a 4 × 4 ARGB bitmap as a PNG named after the argument into the app's cache
        // directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the picker the screen opened last with the given files. */
    static void pick(Activity screen, File... files) {
        // The last activity started for a result must be the GET_CONTENT picker; the assertion
        // below checks its action.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // The first file goes in the data. With more than one file, ClipData lists all of them,
        // its first item made from the first file with an empty label.
        Intent answer = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            answer.setClipData(android.content.ClipData.newRawUri("", Uri.fromFile(files[0])));
            for (int i = 1; i < files.length; i++) answer.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(files[i])));
        }
        // Delivers the answer as a successful result for the request the screen made.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, answer);
    }

    /** Picks item `index` in the single-choice dialog the view opens, then OK. */
    static void choose(View view, int index) {
        tap(view);
        AlertDialog dialog = latestAlert();
        // Selects the item in the shadow dialog, then confirms it with OK.
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the confirmation posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the age wheel by `steps` rows from 18 and confirms. */
    static void chooseAge(Activity screen, int steps) {
        tap(screen.findViewById(R.id.age));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelPicker wheel = pop.findViewById(R.id.wp_age);
        // Row height is taken as 2 × 18 × scaledDensity pixels; at scaledDensity 1, 12 steps move
        // the finger 432 px up.
        float row = 2 * 18 * screen.getResources().getDisplayMetrics().scaledDensity;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 500, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 5, 500 - steps * row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 5, 500 - steps * row, 0));
        // Lets 300 ms of scrolling pass so the wheel comes to rest on its row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        wheel.computeScroll();  // what the next frame does
        tap(pop.findViewById(R.id.tv_age_sure));
    }

    /** Picks a city in the ChooseCityActivity that the view opens. */
    static void chooseCity(Activity screen, View view, int index) {
        tap(view);
        // Runs ChooseCityActivity from the Intent the view started, since Robolectric does not
        // start it by itself.
        ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView list = cities.findViewById(R.id.lv_city);
        // Clicks the list row at `index`, which chooses that city and finishes the picker.
        list.performItemClick(null, index, index);
        assertTrue(cities.isFinishing());
    }

    /** The Me tab's "personal data" entry, once my profile has arrived. */
    static Intent personalDataIntent(MainActivity main) {
        // A one-slot array lets the lambda pass the Intent out, since a lambda cannot assign a
        // local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // The tap is retried until it starts a screen, since the entry starts nothing until
            // the profile has arrived.
            tap(main.findViewById(R.id.personal_data));
            next[0] = shadowOf(main).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void iEditMyProfileAndSeeItOnMyPage() throws Exception {
        logIn("13800000001");
        MainActivity main = openMeTab();
        Intent intent = personalDataIntent(main);
        assertEquals(ChangePersonalDataActivity.class.getName(), intent.getComponent().getClassName());
        ChangePersonalDataActivity screen = open(ChangePersonalDataActivity.class, intent);
        EditText nick = screen.findViewById(R.id.nick_name);
        assertEquals("the form starts from my profile", "小美", nick.getText().toString());
        // Age and job are filled in from the stored profile.
        assertEquals("23", text(screen, R.id.age));
        assertEquals("设计师", text(screen, R.id.job));

        File head = picture("head");
        tap(screen.findViewById(R.id.photo));
        pick(screen, head);
        tap(screen.findViewById(R.id.album));
        pick(screen, picture("album3"));
        nick.setText("小美美");
        // 12 steps up from 18 give 30.
        chooseAge(screen, 12);
        assertEquals("30", text(screen, R.id.age));
        choose(screen.findViewById(R.id.place), 7);
        choose(screen.findViewById(R.id.emotional_state), 1);
        choose(screen.findViewById(R.id.isdata), 0);
        chooseCity(screen, screen.findViewById(R.id.jaixiang), 12);
        chooseCity(screen, screen.findViewById(R.id.city), 7);
        ((EditText) screen.findViewById(R.id.job)).setText("摄影师");
        // The screen shows the city without "市", while the saved location keeps it: "杭州市".
        assertEquals("杭州", text(screen, R.id.city));

        // Each try taps save again until the uploads are done and the screen finishes.
        waitFor(() -> {
            tap(screen.findViewById(R.id.save));   // refused while the uploads run
            return screen.isFinishing();
        });
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        UserInfoBean saved = BaseApplication.retrofit.create(Service.class).findPersonalInfo("10001").execute().body().getData();
        // The list choices are saved as text and index, for example "热恋中,2".
        assertEquals(Arrays.asList("小美美", 30, "摄影师", "图书馆,16", "热恋中,2", "是,1", "长沙市", "杭州市"), Arrays.asList(
                saved.getNick_name(), saved.getAge(), saved.getJob(), saved.getAppear_place(), saved.getAffective_status(),
                saved.getIs_date(), saved.getNative_place(), saved.getLocation()));
        // The stored photo URL serves exactly the bytes of the picked file.
        assertArrayEquals("the new photo landed on the upload server", java.nio.file.Files.readAllBytes(head.toPath()), read(saved.getPhoto()));
        // After the new picture the album holds three photos.
        assertEquals(3, saved.getAlbum().split(",").length);

        MainActivity again = openMeTab();
        // The Me tab shows the sign and the new age together, "♀30".
        waitFor(() -> text(again, R.id.sex_age).equals("♀30"));
        assertEquals("小美美", text(again, R.id.name));
    }

    @Test
    public void missingRequiredFieldsAreNamed() throws Exception {
        logIn("13800000003");
        // The form is opened with the sex extra "0" and no profile extras.
        ChangePersonalDataActivity screen = open(ChangePersonalDataActivity.class, new Intent().putExtra("sex", "0"));
        View save = screen.findViewById(R.id.save);
        // Each save names the first missing required field, in the order nickname, age, place,
        // then head photo.
        tap(save);
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.nick_name)).setText("若雪");
        tap(save);
        assertEquals("请填写年龄", ShadowToast.getTextOfLatestToast());
        // 7 steps from 18 give 25.
        chooseAge(screen, 7);
        tap(save);
        assertEquals("请填写喜欢出没的场所", ShadowToast.getTextOfLatestToast());
        choose(screen.findViewById(R.id.place), 0);
        tap(save);
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewWomanSendsHerSelfieWithHerProfileAndWaitsForReview() throws Exception {
        Service service = BaseApplication.retrofit.create(Service.class);
        // Registers a new account through the code login and saves it as a login would, so the Me
        // tab opens as that account.
        service.get_code("新人", "13900000099", "0", "").execute();
        com.example.paychat.bean.User user = service.loginbycode("新人", "13900000099", server.smsCode("13900000099"), "15", "1", "", "", "", "").execute().body().getData();
        new com.example.paychat.my.function.account.presenter.LoginPresenter(RuntimeEnvironment.getApplication(), null).saveUserData(user);
        String me = "" + user.getCustomerId();
        MainActivity main = openMeTab();
        Intent[] next = new Intent[1];
        // The selfie entry is retried until it starts a screen, as with the personal-data entry.
        waitFor(() -> {
            tap(main.findViewById(R.id.llbtn_bbx1));
            next[0] = shadowOf(main).getNextStartedActivity();
            return next[0] != null;
        });
        Intent form = takeSelfie(open(SelfieActivity.class, next[0]));
        // After a selfie, the form is opened with from = 1 and the selfie's uploaded URL.
        assertEquals(1, form.getIntExtra("from", 0));
        assertTrue("the selfie landed on the upload server", read(form.getStringExtra("imageUrl")).length > 0);

        ChangePersonalDataActivity screen = open(ChangePersonalDataActivity.class, form);
        assertEquals("新人", ((EditText) screen.findViewById(R.id.nick_name)).getText().toString());
        // 4 steps from 18 give 22.
        chooseAge(screen, 4);
        tap(screen.findViewById(R.id.photo));
        pick(screen, picture("me"));
        tap(screen.findViewById(R.id.album));
        // Two files at once go through ClipData.
        pick(screen, picture("a1"), picture("a2"));
        choose(screen.findViewById(R.id.place), 2);
        choose(screen.findViewById(R.id.emotional_state), 0);
        choose(screen.findViewById(R.id.isdata), 2);
        chooseCity(screen, screen.findViewById(R.id.jaixiang), 0);
        chooseCity(screen, screen.findViewById(R.id.city), 1);
        waitFor(() -> {
            tap(screen.findViewById(R.id.save));
            return screen.isFinishing();
        });
        // Saving the form after a selfie goes on to CertificationActivity.
        CertificationActivity review = open(CertificationActivity.class, shadowOf(screen).getNextStartedActivity());
        assertTrue(shows(review.getWindow().getDecorView(), review.getString(R.string.certification_reviewing)));
        // is_certified becomes 1 while the profile is under review.
        assertEquals("under review", 1, service.findPersonalInfo(me).execute().body().getData().getIs_certified());

        MainActivity again = openMeTab();   // the selfie entry now tells of the review
        waitFor(() -> {
            // With the review pending, the entry shows a dialog instead of starting the selfie
            // screen.
            tap(again.findViewById(R.id.llbtn_bbx1));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        assertEquals("您已完成自拍认证，我们将在12小时内完成审核，请耐心等待。",
                textOf(ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout_certification)));
    }

    @Test
    public void aFailedAlbumUploadStillLetsMeSaveAndTheClosedFormLeavesTheBus() throws Exception {
        logIn("13800000001");
        ActivityController<ChangePersonalDataActivity> form =
                Robolectric.buildActivity(ChangePersonalDataActivity.class, personalDataIntent(openMeTab())).setup();
        ChangePersonalDataActivity screen = form.get();
        // Nothing listens on that port, so the album upload fails.
        System.setProperty("paychat.ossEndpoint", "http://localhost:1");   // nothing listens there
        try {
            tap(screen.findViewById(R.id.album));
            pick(screen, picture("album4"));
            waitFor(() -> screen.getString(R.string.request_fail).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restores the test server's port so later uploads reach it.
            System.setProperty("paychat.ossEndpoint", "http://localhost:" + server.port());
        }
        // The failed upload must not block saving the form.
        fillAndSave(screen);
        form.pause().stop().destroy();
        // After the destroy the form is no longer an EventBus subscriber.
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    /** Chooses the other required fields and saves once the uploads are done. */
    static void fillAndSave(ChangePersonalDataActivity screen) {
        // Fills the fields the album tests leave empty, so that save can succeed.
        choose(screen.findViewById(R.id.place), 1);
        choose(screen.findViewById(R.id.emotional_state), 0);
        choose(screen.findViewById(R.id.isdata), 0);
        chooseCity(screen, screen.findViewById(R.id.jaixiang), 1);
        chooseCity(screen, screen.findViewById(R.id.city), 2);
        waitFor(() -> {
            tap(screen.findViewById(R.id.save));   // refused while the uploads run
            return screen.isFinishing();
        });
    }

    @Test
    public void deletingAnOldAlbumPhotoKeepsTheOneJustPicked() throws Exception {
        logIn("13800000001");
        ChangePersonalDataActivity screen = open(ChangePersonalDataActivity.class, personalDataIntent(openMeTab()));
        RecyclerView grid = screen.findViewById(R.id.recyclerView_r);
        // The number of album items before the new picture.
        int photos = grid.getAdapter().getItemCount();
        // The first photo of the stored album, which is deleted below.
        String first = BaseApplication.retrofit.create(Service.class).findPersonalInfo("10001").execute().body().getData().getAlbum().split(",")[0];
        tap(screen.findViewById(R.id.album));
        pick(screen, picture("album5"));
        // The upload dialog closes once the picture is uploaded.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // uploaded
        // Deletes the old first photo, not the one just added.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        fillAndSave(screen);
        String album = BaseApplication.retrofit.create(Service.class).findPersonalInfo("10001").execute().body().getData().getAlbum();
        // One photo was added and one deleted, so the count is unchanged.
        assertEquals(photos, album.split(",").length);
        assertFalse(album.contains(first));
    }

    @Test
    public void whileAnAlbumPhotoUploadsAnotherPickOrDeleteWaits() throws Exception {
        logIn("13800000001");
        ChangePersonalDataActivity screen = open(ChangePersonalDataActivity.class, personalDataIntent(openMeTab()));
        RecyclerView grid = screen.findViewById(R.id.recyclerView_r);
        // The socket accepts the upload and never answers, so the upload stays running;
        // try-with-resources closes it at the end.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {   // takes the upload and never answers
            System.setProperty("paychat.ossEndpoint", "http://localhost:" + silent.getLocalPort());
            tap(screen.findViewById(R.id.album));
            pick(screen, picture("album6"));
            // The count after the pick, with the upload still running.
            int photos = grid.getAdapter().getItemCount();
            tap(screen.findViewById(R.id.album));
            // A second pick during the upload is refused with this toast.
            assertEquals("图片上传中,请稍后...", ShadowToast.getTextOfLatestToast());
            tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
            // A delete during the upload changes nothing.
            assertEquals(photos, grid.getAdapter().getItemCount());
        } finally {
            System.setProperty("paychat.ossEndpoint", "http://localhost:" + server.port());
        }
    }

    /** Takes a picture with the camera and sends it; returns the screen the selfie screen goes on to. */
    static Intent takeSelfie(SelfieActivity selfie) {
        tap(selfie.findViewById(R.id.tv_take));
        Intent camera = shadowOf(selfie).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answers with an 8 × 8 bitmap in the "data" extra.
        shadowOf(selfie).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        tap(selfie.findViewById(R.id.btn_submit));
        // Submitting uploads the selfie and then finishes the selfie screen.
        waitFor(selfie::isFinishing);
        return shadowOf(selfie).getNextStartedActivity();
    }

    @Test
    public void aMansSelfieGoesStraightToReview() throws Exception {
        logIn("13800000004");
        Intent next = takeSelfie(open(SelfieActivity.class, new Intent()));
        // This account's selfie leads to CertificationActivity directly, without the profile form.
        assertEquals(CertificationActivity.class.getName(), next.getComponent().getClassName());
        // The review status is set as soon as the selfie is sent.
        assertEquals(1, BaseApplication.retrofit.create(Service.class).findPersonalInfo("10004").execute().body().getData().getIs_certified());
    }

    static String textOf(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    static boolean shows(View view, String text) {
        // contentEquals compares the CharSequence itself, so styled text matches too. The search
        // is depth-first through every ViewGroup.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
