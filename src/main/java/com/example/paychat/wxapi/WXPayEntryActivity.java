/*
 * Shows the outcome of a WeChat Pay request. On create and on each new intent, the WeChat SDK
 * handle parses the intent and calls back onResp on this activity. onResp stores the error code in
 * status. For -1 it shows the failure message, icon and colour; for 0 it shows the success ones
 * and posts a BaseBean with code 0 on the default EventBus; for any other code it closes the
 * screen at once. The back arrow and the back text both go through doBack, which reports RESULT_OK
 * to the caller only after a success.
 */
package com.example.paychat.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.paychat.R;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.util.ProjectConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
* 微信支付结果回调
*/

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_pay_status)
    ImageView ivPayStatus;

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_msg)
    TextView tvMsg;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    private IWXAPI api;

    /**
     * Starts at -1, so leaving before any response arrives, or after a failure, does not report
     * RESULT_OK; onResp overwrites it with the SDK error code.
     */
    private int status=-1;   //状态 0：支付结果成功，其他：支付结果失败

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // initView hands the intent to the SDK, whose callback writes to the bound views, so
        // binding has to happen first.
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        // The handle is created once with the configured app id and kept in the field so
        // onNewIntent can reuse it.
        api = WXAPIFactory.createWXAPI(this, ProjectConfig.getAppId());
        api.handleIntent(getIntent(), this);

        tvTitle.setText(getResources().getString(R.string.pay_result));
    }


    /**
     * click listener
     * @param v            view
     */
    @OnClick({R.id.iv_left, R.id.tv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:            //返回
            case R.id.tv_back:             //返回首页
                doBack(v);
                break;
            default:
                break;
        }
    }


    /**
     * back
     *
     * @param v parameter
     */
    public void doBack(View v) {
        if (status==0) {
            setResult(RESULT_OK);
        }
        finish();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the latest delivery before it
        // is parsed.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {

        status = resp.errCode;
        switch (resp.errCode) {
            case -1:
                //支付失败
                tvMsg.setText(getResources().getString(R.string.pay_result_fail));
                ivPayStatus.setImageResource(R.mipmap.icon_payment_failed);
                tvMsg.setTextColor(Color.parseColor("#FF3939"));
                break;
            case 0:
                tvMsg.setText(getResources().getString(R.string.pay_result_success));
                ivPayStatus.setImageResource(R.mipmap.icon_payment_succeed);
                tvMsg.setTextColor(Color.parseColor("#13B426"));

                //发送广播
                BaseBean baseBean = new BaseBean();
                baseBean.setCode(0);
                EventBus.getDefault().post(baseBean);
                break;
            // For example, a code of -2 lands here; status takes that value, so a later doBack
            // would not report RESULT_OK.
            default:
                //其他结果（如用户取消）直接关闭
                finish();
                break;
        }

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

}
