/*
 * Customizes a ChatLayout for a one-to-one paid chat and handles gifts. The constructor starts
 * loading the gift list through a GiftPresenter built with this object as its IGiftView:
 * getGiftList fills the shared gifts list, and getGift handles a completed gift send.
 * customizeChatLayout must run before getGift or startVideoCall, since both use mChatLayout, which
 * is only set there. A gift goes from the popup's pick to the presenter and then to getGift, which
 * triggers the rain listener and sends a JSON custom message that CustomMessageDraw later renders
 * by its businessID.
 */
package com.example.paychat.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.paychat.R;
import com.example.paychat.bean.Gift;
import com.example.paychat.bean.PostGiftBean;
import com.example.paychat.immessage.ChatLayout;
import com.example.paychat.immessage.InputLayout;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.interfaces.IGiftPresenter;
import com.example.paychat.main.interfaces.IGiftView;
import com.example.paychat.main.presenter.GiftPresenter;
import com.example.paychat.main.view.SendGiftView;
import com.example.paychat.my.ReportActivity;
import com.example.paychat.util.DemoLog;
import com.example.paychat.util.ResourceHelper;
import com.example.paychat.util.Utils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayoutHelper implements IGiftView {
    private static final String TAG = ChatLayoutHelper.class.getSimpleName();
    private Context mContext;
    private ChatLayout mChatLayout;
    /**
     * Peer id as given by the host; used for the report screen, the photo and capture actions,
     * gift sends and the gift message payload.
     */
    private String op_id;
    private IGiftPresenter giftPresenter;
    /**
     * Passed with both presenter requests in this class; the host supplies its activity here.
     */
    private LoadingListener loadingListener;
    private LayoutInflater inflater;
    /**
     * Created together with sendGiftView on the first gift tap that has a loaded list, then
     * reused; both stay null until then.
     */
    private CustomPopWindow sendGiftViewPopWindow;
    private SendGiftView sendGiftView;
    //礼物列表
    private List<Gift> gifts;
    private OnSendGiftListener mOnSendGiftListener;
    private OnItemClickListener mOnItemClickListener;

    public ChatLayoutHelper(Context context, String op_id, LoadingListener loadingListener) {
        this.mContext = context;
        this.op_id = op_id;
        this.loadingListener = loadingListener;
        inflater = LayoutInflater.from(mContext);

        // Starts empty; showGiftList treats an empty list as not loaded and requests it again.
        gifts = new ArrayList<>();

        // Loading starts at construction, and its result arrives in getGiftList, possibly before
        // or after customizeChatLayout.
        giftPresenter = new GiftPresenter(this);
        giftPresenter.getGiftList(loadingListener);
    }

    public void customizeChatLayout(ChatLayout layout) {
        //获取消息界面布局
        mChatLayout = layout;

        //输入框上面的提示布局
        NoticeLayout noticeLayout = layout.getNoticeLayout();
        //自定义提示文案
        noticeLayout.alwaysShow(true);
        // The chat_hint string is a format whose placeholder receives the app_currency string.
        noticeLayout.getContent().setText(String.format(mContext.getResources().getString(R.string.chat_hint), mContext.getResources().getString(R.string.app_currency)));
        noticeLayout.getContentExtra().setText("举报");


        // Tapping the notice bar opens ReportActivity for the peer, passing op_id under
        // opCustomerId.
        noticeLayout.setOnNoticeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReportActivity.class);
                intent.putExtra("opCustomerId",op_id);
                mContext.startActivity(intent);
            }
        });

        MessageLayout messageLayout = layout.getMessageLayout();

        //头像的圆角
        messageLayout.setAvatarRadius(50);
        // Both sides get transparent bubbles, so messages are drawn without a bubble background.
        messageLayout.setRightBubble(new ColorDrawable(Color.TRANSPARENT));
        messageLayout.setLeftBubble(new ColorDrawable(Color.TRANSPARENT));

        // Custom elements are drawn by CustomMessageDraw, which returns early for every other
        // element type.
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw());

        //输入框下面的加号里面的布局
        InputLayout inputLayout = layout.getInputLayout();
        // The built-in capture, video call, file, photo and video record actions are switched off;
        // the actions added below provide photo, capture and video call through startSendPhoto_my,
        // startCapture_my and an item-click callback instead.
        inputLayout.disableCaptureAction(true);

        inputLayout.disableVideoCall();
        inputLayout.disableSendFileAction(true);

        inputLayout.disableSendPhotoAction(true);
        inputLayout.disableVideoRecordAction(true);


        //自定义按钮

        /**
         * 视频聊天
         */
        InputMoreActionUnit videoCallAction = new InputMoreActionUnit();
        videoCallAction.setIconResId(R.mipmap.ic_video);
        videoCallAction.setTitleId(R.string.video_call);

        // Does not start the call itself: it reports type 0 to the item listener, or does nothing
        // when none is set, and the host runs its checks before calling startVideoCall.
        videoCallAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v,0);
                }

            }
        });
        inputLayout.addAction(videoCallAction);


        /**
         * 跳转到相册
         */
        InputMoreActionUnit action = new InputMoreActionUnit();
        //设置样式
        action.setIconResId(R.mipmap.ic_photo);
        action.setTitleId(R.string.send_img);
        //设置监听
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "自定义按钮发图片: ");
                // The peer id is passed with the photo request.
                inputLayout.startSendPhoto_my(mContext, op_id);
            }
        });
        //添加到输入更多布局
        inputLayout.addAction(action);

        /**
         * 发送礼物功能
         */
        InputMoreActionUnit sendGiftAction = new InputMoreActionUnit();

        sendGiftAction.setIconResId(R.mipmap.ic_gift);
        sendGiftAction.setTitleId(R.string.send_gift);
        //设置监听
        sendGiftAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes op_id as the gift's recipient.
                showGiftList(v, op_id);
            }
        });
        //添加到输入更多布局
        inputLayout.addAction(sendGiftAction);

        InputMoreActionUnit takePhotoAction = new InputMoreActionUnit();
        //设置样式
        takePhotoAction.setIconResId(R.mipmap.ic_camera);
        takePhotoAction.setTitleId(R.string.send_take_photo);
        //设置监听
        takePhotoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "自定义按钮发拍照: ");
                inputLayout.startCapture_my(mContext, op_id);
            }
        });
        //添加到输入更多布局
        inputLayout.addAction(takePhotoAction);
    }

    /**
     * IGiftView callback with the sent gift's data. Example: giftId 7 gives mipmap name yb7 for
     * the rain, and the payload gets businessID gift_link, so CustomMessageDraw hands it to
     * CustomHelloTIMUIController; cost and income become strings such as "10".
     */
    @Override
    public void getGift(PostGiftBean bean) {

        //礼物动画
        showGiftRain("yb" + bean.getData().getGiftId());

        //获取内容并发送
        Gson gson = new Gson();
        MyCustomMessage myCustomMessage = new MyCustomMessage();
        myCustomMessage.giftName = bean.getData().getGiftName();
        myCustomMessage.businessID = "gift_link";
        myCustomMessage.cost = bean.getData().getCost() + "";
        myCustomMessage.income = bean.getData().getIncome() + "";
        myCustomMessage.gift_url = bean.getData().getGiftImage();
        myCustomMessage.op_id = op_id + "";

        String data = gson.toJson(myCustomMessage);
        MessageInfo customMsg = MessageInfoUtil.buildCustomMessage(data, "[礼物]");
        // Needs customizeChatLayout to have run first, because mChatLayout is null before that.
        mChatLayout.sendMessage(customMsg, false);

    }

    /**
     * Replaces the contents in place, so the same list object is what showGiftList passes to the
     * popup and indexes when a gift is picked.
     */
    @Override
    public void getGiftList(List<Gift> listGift) {
        gifts.clear();
        gifts.addAll(listGift);
    }

    private void showGiftRain(String mipmapName) {
        if (mOnSendGiftListener != null){
            // Looks up the mipmap id by name and hands it to the int overload; without a listener
            // nothing is animated.
            mOnSendGiftListener.onSendGift(ResourceHelper.getInstance(mContext).getMipmapByName(mipmapName));
        }
    }

    public void setOnSendGiftListener(OnSendGiftListener listener) {
        this.mOnSendGiftListener = listener;
    }

    /**
     * Gift RainView listener
     */
    public interface OnSendGiftListener {
        void onSendGift(int id);

        void onSendGift(String url);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Item Click
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int type);
    }

    /**
     * 发送视频请求
     */
    public void startVideoCall(){
        // Called by the host after its checks; needs mChatLayout set by customizeChatLayout.
        mChatLayout.getInputLayout().startVideoCall_my();
    }

    private void showGiftList(View v, final String customerId) {
        // An empty list means loading has not finished or has failed; this tap only requests it
        // again and shows nothing, so the user has to tap again.
        if (gifts.isEmpty()) {
            giftPresenter.getGiftList(loadingListener);
            return;
        }
        // Both are null only before the first popup: the first tap creates the window through
        // openPopWindow, and later taps refresh the gifts and show the same window again at the
        // bottom of v.
        if (sendGiftView == null && sendGiftViewPopWindow == null) {
            View view = inflater.inflate(R.layout.popwindow_layout_giftall, null);
            sendGiftViewPopWindow = Utils.openPopWindow(mContext, v, view, true);
            sendGiftView = new SendGiftView(mContext, view, sendGiftViewPopWindow);
            sendGiftView.setGifts(gifts);
            sendGiftView.setSendGiftListener(new CallbackListener<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    // data is an index into gifts; that gift's id is sent as a string, and the
                    // result comes back through getGift.
                    giftPresenter.sendGift(loadingListener, customerId, gifts.get(data).getId() + "");
                }

                @Override
                public void onFail(Object msg) {

                }
            });
        }else {
            sendGiftView.setGifts(gifts);
            sendGiftViewPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Installed on the message layout; draws each custom message according to the businessID in
     * its JSON payload.
     */
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {
        @Override
        public void onDraw(ICustomMessageViewGroup viewGroup, MessageInfo messageInfo) {
            // Only custom elements carry the JSON payload; any other element type returns without
            // drawing here.
            if (messageInfo.getTimMessage().getElemType() != V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }

            //获取自定义消息的内容
            V2TIMCustomElem elem = messageInfo.getTimMessage().getCustomElem();
            //解析数据并分发处理
            MyCustomMessage data = null;
            try {
                Gson gson = new Gson();
                // The bytes are decoded with the platform default charset; a malformed payload
                // throws, is logged, and leaves data null so the next check returns.
                data = gson.fromJson(new String(elem.getData()), MyCustomMessage.class);
            } catch (Exception e) {
                DemoLog.w(TAG, "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
            }
            if (data == null) {
                DemoLog.e(TAG, "No Custom Data: " + new String(elem.getData()));
                return;
            }

            //需要动态传参数数据给到
            data.fromUser = messageInfo.getFromUser();
            data.self = messageInfo.isSelf();

            Log.e("test", data.toString());

            // A payload whose businessID is null matches no branch and takes the fallback below.
            if ("gift_link".equals(data.businessID)) {//自定义礼物消息
                Log.i(TAG, "type: 送礼物");
                CustomHelloTIMUIController.onDraw(viewGroup, data, mContext);

            } else if ("image_link".equals(data.businessID)) {//自定义图片消息
                Log.i(TAG, "type: 图片");
                CustomImgTIMUIController.onDraw(viewGroup, data, mContext);
            } else if ("TextMessage".equals(data.businessID)){//系统文字消息
                Log.i(TAG, "type: 文字");
                CustomTextTIMUIController.onDraw(viewGroup, data, mContext);
            }else if ("AVAudio_link".equals(data.businessID)) {//自定义语音消息
                Log.i(TAG, "type: 语音");
                CustomVoiceTIMUIController.onDraw(viewGroup, data, mContext);
            } else {
                //未知消息类型
                DemoLog.w(TAG, "unsupported version: " + data);
                // Unknown types, including the text_link payload of CustomHelloMessage, fall back
                // to the system controller with content taken from the message's extra; a null
                // extra becomes the text "null".
                data.content= String.valueOf(messageInfo.getExtra());
                CustomSystemTIMUIController.onDraw(viewGroup, data, mContext);
            }

        }
    }

    /**
     * Input panel fragment with two test buttons; both show a toast and send the same
     * CustomHelloMessage payload.
     */
    public static class CustomInputFragment extends BaseInputFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.test_chat_input_custom_fragment, container, false);
            Button button = view.findViewById(R.id.test_send_message_btn1);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮1");
                    // When no chat layout is set, a tap only shows the toast and sends nothing.
                    if (getChatLayout() == null) {
                        return;
                    }
                    String data = new Gson().toJson(new CustomHelloMessage());
                    MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(data, "");
                    getChatLayout().sendMessage(messageInfo, false);
                }
            });
            button = view.findViewById(R.id.test_send_message_btn2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮2");
                    if (getChatLayout() == null) {
                        return;
                    }
                    String data = new Gson().toJson(new CustomHelloMessage());
                    MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(data, "");
                    getChatLayout().sendMessage(messageInfo, false);
                }
            });
            return view;
        }
    }
}
