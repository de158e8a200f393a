/*
 * Builds a user's profile page. A header is filled first from the intent extras and then from the
 * findCustomerInfo response, with buttons for follow, block, report, chat, video call and gifts,
 * and four tab fragments switched by hide/show inside one container. RelationPresenter and
 * GiftPresenter call back into this activity through bindRelation, getGiftList and getGift, which
 * update relationType, the gift list and the header. currentTab decides which fragment the shared
 * refresh layout's refresh and load-more gestures go to, so tabFragments must be built before the
 * first switchTab. customerInfo stays null until the first successful profile load, and videoCall
 * depends on it.
 */
package com.example.paychat.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.paychat.R;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.CustomerInfo;
import com.example.paychat.bean.FindCustomerInfoBean;
import com.example.paychat.bean.Gift;
import com.example.paychat.bean.IsAllowVideoBean;
import com.example.paychat.bean.PostGiftBean;
import com.example.paychat.bean.RelationData;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.interfaces.IGiftPresenter;
import com.example.paychat.main.interfaces.IGiftView;
import com.example.paychat.main.interfaces.IRelationPresenter;
import com.example.paychat.main.interfaces.IRelationView;
import com.example.paychat.main.presenter.GiftPresenter;
import com.example.paychat.main.presenter.RelationPresenter;
import com.example.paychat.main.view.SendGiftView;
import com.example.paychat.my.view.UserInfoFragment;
import com.example.paychat.my.view.UserNewsFragment;
import com.example.paychat.my.view.UserPrivatePhotosFragment;
import com.example.paychat.my.view.UserShortVideoFragment;
import com.example.paychat.util.IMUtil;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;
import com.example.zhouwei.library.CustomPopWindow;
import com.luck.picture.lib.PictureSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A user's page. Extras: "wopcustomerId" (always), and from the lists also "wnikename", "wage",
 * "wjob", "wgoddesscnt", "wsex", shown until findCustomerInfo answers. Hosts the four tabs under one
 * refresh layout, which refreshes / loads more of the tab shown, and forwards the results the tabs
 * ask for through this activity: 1002 (private photo picked) and 1004 (short video uploaded).
 */
public class MyActivity extends BaseActivity implements IRelationView, IGiftView {

    /**
     * Indexes into both tabFragments and tabViews, and the values the refresh and load-more
     * switches compare currentTab with, so both arrays must keep this order.
     */
    private static final int TAB_INFO = 0, TAB_NEWS = 1, TAB_SHORT_VIDEO = 2, TAB_PRIVATE_PHOTOS = 3;

    /**
     * Id of the profile owner; compared with Utils.getUserId to tell one's own page, which hides
     * the actions and skips the early gift-list fetch.
     */
    private String wopcustomerId;
    private String nickName;
    /**
     * Null until findCustomerInfo first succeeds; videoCall starts a reload instead of going on
     * while it is null.
     */
    private CustomerInfo customerInfo;
    /** relation_type of findCustomerInfo, read with the bindType codes: 1 following, 3 blocked. */
    private int relationType;

    private SmartRefreshLayout refreshLayout;
    private ImageView ivPhoto;
    private TextView tvTitle, tvName, tvSexAge, tvJob, tvUserId, tvFans, tvGoddessCnt, tvAttention, tvBlock;
    private TextView[] tabViews;

    private UserInfoFragment userInfoFragment;
    private UserNewsFragment userNewsFragment;
    private UserShortVideoFragment userShortVideoFragment;
    private UserPrivatePhotosFragment userPrivatePhotosFragment;
    private Fragment[] tabFragments;
    /**
     * -1 means no tab is shown yet, so the first switchTab neither returns early nor hides
     * anything.
     */
    private int currentTab = -1;

    private IRelationPresenter relationPresenter;
    private IGiftPresenter giftPresenter;
    /**
     * Filled only by getGiftList; showGiftList treats an empty list as not yet loaded.
     */
    private final List<Gift> gifts = new ArrayList<>();
    private SendGiftView sendGiftView;
    private CustomPopWindow sendGiftViewPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        wopcustomerId = getIntent().getStringExtra("wopcustomerId");
        nickName = getIntent().getStringExtra("wnikename");
        initView();

        tvTitle.setText(nickName);
        tvName.setText(nickName);
        tvJob.setText(getIntent().getStringExtra("wjob"));
        tvGoddessCnt.setText(getIntent().getStringExtra("wgoddesscnt"));
        // The id line is the app_id string formatted with app_push_name, followed by a colon and
        // the profile id.
        tvUserId.setText(String.format(getString(R.string.app_id), getString(R.string.app_push_name)) + ":" + wopcustomerId);
        String sex = getIntent().getStringExtra("wsex");
        String age = getIntent().getStringExtra("wage");
        // Sex and age show only when both extras were passed, with sex "1" shown as male;
        // otherwise tv_sex_age keeps its layout text until the profile loads.
        if (sex != null && age != null) {
            showSexAge("1".equals(sex), age);
        }

        userInfoFragment = new UserInfoFragment(wopcustomerId);
        userNewsFragment = new UserNewsFragment(wopcustomerId);
        userShortVideoFragment = new UserShortVideoFragment(wopcustomerId);
        userPrivatePhotosFragment = new UserPrivatePhotosFragment(wopcustomerId);
        tabFragments = new Fragment[]{userInfoFragment, userNewsFragment, userShortVideoFragment, userPrivatePhotosFragment};
        // The info tab is added first, so its views are bound before findCustomerInfo answers.
        switchTab(TAB_INFO);

        relationPresenter = new RelationPresenter(this);
        giftPresenter = new GiftPresenter(this);
        // The gift list is preloaded only when the page belongs to another user.
        if (!Utils.getUserId(this).equals(wopcustomerId)) {
            giftPresenter.getGiftList(this);
        }
        // Null refresh layout, since this first load has no pull gesture to finish.
        findCustomerInfo(null);
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        ivPhoto = findViewById(R.id.iv_photo);
        tvTitle = findViewById(R.id.tv_title);
        tvName = findViewById(R.id.tv_name);
        tvSexAge = findViewById(R.id.tv_sex_age);
        tvJob = findViewById(R.id.tv_job);
        tvUserId = findViewById(R.id.tv_user_id);
        tvFans = findViewById(R.id.tv_fans);
        tvGoddessCnt = findViewById(R.id.tv_goddess_cnt);
        tvAttention = findViewById(R.id.tv_attention);
        tvBlock = findViewById(R.id.tv_block);
        tabViews = new TextView[]{findViewById(R.id.tv_tab_info), findViewById(R.id.tv_tab_news),
                findViewById(R.id.tv_tab_short_video), findViewById(R.id.tv_tab_private_photos)};
        for (int i = 0; i < tabViews.length; i++) {
            // Each listener captures its own copy of the index, since a lambda needs an
            // effectively final value.
            final int tab = i;
            tabViews[i].setOnClickListener(v -> switchTab(tab));
        }
        // One method reference shared by the eight clickable views; onViewClicked dispatches on
        // the view id.
        View.OnClickListener listener = this::onViewClicked;
        for (int id : new int[]{R.id.back, R.id.tv_report, R.id.tv_block, R.id.tv_goddess_cnt,
                R.id.tv_attention, R.id.tv_chat, R.id.tv_video_call, R.id.tv_gift}) {
            findViewById(id).setOnClickListener(listener);
        }
        // On one's own page there is nobody to follow, block, call, chat with or report.
        if (Utils.getUserId(this).equals(wopcustomerId)) {
            findViewById(R.id.ll_user_actions).setVisibility(View.GONE);
            tvBlock.setVisibility(View.GONE);
            findViewById(R.id.tv_report).setVisibility(View.GONE);
        }

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh reloads only the visible tab; on the info tab that is the whole profile,
        // header included. Each branch receives the layout so it can finish the gesture itself.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            switch (currentTab) {
                case TAB_INFO:
                    findCustomerInfo(refreshlayout);
                    break;
                case TAB_NEWS:
                    userNewsFragment.refreshData(refreshlayout);
                    break;
                case TAB_SHORT_VIDEO:
                    userShortVideoFragment.refreshData(refreshlayout);
                    break;
                case TAB_PRIVATE_PHOTOS:
                    userPrivatePhotosFragment.refreshPriPhotoList(refreshlayout);
                    break;
            }
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            switch (currentTab) {
                case TAB_INFO:
                    // the info tab has no pages
                    refreshlayout.finishLoadMore();
                    break;
                case TAB_NEWS:
                    userNewsFragment.loadMoreData(refreshlayout);
                    break;
                case TAB_SHORT_VIDEO:
                    userShortVideoFragment.loadMoreData(refreshlayout);
                    break;
                case TAB_PRIVATE_PHOTOS:
                    userPrivatePhotosFragment.loadPriPhotoList(refreshlayout);
                    break;
            }
        });
    }

    /** Each tab is added once and afterwards only hidden or shown, so its loaded pages stay. */
    private void switchTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        Fragment target = tabFragments[tab];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skipped on the first call, while currentTab is still -1.
        if (currentTab >= 0) {
            transaction.hide(tabFragments[currentTab]);
        }
        // Adding a fragment that is already added would throw, so a tab shown before is shown
        // again instead.
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.fl_user_content, target);
        }
        // currentTab is updated right after commit, so a repeated tap on the same tab returns
        // early.
        transaction.commit();
        currentTab = tab;
        // Recolours all four labels, so only the selected tab uses the selected colour.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(ContextCompat.getColor(this, i == tab
                    ? R.color.index_tab_selected_text_color : R.color.index_tab_unselect_text_color));
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_report: {
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("opCustomerId", wopcustomerId);
                startActivity(intent);
                break;
            }
            case R.id.tv_block:
                // Unblocking (relationType 3) goes straight through, while blocking first asks for
                // confirmation. Both send "3", which bindRelation handles as a toggle.
                if (relationType == 3) {
                    relationPresenter.bindRelation(this, wopcustomerId, "3");
                } else {
                    Utils.showFriendlyReminderDialog(this, "", getString(R.string.user_block_hint), "",
                            (dialog, which) -> relationPresenter.bindRelation(this, wopcustomerId, "3"), "", null);
                }
                break;
            case R.id.tv_attention:
                // Sends "2" to unfollow when already following (relationType 1), otherwise "1";
                // for example relationType 0 or 3 sends "1".
                relationPresenter.bindRelation(this, wopcustomerId, relationType == 1 ? "2" : "1");
                break;
            case R.id.tv_goddess_cnt:
                addGoddessCnt();
                break;
            case R.id.tv_chat:
                IMUtil.startChatWithUser(wopcustomerId, nickName);
                break;
            case R.id.tv_video_call:
                videoCall();
                break;
            case R.id.tv_gift:
                showGiftList(view);
                break;
        }
    }

    private void showSexAge(boolean male, String age) {
        // For example, male with age "25" shows "♂25" on the boy background.
        tvSexAge.setText((male ? "♂" : "♀") + age);
        tvSexAge.setBackgroundResource(male ? R.drawable.shape_sex_boy : R.drawable.shape_sex_gril);
    }

    private void findCustomerInfo(RefreshLayout refreshlayout) {
        BaseApplication.retrofit.create(Service.class).findCustomerInfo(wopcustomerId, Utils.getUserId(this))
                .enqueue(new Callback<FindCustomerInfoBean>() {
                    @Override
                    public void onResponse(Call<FindCustomerInfoBean> call, Response<FindCustomerInfoBean> response) {
                        // The gesture is finished before the response is checked, so it stops on
                        // every outcome.
                        if (refreshlayout != null) {
                            refreshlayout.finishRefresh();
                        }
                        if (response.code() != 200 || response.body() == null) {
                            Utils.requestFailToast(MyActivity.this);
                        } else if (response.body().getCode() != 0) {
                            Toast.makeText(MyActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            showCustomerInfo(response.body().getData().getCustomerInfo());
                            // The info fragment receives the whole Response and reads its own
                            // fields from it.
                            userInfoFragment.initView(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<FindCustomerInfoBean> call, Throwable t) {
                        if (refreshlayout != null) {
                            refreshlayout.finishRefresh();
                        }
                        Utils.requestFailToast(MyActivity.this);
                    }
                });
    }

    private void showCustomerInfo(CustomerInfo info) {
        // Stored for videoCall, which needs sex and post_price; the header values here replace
        // those taken from the extras.
        customerInfo = info;
        nickName = info.getNick_name();
        Utils.loadImage(this, info.getPhoto(), ivPhoto, 1);
        tvTitle.setText(nickName);
        tvName.setText(nickName);
        // Sex 1 is shown as male and any other value as female.
        showSexAge(info.getSex() == 1, info.getAge() + "");
        tvJob.setText(info.getJob());
        tvFans.setText(getString(R.string.user_fans_) + info.getFans_cnt());
        tvGoddessCnt.setText(info.getGoddess_cnt() + "");
        // Set before showRelation, which reads this field to pick both button labels.
        relationType = info.getRelation_type();
        showRelation();
    }

    private void showRelation() {
        // The follow button reads focused only for relationType 1; the block button offers unblock
        // only for 3.
        tvAttention.setText(relationType == 1 ? R.string.focused : R.string.filter_attention);
        tvBlock.setText(relationType == 3 ? R.string.user_unblock : R.string.user_block);
    }

    /** bindType 1 followed, 2 unfollowed, 3 toggled the blacklist. */
    @Override
    public void bindRelation(RelationData relationData) {
        // Any other bindType leaves relationType as it was, but the fans count and labels are
        // still updated.
        switch (relationData.getBindType()) {
            case 1:
                relationType = 1;
                break;
            case 2:
                relationType = 0;
                break;
            case 3:
                // Toggle: 3 becomes 0 and anything else becomes 3, so blocking a followed user
                // also drops the focused label.
                relationType = relationType == 3 ? 0 : 3;
                break;
        }
        // Cast to int, so any fractional part of the fans count is dropped before display.
        tvFans.setText(getString(R.string.user_fans_) + (int) relationData.getFans_cnt());
        showRelation();
    }

    private void addGoddessCnt() {
        BaseApplication.retrofit.create(Service.class).addGoddessCnt(Utils.getUserId(this), wopcustomerId)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() != 200 || response.body() == null) {
                            Utils.requestFailToast(MyActivity.this);
                            return;
                        }
                        // The server message is toasted whatever the code; only code 0 triggers
                        // the reload.
                        Toast.makeText(MyActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.body().getCode() == 0) {
                            // reloads the profile for the new count
                            findCustomerInfo(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        Utils.requestFailToast(MyActivity.this);
                    }
                });
    }

    /** Same rule as the lists: only a man may call a woman, and he needs three minutes of balance. */
    private void videoCall() {
        // Without profile data the sex and price are unknown, so this tap only starts a reload and
        // the user must tap again.
        if (customerInfo == null) {
            findCustomerInfo(null);
            return;
        }
        // The local gender is compared as the string "1", while the profile sex is compared as the
        // int 0.
        if (!Utils.getUserGender(this).equals("1") || customerInfo.getSex() != 0) {
            Toast.makeText(this, R.string.video_chat_limit_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // Price shown in the invite dialog and the base of the three-minute balance check.
        int priceVideo = customerInfo.getPost_price();
        // The permission check runs only after the user confirms the invite dialog.
        Utils.showInviteVideoChat(this, priceVideo, (dialog, which) ->
                BaseApplication.retrofit.create(Service.class).isAllowVideo(wopcustomerId, Utils.getUserId(this))
                        .enqueue(new Callback<IsAllowVideoBean>() {
                            @Override
                            public void onResponse(Call<IsAllowVideoBean> call, Response<IsAllowVideoBean> response) {
                                if (response.code() != 200 || response.body() == null || response.body().getCode() != 0) {
                                    Utils.requestFailToast(MyActivity.this);
                                } else if (response.body().getData().getCode2() == 1) {
                                    // For example, a price of 50 needs a balance of at least 150;
                                    // a balance of 149 shows the top-up hint.
                                    if (response.body().getData().getBlance() >= priceVideo * 3) {
                                        // The stored "usersign" parameter, or an empty string if
                                        // none is saved, is passed along to start the IM video
                                        // call.
                                        Utils.callUserIMVideo(MyActivity.this, wopcustomerId, nickName, SpUtil.getParam(MyActivity.this, "usersign", "").toString());
                                    } else {
                                        Utils.showChargeHint(MyActivity.this, getString(R.string.not_sufficient_funds_3_minute));
                                    }
                                } else {
                                    Toast.makeText(MyActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<IsAllowVideoBean> call, Throwable t) {
                                Utils.requestFailToast(MyActivity.this);
                            }
                        }));
    }

    /** As in UserNewsFragment: the first tap with no gifts loaded only fetches them. */
    private void showGiftList(View view) {
        if (gifts.isEmpty()) {
            giftPresenter.getGiftList(this);
        } else if (sendGiftView == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_layout_giftall, null);
            sendGiftViewPopWindow = Utils.openPopWindow(this, view, popView, true);
            sendGiftView = new SendGiftView(this, popView, sendGiftViewPopWindow);
            sendGiftView.setGifts(gifts);
            sendGiftView.setSendGiftListener(new CallbackListener<Integer>() {
                @Override
                public void onSuccess(Integer position) {
                    // position indexes gifts, the same list handed to setGifts, so the two must
                    // stay in step.
                    giftPresenter.sendGift(MyActivity.this, wopcustomerId, "" + gifts.get(position).getId());
                }

                @Override
                public void onFail(Object o) {
                }
            });
        } else {
            sendGiftView.setGifts(gifts);
            sendGiftViewPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void getGift(PostGiftBean bean) {
        // Gift rain plays only if the popup has been built; its key is "yb" plus the sent gift id,
        // for example gift 7 gives "yb7".
        if (sendGiftView != null) {
            sendGiftView.showGiftRain("yb" + bean.getData().getGiftId());
        }
    }

    @Override
    public void getGiftList(List<Gift> list) {
        // Replaces the contents in place rather than the reference; the next showGiftList tap
        // passes the list to SendGiftView again.
        gifts.clear();
        gifts.addAll(list);
    }

    /**
     * UserPrivatePhotosFragment opens its picker on this activity (1002) and UserShortVideoFragment
     * starts UploadShortVideoActivity from it (1004), so both results arrive here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1002:
                // The picked media is read from the result intent with PictureSelector and handed
                // to the fragment to upload.
                userPrivatePhotosFragment.uploadPrivatePhoto(PictureSelector.obtainMultipleResult(data));
                break;
            case 1004:
                // After an upload the video tab reloads, with no pull gesture to finish.
                userShortVideoFragment.refreshData(null);
                break;
        }
    }
}
