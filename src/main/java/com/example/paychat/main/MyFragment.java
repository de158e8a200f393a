/*
 * Drives the user's own profile page: a header with name, id, sex and age, the balance, the video
 * price, an online switch, a panel of function buttons chosen by sex, and two levels of referral
 * earnings. onCreateView binds the views and builds the panel and the presenters. Every onResume
 * repaints from stored preferences and starts the loads. Their answers fill the views through the
 * Retrofit callbacks here and through the view callbacks getMyInfo, getUserInfo and getBal. Shared
 * state ties the paths together: mFDataBean from getMyInfo gates the certification-dependent
 * buttons, balance and profit from getBal feed recharge and withdrawal, and static SEX picks the
 * layout.
 */
package com.example.paychat.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.azhon.appupdate.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.example.paychat.R;
import com.example.paychat.adapter.ShareRewardUserAdapter;
import com.example.paychat.bean.Balance;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.FindCustomerInfoBean;
import com.example.paychat.bean.GetPostPriceBean;
import com.example.paychat.bean.GetShareReward;
import com.example.paychat.bean.InviterList;
import com.example.paychat.bean.ShareReward;
import com.example.paychat.bean.UserInfoBean;
import com.example.paychat.dynamic.MyDynamicActivity;
import com.example.paychat.homepage.LazyLoadBaseFragment;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.main.interfaces.IMyBalPresenter;
import com.example.paychat.main.interfaces.IMyBalView;
import com.example.paychat.main.interfaces.IMyPresenter;
import com.example.paychat.main.interfaces.IMyView;
import com.example.paychat.main.presenter.MyBalPresenter;
import com.example.paychat.main.presenter.MyPresenter;
import com.example.paychat.main.view.TwShareView;
import com.example.paychat.my.BillActivity;
import com.example.paychat.my.ChangePersonalDataActivity;
import com.example.paychat.my.MyActivity;
import com.example.paychat.my.NoticeActivity;
import com.example.paychat.my.PushedUserActivity;
import com.example.paychat.my.RechargeActivity;
import com.example.paychat.my.SelfieActivity;
import com.example.paychat.my.SettingActivity;
import com.example.paychat.my.SharePushActivity;
import com.example.paychat.my.UserTreasureActivity;
import com.example.paychat.my.VisitorActivity;
import com.example.paychat.my.WithdrawalActivity;
import com.example.paychat.util.MyUtils;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;
import com.example.paychat.view.InputTextMsgDialog;
import com.example.paychat.view.UpdateVideoPriceDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFragment extends LazyLoadBaseFragment implements View.OnClickListener,IMyView,IMyBalView {
    @BindView(R.id.imgHead)             CircleImageView imgHead;
    @BindView(R.id.name)                TextView  name;
    @BindView(R.id.id_yingbo)           TextView idYingbo;
    @BindView(R.id.image)               ImageView image;
    @BindView(R.id.balance)             TextView balance_textView;
    @BindView(R.id.recharge)            TextView recharge;
    @BindView(R.id.withdrawal)          TextView withdrawal;
    @BindView(R.id.setting_right_top)   ImageView settingRightTop;
    @BindView(R.id.sex_age)             TextView sexAge;
    /**
     * Holds the current video price as text. getPostPrice and a successful setPostPrice write it,
     * and a tap opens the price dialog prefilled with this text.
     */
    @BindView(R.id.price_editText)      TextView priceEditText;
    /**
     * Mirrors the server's service status, with 1 checked and 0 unchecked. A tap sends the new
     * state through updateOnle, and the switch is reverted if the server refuses or the request
     * fails.
     */
    @BindView(R.id.video_switch)        SwitchCompat videoSwitch;
    /**
     * Shown only when SEX is "0"; setData toggles it together with tvSetPriceHint.
     */
    @BindView(R.id.video_price)         LinearLayout videoPrice;

    @BindView(R.id.personal_data)       LinearLayout  personalData;
    @BindView(R.id.ll_my_fuctions)      LinearLayout llFunctions;
    /**
     * initFunctionView gives it a 20 px top margin and decides its visibility.
     */
    @BindView(R.id.ll_push_earnings_container) LinearLayout llPushEarningsContainer;
    @BindView(R.id.tv_total_earnings_app_currency) TextView tvTotalEarningsAppCurrency;
    @BindView(R.id.tv_app_currency_minute)          TextView tvAppCurrencyMinute;
    @BindView(R.id.tv_app_currency_)                TextView tvAppCurrency_;
    @BindView(R.id.tv_set_price_hint)    TextView tvSetPriceHint;

    /**
     * Released in onDestroyView, after which none of the bound views may be touched.
     */
    Unbinder unbinder;
    private View mView;
    /**
     * Looked up in the panel that initFunctionView inflates into llFunctions. That panel is added
     * after ButterKnife.bind has run, so these buttons are found with findViewById instead.
     */
    LinearLayout llbtnBbx1,llbtnBbx2,llbtnBbx3,llbtnBbx4,llbtnBbx5,llbtnBbx6,llbtnBbx7,llbtnBbx8;
    private UpdateVideoPriceDialog updateVideoPriceDialog;
    /**
     * Filled as text by getBal and null until then. Recharge checks it for null before using it,
     * and withdrawal passes it on unchanged.
     */
    private String balance;
    private String profit;
    private String TAG = "Fragment4";
    /**
     * Static, so one value is shared by every instance. "0" selects the woman panel, the ♀ badge
     * and the price controls, and any other value, including "", selects the man variants. It is
     * re-read from the "sex" preference in initFunctionView and onFragmentFirstVisible.
     */
    public static String SEX = "0";//默认女
    private InputTextMsgDialog mInputTextMsgDialog;


    private IMyPresenter myPresenter;
    /**
     * Used only when ProjectConfig.isTaiWanProject() is true, to show the share link from
     * llbtn_bbx2.
     */
    private TwShareView twShareView;

    private IMyBalPresenter myBalPresenter;

    /**
     * Seeded from the stored user data on first visibility and replaced by getUserInfo; setData
     * prints it in the badge.
     */
    private int age;

    //个人推送APP充值奖励金
    @BindView(R.id.ll_pushed_user) LinearLayout llPushedUser;
    @BindView(R.id.iv_user_holder) ImageView ivUserHolder;
    @BindView(R.id.tv_people_num) TextView tvPeopleNum;
    @BindView(R.id.tv_consume_total) TextView tvConsumeTotal;
    @BindView(R.id.tv_push_rate) TextView tvPushRate;
    @BindView(R.id.total_earnings) TextView totalEarnings;
    @BindView(R.id.rv_pushed_user) RecyclerView rvPushedUser;
    /**
     * The same list object is handed to shareRewardUserAdapter. initPushView clears and refills it
     * in place and then notifies, so the adapter never needs a new reference.
     */
    private List<InviterList> inviterList;
    private ShareRewardUserAdapter shareRewardUserAdapter;


    @BindView(R.id.ll_pushed_user_level_2) LinearLayout llPushedUserLevel2;
    @BindView(R.id.tv_people_num_level_2) TextView tvPeopleNumLevel2;
    @BindView(R.id.tv_consume_total_level_2) TextView tvConsumeTotalLevel2;
    @BindView(R.id.tv_push_rate_level_2) TextView tvPushRateLevel2;
    @BindView(R.id.total_earnings_level_2) TextView totalEarningsLevel2;
    @BindView(R.id.rv_pushed_user_level_2) RecyclerView rvPushedUserLevel2;
    @BindView(R.id.iv_user_holder_level_2) ImageView ivUserHolderLevel2;
    private List<InviterList> inviterListLevel2;
    private ShareRewardUserAdapter shareRewardUserLevel2Adapter;
    /**
     * The last result of getMyInfo and null until it arrives. While it is null, the avatar tap
     * does nothing and the certification buttons only request it. It is reset to null after a
     * status-1 certification dialog, so the next tap fetches fresh data.
     */
    private UserInfoBean mFDataBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mine,container,false);
        // The bind must come before initFunctionView, which uses bound views such as llFunctions,
        // rvPushedUser and the currency labels.
        unbinder = ButterKnife.bind(this, mView);
        Log.i("Fragment", "onCreateView:---我的Fragment ");
        initFunctionView();
        return mView;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // SEX is refreshed here. age is seeded from stored data so that setData has a value before
        // getUserInfo answers.
        SEX = SpUtil.getParam(getActivity(),"sex","").toString();
        age = Utils.getUserData(getActivity()).getAge();
        Log.i(TAG, "SEX:---- " + SEX);
    }

    @Override
    public void onResume() {
        // Each resume starts three Retrofit requests and three presenter calls. setData first
        // repaints from preferences, so cached values show until the answers arrive.
        super.onResume();
        findCustomerInfo();
        setData();

        myPresenter.findUserInfo(this,Utils.getUserId(getActivity()));

        myBalPresenter.getMyBal(MyFragment.this);
        getPostPrice();
        myPresenter.findMyInfo(this,Utils.getUserId(getActivity()));
        getPushData();
    }

    /**
     * Asks for the user's own customer record, with the user id passed as both arguments, and sets
     * the online switch from its service_status.
     */
    private void findCustomerInfo() {
        /*
         *
         * Gv_Service_Status = 1 在线    0 离线
         * */
        BaseApplication.retrofit.create(Service.class).findCustomerInfo(Utils.getUserId(getActivity()),Utils.getUserId(getActivity())).enqueue(new Callback<FindCustomerInfoBean>() {
            @Override
            public void onResponse(Call<FindCustomerInfoBean> call, Response<FindCustomerInfoBean> response) {
                // The user may have left meanwhile: nothing is shown then.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // The try also covers a missing body or a missing nested object: any exception
                    // from this chain ends in the server-data toast rather than a crash.
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        updateOnlineStatus(response.body().getData().getCustomerInfo().getService_status());
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FindCustomerInfoBean> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getPostPrice() {
        // Reads "customerId" from preferences rather than Utils.getUserId; the value is an empty
        // string if it was never stored.
        String customerId= SpUtil.getParam(getActivity(),"customerId","").toString();
        BaseApplication.retrofit.create(Service.class).getPostPrice(customerId).enqueue(new Callback<GetPostPriceBean>() {
            @Override
            public void onResponse(Call<GetPostPriceBean> call, Response<GetPostPriceBean> response) {
                Log.i(TAG, "onResponse----发布动态请求成功");
                if (getActivity() == null) {
                    return;
                }
                try {
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        // Appending "" turns the price into text whatever its numeric type. The
                        // price dialog later starts from this text.
                        priceEditText.setText(response.body().getData().getPrice()+"");
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetPostPriceBean> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData() {
        // Nick name and photo come from preferences and age from the field, so this can run before
        // any request answers and again after getUserInfo.
        name.setText(SpUtil.getParam(getActivity(), "nickName", "").toString());
        idYingbo.setText(
                String.format(getResources().getString(R.string.app_id), getResources().getString(R.string.app_push_name)) + ":" + Utils.getUserId(getActivity()));
        // Example: SEX "0" and age 25 show "♀25" on the girl background, while SEX "1" shows "♂25"
        // on the boy background.
        if (SEX.equals("0")) {
            sexAge.setText("♀" + age);
            sexAge.setBackgroundResource(R.drawable.shape_sex_gril);
        } else {
            sexAge.setText("♂" + age);
            sexAge.setBackgroundResource(R.drawable.shape_sex_boy);
        }

        videoPrice.setVisibility(SEX.equals("0") ? View.VISIBLE : View.GONE);
        tvSetPriceHint.setVisibility(SEX.equals("0") ? View.VISIBLE : View.GONE);
        // Placeholder and error are both occupation_map, so an empty or failing photo URL still
        // shows an image.
        Glide.with(getActivity()).load(SpUtil.getParam(getActivity(), "photo", "").toString()).placeholder(R.mipmap.occupation_map).error(R.mipmap.occupation_map).into(imgHead);
    }

    /**
     * 1 开启  0 关闭
     *
     */
    private void updateOnle(int state) {
        // On success the switch is left where the tap put it; only refusal or failure moves it.
        BaseApplication.retrofit.create(Service.class).updateOnle(Utils.getUserId(getActivity()), state).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A change the server declines puts the switch back to the state it keeps.
                if (response.code() != 200 || response.body().getCode() != 0) {
                    // Example: a refused state 1 calls updateOnlineStatus(0) and unchecks the
                    // switch; a refused 0 rechecks it.
                    updateOnlineStatus(1 - state);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Utils.requestFailToast(getActivity());
                updateOnlineStatus(1 - state);
            }
        });
    }

    /**
     * 更新在线状态
     *
     * @param onlineStatus
     * 1在线0离线
     */
    private void updateOnlineStatus(int onlineStatus) {
        // Any value other than 1 counts as offline.
        if (onlineStatus == 1) {
            videoSwitch.setChecked(true);
        } else {
            videoSwitch.setChecked(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are invalid after this. The callbacks of the requests that onResume starts
        // return when getActivity() is null, as it is once the user has left.
        unbinder.unbind();
    }

    /**
     * ButterKnife routes these ids here. The llbtn_bbx ids are also reached through the listeners
     * set in initFunctionView.
     */
    @OnClick({R.id.imgHead, R.id.price_editText, R.id.video_switch, R.id.llbtn_bbx1, R.id.llbtn_bbx2, R.id.llbtn_bbx3, R.id.llbtn_bbx4, R.id.llbtn_bbx5, R.id.llbtn_bbx6, R.id.llbtn_bbx7, R.id.llbtn_bbx8, R.id.personal_data, R.id.withdrawal, R.id.recharge, R.id.setting_right_top, R.id.iv_refresh, R.id.ll_pushed_user, R.id.rv_pushed_user, R.id.ll_pushed_user_level_2, R.id.rv_pushed_user_level_2, R.id.iv_user_holder, R.id.iv_user_holder_level_2, R.id.ll_update_video_price_container})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgHead:
                // Does nothing until getMyInfo has filled mFDataBean. Profile fields go as
                // strings, with job and goddess count left empty.
                if (mFDataBean != null) {
                    Intent intent = new Intent(getActivity(), MyActivity.class);
                    intent.putExtra("wopcustomerId", mFDataBean.getCustomer_id() + "");
                    intent.putExtra("wnikename", mFDataBean.getNick_name() + "");
                    intent.putExtra("wage", mFDataBean.getAge() + "");
                    intent.putExtra("wjob", "");
                    intent.putExtra("wgoddesscnt", "");
                    intent.putExtra("wsex", mFDataBean.getSex() + "");
                    startActivity(intent);
                }
                break;
            case R.id.iv_refresh:
                myBalPresenter.getMyBal(MyFragment.this);
                break;
            case R.id.iv_user_holder:
            case R.id.iv_user_holder_level_2:
                // Both share placeholders, level one and level two, fetch and share the same link.
                getShareUrl();
                break;
            case R.id.ll_pushed_user:
            case R.id.rv_pushed_user: {
                Intent intent = new Intent(getActivity(), PushedUserActivity.class);
                // relationType 1 opens the level-one referrals; the level-two block below passes
                // 2.
                intent.putExtra("relationType", 1);
                startActivity(intent);
                break;
            }
            case R.id.ll_pushed_user_level_2:
            case R.id.rv_pushed_user_level_2: {
                Intent intent = new Intent(getActivity(), PushedUserActivity.class);
                intent.putExtra("relationType", 2);
                startActivity(intent);
                break;
            }
            case R.id.ll_update_video_price_container:
            case R.id.price_editText:
                // The dialog starts from the price currently shown.
                openUpdateVideoPriceDialog(priceEditText.getText().toString());
                break;
            case R.id.llbtn_bbx1:
                // Without data the first tap only requests it, and the user must tap again once
                // getMyInfo has answered.
                if (mFDataBean == null) {
                    myPresenter.findMyInfo(this,Utils.getUserId(getActivity()));
                } else {
                    // Any status other than 0 shows the dialog instead of opening SelfieActivity:
                    // 1 means under review and 2 means passed.
                    if (mFDataBean.getIs_certified() != 0) {
                        showMyCertificationDialog(mFDataBean.getIs_certified());
                        if (mFDataBean.getIs_certified() == 1) {
                            // Clearing the data makes the next tap fetch again, so a review that
                            // has finished in the meantime is seen.
                            mFDataBean = null;
                        }
                        return;
                    }
                    startActivity(new Intent(getActivity(), SelfieActivity.class));
                }
                break;
            case R.id.llbtn_bbx2:
                // On that project the link is fetched first and shown in TwShareView anchored to
                // the tapped view. A failure is ignored and nothing opens.
                if (ProjectConfig.isTaiWanProject()) {
                    Utils.getShareUrl(MyFragment.this, new CallbackListener<String>() {
                        @Override
                        public void onSuccess(String shareUrl) {
                            twShareView.show(view,shareUrl);
                        }

                        @Override
                        public void onFail(Object errorMsg) {

                        }
                    });
                    return;
                }
                startActivity(new Intent(getActivity(), SharePushActivity.class));
                break;
            case R.id.llbtn_bbx3: {
                Intent intent = new Intent(getActivity(), VisitorActivity.class);
                intent.putExtra("customerId", Utils.getUserId(getActivity()));
                startActivity(intent);
                break;
            }
            case R.id.llbtn_bbx4:
                startActivity(new Intent(getActivity(), MyDynamicActivity.class));
                break;
            case R.id.llbtn_bbx5:
                startActivity(new Intent(getActivity(), UserTreasureActivity.class));
                break;
            case R.id.llbtn_bbx6:
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.id.llbtn_bbx7:
            case R.id.setting_right_top: {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                // viewType falls back to 0 until mFDataBean has arrived.
                intent.putExtra("viewType", mFDataBean == null ? 0 : mFDataBean.getIs_set_pw());
                startActivity(intent);
                break;
            }
            case R.id.llbtn_bbx8:
                startActivity(new Intent(getActivity(), BillActivity.class));
                break;
            case R.id.video_switch:
                // The switch has already toggled when the click arrives, so isChecked is the state
                // the user asked for.
                boolean checked = videoSwitch.isChecked();
                updateOnle(checked ? 1 : 0);
                break;
            case R.id.withdrawal: {
                Intent intent = new Intent(getActivity(), WithdrawalActivity.class);
                // Both parts are passed as text, not as a sum, unlike recharge below.
                intent.putExtra("profit", profit + "");
                intent.putExtra("balance", balance + "");
                startActivity(intent);
                break;
            }
            case R.id.recharge: {
                // Before getBal has filled balance and profit, a tap only asks for them again.
                if (balance == null) {
                    myBalPresenter.getMyBal(MyFragment.this);
                    break;
                }
                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                // Example: balance "12.5" and profit "3" pass 15.5 to RechargeActivity.
                double total = Double.valueOf(balance) + Double.valueOf(profit);
                intent.putExtra("balance", total + "");
                startActivity(intent);
                break;
            }
            case R.id.personal_data:
                if (mFDataBean == null) {
                    myPresenter.findMyInfo(this,Utils.getUserId(getActivity()));
                } else {
                    String sex = SpUtil.getParam(getActivity(), "sex", "").toString();
                    // Sex "1" skips the check, and everyone else needs is_certified 2. Example:
                    // sex "0" with status 1 sees the under-review dialog and mFDataBean is
                    // cleared.
                    if (mFDataBean.getIs_certified() != 2 && !"1".equals(sex)) {
                        showMyCertificationDialog(mFDataBean.getIs_certified());
                        if (mFDataBean.getIs_certified() == 1) {
                            mFDataBean = null;
                        }
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ChangePersonalDataActivity.class);
                    // Passes the stored sex value on to ChangePersonalDataActivity.
                    intent.putExtra("sex", sex);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 检测修改的视频价格
     *
     * @param content
     */
    private void checkUpdateVideoPrice(String content) {
        // Empty input becomes "0", which then fails the lower bound with the minimum hint.
        if (TextUtils.isEmpty(content)) {
            content = "0";
        }
        // The accepted range is 100 to 800 inclusive: 99 and 801 each give a toast, while 100 and
        // 800 go to setPostPrice. Integer.valueOf throws NumberFormatException on text that is not
        // a whole number.
        if (Integer.valueOf(content) > 800) {
            // The "_" in the hint string is replaced with the currency name.
            Toast.makeText(getActivity(), getResources().getString(R.string.video_price_max_hint).replace("_", getResources().getString(R.string.app_currency)), Toast.LENGTH_SHORT).show();
        } else if (Integer.valueOf(content) < 100) {
            Toast.makeText(getActivity(), getResources().getString(R.string.video_price_min_hint).replace("_", getResources().getString(R.string.app_currency)), Toast.LENGTH_SHORT).show();
        } else {
            setPostPrice(content);
        }
    }

    /**
     * content is final so the callback can show the accepted value. The text changes only when
     * code is 0, but any 200 response toasts the server message.
     */
    private void setPostPrice(final String content) {
        /**
         * 更新视频价格
         */
        BaseApplication.retrofit.create(Service.class).setPostPrice(Utils.getUserId(getActivity()), content).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.code() == 200) {
                    int code = response.body().getCode();
                    if (code == 0) {
                        //修改成功
                        priceEditText.setText(content);
                    }
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // A non-200 response has no body: it shows the same toast as a failed request.
                    Utils.requestFailToast(getActivity());
                }

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Utils.requestFailToast(getActivity());

            }
        });
    }


    @Override
    protected void initView(View view) {
    }

    private void initFunctionView() {
        // The presenters and the share view are created per view, so each onCreateView makes a
        // fresh set.
        myPresenter = new MyPresenter(this);
        twShareView = new TwShareView(getActivity());

        //余额基本信息初始化
        myBalPresenter = new MyBalPresenter(this);


        // The currency name is formatted into three labels, so these strings carry a placeholder
        // for it.
        tvTotalEarningsAppCurrency.setText(String.format(getResources().getString(R.string.total_earnings_app_currency), getResources().getString(R.string.app_currency)));
        tvAppCurrencyMinute.setText(String.format(getResources().getString(R.string.app_currency_minute), getResources().getString(R.string.app_currency)));
        tvAppCurrency_.setText(String.format(getResources().getString(R.string.app_currency_), getResources().getString(R.string.app_currency)));

        // SEX is read again here so that the panel chosen at view creation follows the stored
        // value.
        SEX= SpUtil.getParam(getActivity(),"sex","").toString();
        // Clears llFunctions so that it holds only the panel chosen below.
        llFunctions.removeAllViews();
        Log.e("SEX",SEX);
        View view;
        if (SEX.equals("0")){
            // Inflated with attachToRoot false and added explicitly on the next statement.
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_woman, llFunctions, false);
        }else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_man, llFunctions, false);
        }

        llFunctions.addView(view);

        llbtnBbx1=view.findViewById(R.id.llbtn_bbx1);
        llbtnBbx2=view.findViewById(R.id.llbtn_bbx2);
        llbtnBbx3=view.findViewById(R.id.llbtn_bbx3);
        llbtnBbx4=view.findViewById(R.id.llbtn_bbx4);
        llbtnBbx5=view.findViewById(R.id.llbtn_bbx5);
        llbtnBbx6=view.findViewById(R.id.llbtn_bbx6);
        llbtnBbx7=view.findViewById(R.id.llbtn_bbx7);
        llbtnBbx8=view.findViewById(R.id.llbtn_bbx8);
        // Toggled by getMyInfo according to billUnread.
        mBillBadgeView = view.findViewById(R.id.bill_badge);

        llbtnBbx1.setOnClickListener(this);
        llbtnBbx2.setOnClickListener(this);
        llbtnBbx3.setOnClickListener(this);
        llbtnBbx4.setOnClickListener(this);
        llbtnBbx5.setOnClickListener(this);
        llbtnBbx7.setOnClickListener(this);
        llbtnBbx6.setOnClickListener(this);
        llbtnBbx8.setOnClickListener(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 20 is raw pixels, not dp.
        layoutParams.setMargins(0, 20, 0, 0);
        llPushEarningsContainer.setLayoutParams(layoutParams);
        // Referral earnings are hidden when ProjectConfig.isTaiWanProject() is true. The same
        // flag routes llbtn_bbx2 to TwShareView instead of SharePushActivity.
        llPushEarningsContainer.setVisibility(ProjectConfig.isTaiWanProject() ? View.GONE : View.VISIBLE);

        LinearLayoutManager layoutManager;
        // Each level gets its own list, adapter and horizontal LinearLayoutManager. The lists stay
        // empty until initPushView fills them.
        inviterList = new ArrayList<>();
        shareRewardUserAdapter = new ShareRewardUserAdapter(getActivity(), inviterList);
        rvPushedUser.setAdapter(shareRewardUserAdapter);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvPushedUser.setLayoutManager(layoutManager);
        // Shows the share icon; tapping it runs getShareUrl.
        ivUserHolder.setImageResource(R.mipmap.icon_share);

        inviterListLevel2 = new ArrayList<>();
        shareRewardUserLevel2Adapter = new ShareRewardUserAdapter(getActivity(), inviterListLevel2);
        rvPushedUserLevel2.setAdapter(shareRewardUserLevel2Adapter);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvPushedUserLevel2.setLayoutManager(layoutManager);
        ivUserHolderLevel2.setImageResource(R.mipmap.icon_share);
    }

    /**
     * Assigned inside initFunctionView even though it is declared further down.
     */
    View mBillBadgeView;

    /**
     * Builds a new Dialog on every call, sized to 80% of the screen width and
     * DensityUtil.dip2px(200) high. Example: a 1080 px wide screen gives a width of 864.
     */
    private void showMyCertificationDialog(int status) {

        Dialog dialog = new Dialog(getContext());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_certification_dialog, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            params.height = DensityUtil.dip2px(getContext(), 200);
            window.setAttributes(params);
        }
        TextView tvText = dialogView.findViewById(R.id.tv_layout_certification);

        // Status 0 asks the user to complete selfie certification, 1 says it is under review, and
        // 2 says it has passed. Other values keep the layout's own text.
        switch (status) {
            case 0:
                tvText.setText("请先完成自拍认证");
                break;
            case 1:
                tvText.setText("您已完成自拍认证，我们将在12小时内完成审核，请耐心等待。");
                break;
            case 2:
                tvText.setText("您已通过自拍认证");
                break;
        }

        dialog.show();
    }

    /**
     * Loads both referral levels for the current user. A successful answer is handed to
     * initPushView.
     */
    public void getPushData() {
        BaseApplication.retrofit.create(Service.class).getShareReward(Utils.getUserId(getActivity())).enqueue(new Callback<GetShareReward>() {
            @Override
            public void onResponse(Call<GetShareReward> call, Response<GetShareReward> response) {
                if (getActivity() == null) {
                    return;
                }
                // A non-200 status has no body and shows the failed-request toast. A 200 with a
                // non-zero code is silently ignored.
                if (response.code() != 200) {
                    Utils.requestFailToast(getActivity());
                } else if (response.body().getCode() == 0) {
                    initPushView(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<GetShareReward> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Utils.requestFailToast(getActivity());
            }
        });
    }

    //推广视图渲染
    private void initPushView(ShareReward data) {
        // The level-one reward fills the first block and the level-two reward the second. Each
        // counter is turned into text by appending "".
        tvPeopleNum.setText(data.getLevelOneReward().getReferrerCnt() + "");
        tvConsumeTotal.setText(data.getLevelOneReward().getReferrerTotalConsume() + "");
        tvPushRate.setText(data.getLevelOneReward().getInviterRateFormat() + "");
        totalEarnings.setText(data.getLevelOneReward().getReferrerTotalIncome() + "");
        inviterList.clear();
        // Replacing the contents in place keeps the list shared with the adapter, and the notify
        // redraws it.
        inviterList.addAll(data.getLevelOneReward().getInviterList());
        shareRewardUserAdapter.notifyDataSetChanged();

        tvPeopleNumLevel2.setText(data.getLevelTwoReward().getReferrerCnt() + "");
        tvConsumeTotalLevel2.setText(data.getLevelTwoReward().getReferrerTotalConsume() + "");
        tvPushRateLevel2.setText(data.getLevelTwoReward().getInviterRateFormat() + "");
        totalEarningsLevel2.setText(data.getLevelTwoReward().getReferrerTotalIncome() + "");
        inviterListLevel2.clear();
        inviterListLevel2.addAll(data.getLevelTwoReward().getInviterList());
        shareRewardUserLevel2Adapter.notifyDataSetChanged();
    }

    private void getShareUrl() {
        // Fetches the user's share link and passes it to Utils.shareUrl. A failure is silent.
        Utils.getShareUrl(MyFragment.this, new CallbackListener<String>() {
            @Override
            public void onSuccess(String shareUrl) {
                Utils.shareUrl(getActivity(),shareUrl);
            }

            @Override
            public void onFail(Object errorMsg) {
            }
        });
    }

    private void openUpdateVideoPriceDialog(String content) {
        // The dialog is created once and reused, and its callback always routes the entered text
        // to checkUpdateVideoPrice. Each open passes the current price.
        if (updateVideoPriceDialog == null) {
            updateVideoPriceDialog = new UpdateVideoPriceDialog(getActivity());
            updateVideoPriceDialog.setCallbackListener(new CallbackListener<String>() {
                @Override
                public void onSuccess(String content) {
                    checkUpdateVideoPrice(content);
                }

                @Override
                public void onFail(Object errorMsg) {

                }
            });
        }
        updateVideoPriceDialog.show(content);
    }


    @Override
    public void getMyInfo(UserInfoBean informationBean) {
        // A null activity means the fragment has been detached, so nothing is cached or stored.
        if (getActivity() == null) {
            return;
        }
        mFDataBean = informationBean;
        // ChangePersonalDataActivity fills its form from this copy.
        SpUtil.setParam(getActivity(), "userData", Utils.getGson().toJson(informationBean));
        // billUnread 1 shows the bill badge. Any other value makes it INVISIBLE, so it still keeps
        // its space in the layout.
        if (informationBean.getBillUnread() == 1) {
            mBillBadgeView.setVisibility(View.VISIBLE);
        } else {
            mBillBadgeView.setVisibility(View.INVISIBLE);
        }
        //更新我的用户头像到IM缓存
        Utils.setIMAvatar(informationBean.getPhoto());
    }

    @Override
    public void getUserInfo(UserInfoBean informationBean) {
        if (getActivity() == null) {
            return;
        }
        // Only age is taken from this answer. setData then repaints the whole header, with the
        // other fields still coming from preferences.
        age = informationBean.getAge();
        setData();
    }

    @Override
    public void getBal(Balance data) {
        // Both parts are stored as text for recharge and withdrawal, and their sum is shown.
        // Example: gains 0.5 and recharge 10 display MyUtils.formatMoney(10.5).
        profit = data.getGains_bal()+"";
        balance = data.getRecharge_bal() + "";
        double total = Double.valueOf(balance) + Double.valueOf(profit);
        balance_textView.setText(MyUtils.formatMoney(total));
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }
}
