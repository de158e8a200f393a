/*
 * Checks the launcher screen. With no saved login it waits for its button, which opens
 * LoginActivity, or LoginActivityForCode when the paychat.taiwan system property is true. With a
 * saved login it finishes and starts MainActivity. If the saved usersign is empty, the guide stays
 * put, and even a direct loginTIM call then starts nothing.
 */
package com.example.paychat.login;

import android.content.Intent;
import android.os.Looper;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.main.MainActivity;
import com.example.paychat.my.function.account.presenter.LoginPresenter;
import com.example.paychat.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: its button opens the login screen of the build; a saved login goes straight on to MainActivity. */
public class GuidePageTest extends AppTest {

    /**
     * The first test sets the property partway through, so it is cleared after every test to give
     * later tests the default build.
     */
    @After
    public void mainlandBuild() {
        System.clearProperty("paychat.taiwan");
    }

    private static Intent started(GuidePageActivity guide) {
        return shadowOf(guide).getNextStartedActivity();
    }

    @Test
    public void theStartButtonOpensTheLoginScreenOfTheBuild() {
        GuidePageActivity guide = open(GuidePageActivity.class, new Intent());
        assertNull("no saved login: the guide stays", started(guide));
        tap(guide.findViewById(R.id.btn_test));
        assertEquals(LoginActivity.class.getName(), started(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // The test expects a guide opened after the property is set to lead to the code login
        // screen.
        System.setProperty("paychat.taiwan", "true");
        guide = open(GuidePageActivity.class, new Intent());
        tap(guide.findViewById(R.id.btn_test));
        assertEquals(LoginActivityForCode.class.getName(), started(guide).getComponent().getClassName());
    }

    @Test
    public void aSavedLoginLogsInToImAndOpensMainActivity() throws Exception {
        logIn("13800000001");
        GuidePageActivity guide = open(GuidePageActivity.class, new Intent());
        waitFor(guide::isFinishing);
        assertEquals(MainActivity.class.getName(), started(guide).getComponent().getClassName());
    }

    @Test
    public void imRefusesALoginWithAnEmptySig() throws Exception {
        logIn("13800000003");
        // Only the saved sig is blanked and the other saved login data is kept, so the empty sig
        // alone is what stops the IM login.
        SpUtil.setParam(RuntimeEnvironment.getApplication(), "usersign", "");
        GuidePageActivity guide = open(GuidePageActivity.class, new Intent());
        assertNull("no sig: the guide does not try IM", started(guide));

        new LoginPresenter(guide, null).loginTIM(guide);
        // Idling the main looper runs anything loginTIM posted before the test checks that nothing
        // was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started(guide));
        assertFalse(guide.isFinishing());
    }
}
