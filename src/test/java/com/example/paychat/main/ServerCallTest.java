/*
 * Checks that presenters and models reach the server through BaseApplication.retrofit. A bare
 * BaseActivity serves as their context, and the view callbacks store or reject what arrives. The
 * results are polled with waitFor because the answers arrive asynchronously.
 */
package com.example.paychat.main;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.bean.UnReadMsg;
import com.example.paychat.main.model.UserSearchPresenter;
import com.example.paychat.main.presenter.UnReadMsgPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A present presenter and model through BaseApplication.retrofit: the saved token names the caller. */
public class ServerCallTest extends AppTest {

    @Test
    public void theSavedTokenGoesWithTheRequestAndTheAnswerReachesTheView() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Holds what the presenter hands its view; waitFor polls it until it is set.
        AtomicReference<UnReadMsg> shown = new AtomicReference<>();

        new UnReadMsgPresenter(shown::set).getUnReadMsg(activity);
        waitFor(() -> shown.get() != null);
        assertNull("no login, no token: the server refuses and the view gets an empty count", shown.get().getFirstContent());

        logIn("13800000002");
        // Cleared so the wait below sees only the second answer.
        shown.set(null);
        new UnReadMsgPresenter(shown::set).getUnReadMsg(activity);
        waitFor(() -> shown.get() != null);
        assertEquals("the server knew the caller and answered", "", shown.get().getFirstContent());
        assertEquals(0, shown.get().getUnMsgCount());
    }

    @Test
    public void anHttpErrorOnTheSearchOfMenShowsTheRequestFailure() throws Exception {
        logIn("13800000001");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        server.fail("api/customer/fetchFilterList", 500);
        // The view throws if it is ever given a list, so an error must reach only the toast.
        new UserSearchPresenter(users -> { throw new AssertionError("no list on an error"); }).searchMaleUser(activity, null, 1, 10);
        waitFor(() -> activity.getString(R.string.request_fail).equals(ShadowToast.getTextOfLatestToast()));
    }
}
