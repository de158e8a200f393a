/*
 * Checks that links open WebActivity with the right page. next takes the intent the tap started,
 * opens WebActivity from it, and compares the URL its WebView last loaded. The home banner and two
 * settings entries are checked that way, then the back button closes the page.
 */
package com.example.paychat.main;

import com.example.paychat.AppTest;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.my.SettingActivity;

import org.junit.Test;

import static com.example.paychat.homepage.HomeFeedTest.showsAfterLoad;
import static com.example.paychat.homepage.HomeFeedTest.shownPage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The advert banner of the home feed and the policy links of the settings open their page in WebActivity. */
public class WebPageTest extends AppTest {

    /**
     * Consumes the next started intent, so each tap must be followed by exactly one call.
     */
    static WebActivity next(android.app.Activity from, String url) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = open(WebActivity.class, intent);
        // The WebView shadow records the last URL passed to it, which is the page WebActivity
        // chose from the intent.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
        return web;
    }

    @Test
    public void theBannerAndThePolicyLinksOpenTheirPage() throws Exception {
        logIn("13800000002");
        MainActivity main = open(MainActivity.class, new Intent());
        showsAfterLoad(main, "banner", "若雪", "小美", "大明");
        RecyclerView feed = shownPage(main).getView().findViewById(R.id.recyclerView);
        // The first child of the feed is the banner row; the XBanner's first child holds its
        // pages.
        ViewGroup pages = (ViewGroup) ((ViewGroup) feed.getChildAt(0).findViewById(R.id.xbanner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        next(main, "https://www.example/explain/recommend.html");

        main.findViewById(R.id.tv_tab_mine).performClick();
        // Opens SettingActivity from the mine tab; the intent is taken and opened below.
        main.findViewById(R.id.setting_right_top).performClick();
        SettingActivity settings = open(SettingActivity.class, shadowOf(main).getNextStartedActivity());
        settings.findViewById(R.id.ll_privacy_policy).performClick();
        next(settings, "https://www.example/explain/mc_privacy_policy.html");
        settings.findViewById(R.id.ll_user_agreement).performClick();
        WebActivity agreement = next(settings, "https://www.example/explain/mc_use_license.html");
        // The back button finishes the page.
        agreement.findViewById(R.id.back).performClick();
        waitFor(agreement::isFinishing);
    }
}
