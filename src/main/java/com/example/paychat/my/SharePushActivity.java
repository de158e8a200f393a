/*
 * Shows the current user's referral earnings in two tiers, level one and level two, each with a
 * count, totals, a rate and a horizontal strip of invited users. onCreate binds the views, then
 * initView() sets the fixed texts and creates two empty lists with their adapters, then getData
 * requests the reward summary. The response callback passes that summary to the overloaded
 * initView(ShareReward), which refills the same lists the adapters already hold. Clicks close the
 * screen, share a fetched URL, or open PushedUserActivity for one tier.
 */
package com.example.paychat.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.paychat.R;
import com.example.paychat.adapter.ShareRewardUserAdapter;
import com.example.paychat.bean.GetShareReward;
import com.example.paychat.bean.InviterList;
import com.example.paychat.bean.ShareReward;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharePushActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_user_holder)
    ImageView ivUserHolder;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_consume_total)
    TextView tvConsumeTotal;
    @BindView(R.id.tv_push_rate)
    TextView tvPushRate;
    @BindView(R.id.total_earnings)
    TextView totalEarnings;
    @BindView(R.id.tv_push_rate_2)
    TextView tvPushRate2;
    @BindView(R.id.tv_consume_total_level_2)
    TextView tvConsumeTotalLevel2;
    @BindView(R.id.iv_user_holder_level_2)
    ImageView ivUserHolderLevel2;
    @BindView(R.id.tv_people_num_level_2)
    TextView tvPeopleNumLevel2;
    @BindView(R.id.tv_push_rate_level_2)
    TextView tvPushRateLevel2;
    @BindView(R.id.total_earnings_level_2)
    TextView totalEarningsLevel2;
    @BindView(R.id.tv_push_rate_3)
    TextView tvPushRate3;
    @BindView(R.id.ll_pushed_user)
    LinearLayout llPushedUser;
    @BindView(R.id.ll_pushed_user_level_2)
    LinearLayout llPushedUserLevel2;
    @BindView(R.id.rv_pushed_user)
    RecyclerView rvPushedUser;
    @BindView(R.id.rv_pushed_user_level_2)
    RecyclerView rvPushedUserLevel2;
    @BindView(R.id.tv_about_app)
    TextView tvAboutApp;
    @BindView(R.id.tv_app_introduce)
    TextView tvAppIntroduce;
    @BindView(R.id.tv_total_earnings_app_currency)
    TextView tvTotalEarningsAppCurrency;
    @BindView(R.id.tv_earnings_presentation_hint)
    TextView tvEarningsPresentationHint;
    @BindView(R.id.tv_share_now)
    TextView tvShareNow;
    @BindView(R.id.tv_earnings_presentation_hint_3)
    TextView tvEarningsPresentationHint3;
    @BindView(R.id.tv_share_now_2)
    TextView tvShareNow2;
    /**
     * Backing list of shareRewardUserAdapter; it is refilled in place so the adapter keeps reading
     * the same instance, and the level-two pair below works the same way.
     */
    private List<InviterList> inviterList;
    private ShareRewardUserAdapter shareRewardUserAdapter;
    private List<InviterList> inviterListLevel2;
    private ShareRewardUserAdapter shareRewardUserLevel2Adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before initView, which touches bound views, and
        // initView must come before getData, whose response fills the lists initView creates.
        setContentView(R.layout.activity_share_push);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.push_user));

        inviterList = new ArrayList<>();
        shareRewardUserAdapter = new ShareRewardUserAdapter(this, inviterList);
        rvPushedUser.setAdapter(shareRewardUserAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the invited users out in one sideways-scrolling row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvPushedUser.setLayoutManager(linearLayoutManager);

        // Each format string takes one argument, the app name or currency name, inserted into the
        // localized text.
        tvAboutApp.setText(String.format(getResources().getString(R.string.about_app_),
                getResources().getString(R.string.app_push_name)));
        tvAppIntroduce.setText(String.format(getResources().getString(R.string.app_introduce),
                getResources().getString(R.string.app_push_name)));
        tvTotalEarningsAppCurrency.setText(String.format(
                getResources().getString(R.string.total_earnings_app_currency),
                getResources().getString(R.string.app_currency)));
        ivRight.setImageResource(R.mipmap.icon_share_more);
        ivRight.setVisibility(View.VISIBLE);

        inviterListLevel2 = new ArrayList<>();
        shareRewardUserLevel2Adapter = new ShareRewardUserAdapter(this, inviterListLevel2);
        rvPushedUserLevel2.setAdapter(shareRewardUserLevel2Adapter);
        LinearLayoutManager linearLayoutManagerLevel2 = new LinearLayoutManager(this);
        linearLayoutManagerLevel2.setOrientation(RecyclerView.HORIZONTAL);
        rvPushedUserLevel2.setLayoutManager(linearLayoutManagerLevel2);
    }

    /**
     * Requests the share link asynchronously and, only on success, hands it to Utils.shareUrl to
     * start sharing.
     */
    private void getShareUrl() {
        Utils.getShareUrl(this, new CallbackListener<String>() {
            @Override
            public void onSuccess(String s) {
                Utils.shareUrl(getActivity(), s);
            }

            @Override
            public void onFail(Object o) {

            }
        });
    }

    /**
     * The share icon and both share-now buttons all lead to getShareUrl; each tier's header row
     * and its list open PushedUserActivity with relationType 1 for level one or 2 for level two.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_share_now, R.id.tv_share_now_2,
            R.id.ll_pushed_user, R.id.ll_pushed_user_level_2,
            R.id.rv_pushed_user, R.id.rv_pushed_user_level_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
            case R.id.tv_share_now:
            case R.id.tv_share_now_2:
                getShareUrl();
                break;
            case R.id.ll_pushed_user:
            case R.id.rv_pushed_user:
                Intent intent1 = new Intent(SharePushActivity.this, PushedUserActivity.class);
                intent1.putExtra("relationType", 1);
                startActivity(intent1);
                break;
            case R.id.ll_pushed_user_level_2:
            case R.id.rv_pushed_user_level_2:
                Intent intent2 = new Intent(SharePushActivity.this, PushedUserActivity.class);
                intent2.putExtra("relationType", 2);
                startActivity(intent2);
                break;
        }
    }

    public void getData() {
        BaseApplication.retrofit.create(Service.class).getShareReward(Utils.getUserId(this)
        ).enqueue(new Callback<GetShareReward>() {
            @Override
            public void onResponse(Call<GetShareReward> call, Response<GetShareReward> response) {
                // Any HTTP status other than 200 ends in a toast; a 200 reply fills the screen
                // only when its body code is 0, and any other code is ignored without a message.
                if (response.code() != 200) {
                    // Error responses usually carry no parsed body
                    String message = response.body() != null ? response.body().getMessage() : response.message();
                    Toast.makeText(SharePushActivity.this, message, Toast.LENGTH_SHORT).show();
                } else {
                    if (response.body().getCode() == 0) {
                        initView(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetShareReward> call, Throwable t) {
                // Network or conversion failures arrive here instead of onResponse, so the screen
                // keeps its empty initial state.
                Utils.requestFailToast(getActivity());
            }
        });
    }

    /**
     * Fills the level-one views from getLevelOneReward and the level-two views from
     * getLevelTwoReward; concatenating with "" turns each value into text, so a count of 3 becomes
     * "3".
     */
    private void initView(ShareReward data) {
        tvPeopleNum.setText("" + data.getLevelOneReward().getReferrerCnt());
        tvConsumeTotal.setText("" + data.getLevelOneReward().getReferrerTotalConsume());
        tvPushRate.setText("" + data.getLevelOneReward().getInviterRateFormat());
        totalEarnings.setText("" + data.getLevelOneReward().getReferrerTotalIncome());
        tvPushRate2.setText("" + data.getLevelOneReward().getInviterRateFormat());
        // Replaces each underscore in the hint's current text with the rate; because it reads the
        // text already shown, the substitution applies only while an underscore is still present.
        tvEarningsPresentationHint.setText(tvEarningsPresentationHint.getText().toString().replace("_", "" + data.getLevelOneReward().getInviterRateFormat()));
        // clear followed by addAll keeps the list instance the adapter was built with, and
        // notifyDataSetChanged then redraws the row from it.
        inviterList.clear();
        inviterList.addAll(data.getLevelOneReward().getInviterList());
        shareRewardUserAdapter.notifyDataSetChanged();

        tvPeopleNumLevel2.setText("" + data.getLevelTwoReward().getReferrerCnt());
        tvConsumeTotalLevel2.setText("" + data.getLevelTwoReward().getReferrerTotalConsume());
        tvPushRateLevel2.setText("" + data.getLevelTwoReward().getInviterRateFormat());
        totalEarningsLevel2.setText("" + data.getLevelTwoReward().getReferrerTotalIncome());
        tvPushRate3.setText("" + data.getLevelTwoReward().getInviterRateFormat());
        tvEarningsPresentationHint3.setText(tvEarningsPresentationHint3.getText().toString().replace("_", "" + data.getLevelTwoReward().getInviterRateFormat()));
        inviterListLevel2.clear();
        inviterListLevel2.addAll(data.getLevelTwoReward().getInviterList());
        shareRewardUserLevel2Adapter.notifyDataSetChanged();
    }
}
