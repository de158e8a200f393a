/*
 * Binds Home_Adapter_1 in a bare RecyclerView on an empty Activity, with no server call: one
 * banner row and one user card, built from hand-made beans. It lays the list out by hand and
 * checks that the banner has one page per advert and that a tap on the second page opens
 * WebActivity with that advert's URL. It then reads the card's nick name, sex and age, count,
 * price and call-text colour.
 */
package com.example.paychat.homepage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.AppTest;
import com.example.paychat.R;
import com.example.paychat.adapter.Home_Adapter_1;
import com.example.paychat.bean.ADListBean;
import com.example.paychat.bean.ShouYe_1_Fragment_Bean;
import com.example.paychat.main.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home_Adapter_1 binds its two row types from the beans: the advert banner and a user card. */
public class HomeAdapterTest extends AppTest {

    /**
     * Builds an advert with a fixed image path and the given jump URL; only the URL differs
     * between the two.
     */
    static ADListBean.DataBean advert(String jumpUrl) {
        ADListBean.DataBean ad = new ADListBean.DataBean();
        ad.setImage_url("img/ad.png");
        ad.setJump_url(jumpUrl);
        return ad;
    }

    @Test
    public void theBannerRowAndTheUserRowShowTheirBeans() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ADListBean.DataBean> adverts = Arrays.asList(advert("https://www.example/a.html"), advert("https://www.example/b.html"));
        ShouYe_1_Fragment_Bean.DataBean user = new ShouYe_1_Fragment_Bean.DataBean();
        user.setNick_name("小美");
        user.setSex(0);
        user.setAge(23);
        user.setGoddess_cnt(12);
        user.setPost_price(120);
        // Status 0 is the offline case, checked by the grey call text at the end.
        user.setService_status(0);
        // The row built with 1 and an empty user renders as the banner, and the row built with 2
        // as the user card, as the checks below show; both get the same adverts.
        List<ShouYe_1_Fragment_Bean.DataBean> rows = new ArrayList<>(Arrays.asList(
                new ShouYe_1_Fragment_Bean.DataBean(1, new ShouYe_1_Fragment_Bean.DataBean(), adverts),
                new ShouYe_1_Fragment_Bean.DataBean(2, user, adverts)));

        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new Home_Adapter_1(rows, adverts));
        activity.setContentView(rv);
        // Measuring at 1080 by 4000 and laying out binds both rows at once; a RecyclerView that
        // has not been laid out has no children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        assertEquals(2, rv.getChildCount());

        // The banner view's first child is the ViewPager whose pages are the adverts.
        ViewGroup banner = (ViewGroup) ((ViewGroup) rv.getChildAt(0).findViewById(R.id.xbanner)).getChildAt(0);
        // The pager is measured again at 400 high so its pages get a size before they are counted
        // and clicked.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals("one page an advert", 2, ((androidx.viewpager.widget.ViewPager) banner).getAdapter().getCount());
        ((androidx.viewpager.widget.ViewPager) banner).setCurrentItem(1, false);
        // The last of the pager's children is taken as the page just shown; tapping it starts
        // WebActivity with the url extra.
        banner.getChildAt(banner.getChildCount() - 1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("the second page opens the second advert", "https://www.example/b.html", web.getStringExtra("url"));

        View card = rv.getChildAt(1);
        assertEquals("小美", ((TextView) card.findViewById(R.id.nick_name)).getText().toString());
        // With sex 0 and age 23, the card reads ♀23.
        assertEquals("♀23", ((TextView) card.findViewById(R.id.shouye_sex_age)).getText().toString());
        assertEquals("12", ((TextView) card.findViewById(R.id.shouye_goddess_cnt)).getText().toString());
        // A post price of 120 shows as "120 coins/min".
        assertEquals("120 coins/min", ((TextView) card.findViewById(R.id.shouye_price)).getText().toString());
        assertEquals("offline: the call text is greyed", activity.getColor(R.color.filter_unselect_text_color),
                ((TextView) card.findViewById(R.id.tv_video_call)).getCurrentTextColor());
    }
}
