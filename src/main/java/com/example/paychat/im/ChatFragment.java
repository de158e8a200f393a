/*
 * Hosts a chat screen. On each resume it reads the ChatInfo from the fragment arguments, binds the
 * chat layout and title bar, and builds a ChatLayoutHelper that customizes the input panel and
 * reports gift sends and the video action back here. Gift sends start the RainView animation. The
 * video action runs two chained Retrofit requests: isAllowVideo, then on success findCustomerInfo,
 * whose success opens an invite dialog that finally asks the helper to start the call. All four
 * network callbacks check getActivity() before touching the UI, since responses can arrive after
 * the fragment is detached.
 */
package com.example.paychat.im;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.paychat.R;
import com.example.paychat.bean.FindCustomerInfoBean;
import com.example.paychat.bean.IsAllowVideoBean;
import com.example.paychat.immessage.BaseFragment;
import com.example.paychat.immessage.ChatLayout;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.MyActivity;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;
import com.example.paychat.view.RainView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatFragment extends BaseFragment {

    /**
     * Root view from onCreateView; initView looks up the rain view and chat layout inside it, so
     * initView may only run after onCreateView has returned.
     */
    private View mBaseView;
    /**
     * Conversation descriptor read from the arguments on each resume; its id is the peer id used
     * for the profile screen, the permission check and the info request.
     */
    private ChatInfo mChatInfo;
    private ChatLayout mChatLayout;
    private TitleBarLayout mTitleBar;
    private RainView mRainView;
    /**
     * Recreated on every resume; the invite dialog's confirm handler reads this field when
     * clicked, so it calls startVideoCall on whichever instance is current then.
     */
    private ChatLayoutHelper mChatLayoutHelper;
    private String TAG = "ChatFragment";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        return mBaseView;
    }

    /**
     * Called from onResume only after mChatInfo is known, because both setChatInfo and the
     * one-to-one check below read it.
     */
    private void initView() {

        mRainView = mBaseView.findViewById(R.id.rv_gift_rain);
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);

        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Only one-to-one conversations get a right-hand title handler here, which opens the
        // peer's profile; other conversation types get none from this code.
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C ){//单聊页面
            //右标点击跳转到用户信息页
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), MyActivity.class);
                    intent.putExtra("wopcustomerId",mChatInfo.getId());
                    startActivity(intent);
                }
            });
        }

        //监听item的点击
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The pop menu is opened for position minus one, so a long press reported at
                // position 5 shows the menu for index 4.
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            //点击用户头像
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (null == messageInfo){
                    return;
                }
                Intent intent = new Intent(getContext(), MyActivity.class);
                // Opens the profile of the tapped message's sender, passed under the key
                // wopcustomerId.
                intent.putExtra("wopcustomerId",messageInfo.getFromUser());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // getArguments() must be non-null here; a bundle without a ChatInfo makes onResume return
        // early, leaving every view unbound and no helper created.
        mChatInfo = (ChatInfo) getArguments().getSerializable(Constants.CHAT_INFO);
        if (mChatInfo == null) {
            return;
        }
        // Runs again on every resume, re-registering the same listeners and calling setChatInfo on
        // the same layout.
        initView();
        // The host activity must be a BaseActivity, which doubles as the helper's LoadingListener;
        // any other host makes this cast throw ClassCastException.
        mChatLayoutHelper = new ChatLayoutHelper(getActivity(), mChatInfo.getId(), (BaseActivity) getActivity());
        mChatLayoutHelper.customizeChatLayout(mChatLayout);
        Log.i(TAG, "onResume-ChatFragment: ");

        // The int overload receives a mipmap resource id and the String overload an image URL;
        // either one loads that image into the rain view and restarts its animation.
        mChatLayoutHelper.setOnSendGiftListener(new ChatLayoutHelper.OnSendGiftListener() {
            @Override
            public void onSendGift(int resId) {
                mRainView.setImgResId(resId);
                mRainView.start(true);
            }
            @Override
            public void onSendGift(String url) {
                mRainView.setImageUrl(url);
                mRainView.start(true);
            }
        });

        // The type argument is ignored, so any item click the helper reports starts the video
        // permission check; the helper's video action reports type 0.
        mChatLayoutHelper.setOnItemClickListener(new ChatLayoutHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int type) {

                isAllowVideo();
            }
        });
    }

    /**
     * Runs on every pause, so voice playback stops whenever the chat leaves the foreground, not
     * only when it closes.
     */
    @Override
    public void onPause() {
        super.onPause();

        // 退出C2C聊天界面时需要调用
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // mChatLayout stays null when onResume returned early for a missing ChatInfo, so exitChat
        // only runs for a chat that was actually set up.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }

    //获取对方资料，成功后弹出视频邀请对话框
    private void findCustomerInfo(){
        // Second step of the video flow: fetches the peer's profile using the peer id and the
        // current user id, because the invite dialog shows the peer's post price.
        BaseApplication.retrofit.create(Service.class).findCustomerInfo(mChatInfo.getId(),Utils.getUserId(getActivity()))
                .enqueue(new Callback<FindCustomerInfoBean>() {
                    @Override
                    public void onResponse(Call<FindCustomerInfoBean> call, Response<FindCustomerInfoBean> response) {
                        Log.i(TAG, "onResponse----获取个人详细信息成功:" + response.body());
                        // The user may have left the chat meanwhile: nothing is shown then.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            // Success needs both HTTP 200 and a body code of 0; a null body or
                            // missing nested data throws NullPointerException, which the catch
                            // turns into the generic data-error toast.
                            if (response.code() == 200 && response.body().getCode() == 0) {
                                // The dialog is built from the returned post price, and only its
                                // confirm button leads on to the actual call.
                                Utils.showInviteVideoChat(getActivity(), response.body().getData().getCustomerInfo().getPost_price(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //发起视频通话
                                        mChatLayoutHelper.startVideoCall();
                                    }
                                });
                            } else {
                                // Any other server code shows the server's own message; for a
                                // non-2xx status Retrofit's body() is null, so this line throws
                                // and the catch shows the generic toast instead.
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
                        // A failure can also arrive after detach; this check keeps the Toast from
                        // being given a null context.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    //向服务端请求信息，判断此用户是否允许进行视频聊天 isAllowVideo()成功后 回调到 findCustomerInfo()
    private void isAllowVideo(){
        // First step of the video flow, started from the helper's item click: asks the server
        // whether this peer allows video, and only a 200 response with body code 0 moves on to
        // findCustomerInfo.
        BaseApplication.retrofit.create(Service.class).isAllowVideo(mChatInfo.getId(),Utils.getUserId(getActivity()))
                .enqueue(new Callback<IsAllowVideoBean>() {
                    @Override
                    public void onResponse(Call<IsAllowVideoBean> call, Response<IsAllowVideoBean> response) {
                        // The user may have left the chat meanwhile: nothing is shown then.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            if (response.code() == 200 && response.body().getCode() == 0) {

                                // Chains the second request, which repeats the same detach check
                                // and error handling.
                                findCustomerInfo();
                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Log.i(TAG, "Exception: ----数据解析异常");
                            Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<IsAllowVideoBean> call, Throwable t) {
                        Log.i(TAG, "onFailure: 接口请求失败");
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
