/*
 * Shows a recharge screen where the user picks a payment method and an amount, then starts
 * payment. onCreate binds the views, requests pricing data asynchronously, picks which method rows
 * appear for the project flavour, and sets up a three-column amount grid; when pricing arrives,
 * setprice fills the grid from the list that matches the starting method. The field tag holds the
 * chosen method (0 to 4) and mSelectedBean holds the chosen amount. Method clicks rebuild the grid
 * from that method's list, and the confirm button either opens a web payment page or asks the
 * payment presenter for an order, which comes back through goToPay. A payment result with status
 * 9000, or a BaseBean event with code 0, closes the screen.
 */
package com.example.paychat.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.paychat.R;
import com.example.paychat.adapter.Recharge_Adapter;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.GetPricingList;
import com.example.paychat.bean.PricingList;
import com.example.paychat.bean.Recharge_Amount_Options_Bean;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.payment.bean.PayResult;
import com.example.paychat.payment.bean.PaymentMethod;
import com.example.paychat.payment.interfaces.IPaymentPresenter;
import com.example.paychat.payment.interfaces.IPaymentView;
import com.example.paychat.payment.presenter.PaymentPresenter;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity implements IPaymentView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_alipay)
    LinearLayout alipay;
    @BindView(R.id.ll_wechat)
    LinearLayout wechatpay;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.tv_divider_1)
    TextView tvDivider1;
    @BindView(R.id.tv_divider_2)
    TextView tvDivider2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.ll_alipay_tw)
    LinearLayout llAlipayTw;
    @BindView(R.id.tv_divider_3)
    TextView tvDivider3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.ll_credit_card)
    LinearLayout llCreditCard;
    @BindView(R.id.tv_divider_4)
    TextView tvDivider4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    @BindView(R.id.tv_divider_5)
    TextView tvDivider5;
    @BindView(R.id.tv_transfer_hint)
    TextView tvTransferHint;
    /**
     * Indexed by tag: img1 to img5 mark methods 0 to 4, so the array order must match the tags
     * used in onViewClicked.
     */
    private ImageView[] payMethods;
    /**
     * Selected payment method: 0 ll_alipay, 1 ll_wechat, 2 ll_alipay_tw, 3 ll_credit_card, 4
     * ll_bank_transfer, as mapped in onViewClicked and the btn_ok branch.
     */
    private int tag = 0;
    private String TAG = "RechargeActivity";
    /**
     * The whole pricing response; it stays null until the request succeeds, and the method-click
     * branches test for that before switching lists.
     */
    private GetPricingList priceListData;
    /**
     * Scratch list rebuilt on each refresh; its contents are then copied into mList.
     */
    private List<Recharge_Amount_Options_Bean> priceList = new ArrayList<>();
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced, because the adapter keeps this reference.
     */
    private List<Recharge_Amount_Options_Bean> mList = new ArrayList<>();
    private Recharge_Adapter madapter;
    /**
     * Current amount, also flagged as selected inside the list; it is null when the shown list is
     * empty, and that stops the confirm button.
     */
    private Recharge_Amount_Options_Bean mSelectedBean;
    private IPaymentPresenter paymentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        // The request is only enqueued here; its callback reaches refreshPriceList after
        // initRecyclerView below has created madapter.
        getPricingList();
        // Must be built after ButterKnife.bind fills the image fields and before setPaymethod,
        // whose call to refreshPaymethod indexes this array.
        payMethods = new ImageView[]{img1, img2, img3, img4, img5};
        setPaymethod(ProjectConfig.isTaiWanProject());

        try {
            // Concatenating with "" turns a missing extra into the text "null" instead of
            // throwing.
            balance.setText("" + getIntent().getStringExtra("balance"));
            Log.i(TAG, "onCreate: " + getIntent().getStringExtra("balance"));
        } catch (Exception e) {
            Log.i(TAG, "充值界面:Exception ");
        }
        paymentPresenter = new PaymentPresenter(this);
        initRecyclerView();
        // Undone in onDestroy; without this registration myEventBusMessage never receives events.
        EventBus.getDefault().register(this);
    }

    /**
     * Switches between two layouts. When isTaiwanProject is true, the ll_alipay_tw, credit card
     * and bank transfer rows, their dividers and the transfer hint are shown, the other two rows
     * are hidden, and tag starts at 2; otherwise the reverse applies and tag starts at 0.
     */
    private void setPaymethod(boolean isTaiwanProject) {
        tvDivider1.setVisibility(isTaiwanProject ? View.GONE : View.VISIBLE);
        tvDivider2.setVisibility(isTaiwanProject ? View.VISIBLE : View.GONE);
        tvDivider3.setVisibility(isTaiwanProject ? View.VISIBLE : View.GONE);
        tvDivider4.setVisibility(isTaiwanProject ? View.VISIBLE : View.GONE);
        tvDivider5.setVisibility(isTaiwanProject ? View.VISIBLE : View.GONE);
        tvTransferHint.setVisibility(isTaiwanProject ? View.VISIBLE : View.GONE);
        alipay.setVisibility(isTaiwanProject ? View.GONE : View.VISIBLE);
        wechatpay.setVisibility(isTaiwanProject ? View.GONE : View.VISIBLE);
        llAlipayTw.setVisibility(isTaiwanProject ? View.VISIBLE : View.GONE);
        llCreditCard.setVisibility(isTaiwanProject ? View.VISIBLE : View.GONE);
        llBankTransfer.setVisibility(isTaiwanProject ? View.VISIBLE : View.GONE);
        refreshPaymethod(isTaiwanProject ? 2 : 0);
        // The hint string is a format pattern whose placeholder receives the app_currency_2
        // string.
        tvTransferHint.setText(String.format(getResources().getString(R.string.transfer_hint),getResources().getString(R.string.app_currency_2)));
    }

    /**
     * Keeps the response so that later method clicks can switch lists without another request.
     */
    private void setprice(GetPricingList data) {
        priceListData = data;
        // Uses the same flag as setPaymethod, so the first list shown belongs to the method
        // already highlighted (tag 2 or tag 0).
        refreshPriceList(ProjectConfig.isTaiWanProject()?data.getAliTransferList():data.getAliList());
    }

    /**
     * Replaces the grid contents with one option per pricing entry and selects the first one.
     */
    private void refreshPriceList(List<PricingList> data) {
        if (mSelectedBean != null) {
            mSelectedBean.setSelected(false);
        }
        mList.clear();
        priceList.clear();
        // The pattern #.00 always prints two decimals and drops a leading zero. For example, gold
        // "1,200" has its comma stripped, parses as 1200.0 and shows as "1200.00", while "0.5"
        // shows as ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        for (PricingList bean : data) {
            Recharge_Amount_Options_Bean recharge_amount_options_bean = new Recharge_Amount_Options_Bean();
            recharge_amount_options_bean.setNum(df.format((Double.valueOf((bean.getGold()).replaceAll(",", "")) * 1)));
            // The price is kept as text, and the pricing id is what every payment request sends.
            recharge_amount_options_bean.setPrice(bean.getCash() + "");
            recharge_amount_options_bean.setId(bean.getId());
            priceList.add(recharge_amount_options_bean);
        }
        // The first option is selected by default. An empty list leaves nothing selected, so pay
        // does nothing rather than send another method's option.
        if (!priceList.isEmpty()) {
            mSelectedBean = priceList.get(0);
            mSelectedBean.setSelected(true);
        } else {
            mSelectedBean = null;
        }
        mList.addAll(priceList);
        // Full refresh, because both the items and their selected flags may have changed.
        madapter.notifyDataSetChanged();
    }

    /**
     * Three-column grid. Each tap moves the selected flag from the old option to the tapped one
     * and redraws every item.
     */
    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        madapter = new Recharge_Adapter(R.layout.item_recharge, mList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(madapter);
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mSelectedBean is set here because a tap needs a non-empty list, and
                // refreshPriceList selects the first option of any non-empty list.
                mSelectedBean.setSelected(false);
                Recharge_Amount_Options_Bean bean = mList.get(position);
                mSelectedBean = bean;
                mSelectedBean.setSelected(true);
                madapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Click dispatch for the back button, the five method rows and the confirm button. A row click
     * stores its tag through refreshPaymethod, then swaps the grid to that method's list.
     */
    @OnClick({R.id.back, R.id.ll_alipay, R.id.ll_wechat, R.id.ll_alipay_tw, R.id.ll_credit_card, R.id.ll_bank_transfer,R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_alipay:
                // Each branch returns early when that method is already selected, so the price
                // list and selection are not rebuilt, or when pricing has not loaded.
                if (tag == 0 || priceListData == null) {
                    return;
                }
                refreshPaymethod(0);
                refreshPriceList(priceListData.getAliList());
                break;
            case R.id.ll_wechat:
                if (tag == 1 || priceListData == null) {
                    return;
                }
                refreshPaymethod(1);
                refreshPriceList(priceListData.getWechatList());
                break;
            case R.id.ll_credit_card:
                if (tag == 3 || priceListData == null) {
                    return;
                }
                refreshPaymethod(3);
                refreshPriceList(priceListData.getCreditCardTwdList());
                break;
            case R.id.ll_alipay_tw:
                if (tag == 2 || priceListData == null) {
                    return;
                }
                refreshPaymethod(2);
                refreshPriceList(priceListData.getAliTransferList());
                break;
            case R.id.ll_bank_transfer:
                if (tag == 4 || priceListData == null) {
                    return;
                }
                refreshPaymethod(4);
                refreshPriceList(priceListData.getBankTransferList());
                break;
            case R.id.btn_ok:
                // The Taiwan H5 page takes paycode 1 for Alipay TW and 2 for bank transfer; tags 0
                // and 1 go through the presenter, which answers via goToPay. Nothing is paid before
                // an amount has loaded.
                if (mSelectedBean == null) {
                    return;
                }
                switch (tag){
                    case 0:
                        paymentPresenter.alipay(getActivity(),mSelectedBean.getId());
                        break;
                    case 1:
                        paymentPresenter.wechat(getActivity(),mSelectedBean.getId());
                        break;
                    case 2:
                        doInCashH5AlipayTwOrbankTransferpay(1);
                        break;
                    case 3:
                        doInCashH5CreditCardpay();
                        break;
                    case 4:
                        doInCashH5AlipayTwOrbankTransferpay(2);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the credit card page in AliPayH5WebActivity. The URL carries the login token and the
     * selected pricing id, so mSelectedBean must be non-null, which btn_ok checks.
     */
    private void doInCashH5CreditCardpay() {
        String url = ProjectConfig.getBaseUrl() +"/api/pepay/toPayPage?"
                + "token=" + Utils.getUserData(getActivity()).getToken()
                +"&rechargePricingId="+mSelectedBean.getId();
        Intent intent = new Intent(this, AliPayH5WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Opens a different page in the same web activity; paycode is 1 or 2, as passed from btn_ok,
     * and selects which of the two methods that page uses.
     */
    private void doInCashH5AlipayTwOrbankTransferpay(int paycode) {
        String url = ProjectConfig.getBaseUrl() +"/page/zuoyupay/toPayPage?"
                + "token=" + Utils.getUserData(getActivity()).getToken()
                +"&rechargePricingId="+mSelectedBean.getId()
                +"&paycode="+paycode;
        Intent intent = new Intent(this, AliPayH5WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Builds a /wx/pay/toH5Pay URL with the user id, the option's price as cny and the pricing id,
     * and opens it in AliPayH5WebActivity.
     */
    private void doInCashH5WeChatpay() {
        String url = ProjectConfig.getBaseUrl() + "/wx/pay/toH5Pay?"
                + "customerId=" + Utils.getUserId(getActivity())
                + "&cny=" + mSelectedBean.getPrice()
                +"&rechargePricingId="+mSelectedBean.getId();

        Intent intent = new Intent(this, AliPayH5WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Adds the token stored in SpUtil under "token" and repeats the user id as tokenCustomerId,
     * alongside the price and pricing id.
     */
    private void doInCashH5Alipay() {
        String url = ProjectConfig.getBaseUrl() + "api/inCash/doInCashH5?"
                + "customerId=" + Utils.getUserId(getActivity())
                + "&cny=" + mSelectedBean.getPrice()
                + "&token=" + SpUtil.getParam(this, "token", "").toString()
                + "&tokenCustomerId=" + Utils.getUserId(getActivity())
                +"&rechargePricingId="+mSelectedBean.getId();

        Intent intent = new Intent(this, AliPayH5WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Shows a loading indicator and fetches pricing asynchronously; both callbacks dismiss the
     * indicator.
     */
    private void getPricingList() {
        showLoading();
        Service service = BaseApplication.retrofit.create(Service.class);
        Call<BaseModel<GetPricingList>> call = service.getPricingList();
        call.enqueue(new Callback<BaseModel<GetPricingList>>() {
            @Override
            public void onResponse(Call<BaseModel<GetPricingList>> call, Response<BaseModel<GetPricingList>> response) {
                dismissLoading();
                // HTTP 200 with server code 0 fills the grid; any other reply that has a body
                // shows the server message as a toast; no body gives a generic failure toast. If
                // pricing never loads, priceListData stays null and the method rows do nothing.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        setprice(response.body().getData());
                    } else {
                        Toast.makeText(RechargeActivity.this.getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else if (response.body() != null) {
                    Toast.makeText(RechargeActivity.this.getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Utils.requestFailToast(getActivity());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<GetPricingList>> call, Throwable t) {
                dismissLoading();
                Utils.requestFailToast(getActivity());
            }
        });
    }

    /**
     * Stores tag and redraws the marks: every image gets the confirm background, then the one at
     * index tag gets confirm2. The tag must be 0 to 4 to index payMethods.
     */
    public void refreshPaymethod(int tag) {
        this.tag = tag;
        for (ImageView v : payMethods) {
            v.setBackgroundResource(R.mipmap.confirm);
        }
        payMethods[this.tag].setBackgroundResource(R.mipmap.confirm2);
    }

    @Override
    public void goToPay(PaymentMethod payMethod) {
        switch (payMethod.getType()) {
            case 0:
                alipay(getActivity(), payMethod.getBody());
                break;
            case 1:
                Utils.weChat(getActivity(), payMethod);
                break;
            default:
                break;
        }

    }

    /**
     * PayTask.payV2 blocks until the payment UI finishes, so it runs on a new thread. The result
     * map is then sent to mHandler as message 1 and handled on the main thread.
     */
    public void alipay(Activity activity, String info) {
        final String orderInfo = info;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so this no-argument Handler
     * uses the main looper and can show toasts and call finish.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Wraps the SDK result map; resultStatus alone decides the outcome. Success
                    // shows a toast and closes the screen; any other status shows a failure toast
                    // and leaves the screen open for another try.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.pay_result_success), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.pay_result_fail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }

    };

    /**
     * Delivered on the main thread. A BaseBean event with code 0 returns RESULT_OK to the caller
     * and closes the screen; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myEventBusMessage(BaseBean value) {
        if (value != null) {
            if (value.getCode() == 0) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
