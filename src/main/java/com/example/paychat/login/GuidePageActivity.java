/*
 * Shows two guide images in a pager inside the banner, the pair chosen by
 * ProjectConfig.isTaiWanProject. When a token, a user id and a user signature are all saved, it
 * starts the IM login. Otherwise it waits for the start button, which opens login and closes this
 * screen.
 */
package com.example.paychat.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.paychat.R;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.my.function.account.presenter.LoginPresenter;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;

/**
 * Launcher: guide pages and a start button that opens the login screen. With a saved login it
 * logs in to IM again and goes on to MainActivity by itself.
 */
public class GuidePageActivity extends BaseActivity {

    @BindView(R.id.cb_test)
    ConvenientBanner cbTest;
    @BindView(R.id.btn_test)
    Button btnTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        ButterKnife.bind(this);
        showGuidePages(ProjectConfig.isTaiWanProject()
                ? new int[]{R.mipmap.login_bg_tw, R.mipmap.logo_tw}
                : new int[]{R.mipmap.login_bg, R.mipmap.loginlogoround});

        // All three saved values must be non-empty; if any one is missing, the user stays on this
        // screen.
        if (!TextUtils.isEmpty(SpUtil.getParam(this, "token", "").toString())
                && !TextUtils.isEmpty(Utils.getUserId(this))
                && !TextUtils.isEmpty(SpUtil.getParam(this, "usersign", "").toString())) {
            // Opens MainActivity and finishes this screen once IM accepts the saved login.
            new LoginPresenter(this, null).loginTIM(this);
        }
    }

    // The banner holds a pager of the guide images.
    private void showGuidePages(final int[] images) {
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is the length of the image array, which is two for either pair.
                return images.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so identity is the test.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.setImageResource(images[position]);
                // The page is added to the container before it is returned, as ViewPager expects.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the same view that instantiateItem added.
                container.removeView((View) object);
            }
        });
        // The pager is sized to fill the banner.
        cbTest.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick(R.id.btn_test)
    public void onViewClicked() {
        Utils.goToLogin(this);
        // Finished so that Back from the login screen does not return to the guide.
        finish();
    }
}
