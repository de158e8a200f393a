/*
 * Starts the app the way a launcher would: it asks the package manager for the manifest's
 * MAIN/LAUNCHER activity, then builds that screen through its full lifecycle and makes it visible.
 * It walks the view tree to print every visible, non-empty text and draws the decor view into a
 * PNG under target. It then checks that the guide's button starts the login screen and finishes
 * the guide. collect and write are helpers for that one test.
 */
package com.example.paychat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.paychat.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the stand-in server, then the app from the manifest's launcher with the real Application.
 * Prints the texts that the screen shows and writes it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void theLauncherShowsTheGuideAndItsButtonLeadsToTheLogin() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Fails if the manifest declares no launcher or more than one, so launchers.get(0) below
        // is the only candidate.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // visible() attaches the window so the decor view is measured and laid out; without it its
        // width and height stay zero and Bitmap.createBitmap in write would throw.
        Activity guide = Robolectric.buildActivity(launcher, launch).setup().visible().get();

        View screen = guide.getWindow().getDecorView();
        List<TextView> texts = new ArrayList<>();
        collect(screen, texts);
        System.out.println("[PayChat] " + launcher.getSimpleName() + " shows:");
        for (TextView text : texts) {
            System.out.println("  " + text.getText());
        }
        write(screen, new File("target/start.png"));

        TextView button = guide.findViewById(R.id.btn_test);
        // The button must be among the collected texts, so it is visible on every ancestor and has
        // text.
        assertTrue(texts.contains(button));
        button.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The guide finishes itself after starting the login.
        assertTrue(guide.isFinishing());
    }

    private static void collect(View view, List<TextView> texts) {
        // A hidden view hides its whole subtree, so the walk stops here instead of only skipping
        // this one view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void write(View screen, File png) throws Exception {
        // ARGB_8888 keeps transparency; PNG is lossless, so compress ignores the quality of 100.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[PayChat] the screen is in " + png.getAbsolutePath());
    }
}
