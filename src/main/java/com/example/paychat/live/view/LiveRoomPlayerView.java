/*
 * Plays one live FLV stream into a bound video view and reports its state to a LoadingListener
 * host. The constructor binds the views, then init builds the player, attaches a play listener and
 * starts playback at once. Player events drive the host's loading indicator and, on a network
 * break or stream end, the live-end callback. mIsPlaying is set only when startPlay returns 0; it
 * guards stopPlay and picks the togglePlay branch. destroy releases the player and the video view.
 */
package com.example.paychat.live.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.paychat.R;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveRoomPlayerView {

    @BindView(R.id.vv_live_video)
    TXCloudVideoView vvLiveVideo;
    @BindView(R.id.tv_net_error_warning)
    TextView tvNetErrorWarning;
    private TXLivePlayer mLivePlayer;
    private TXLivePlayConfig mPlayerConfig;
    private LoadingListener activity;
    /**
     * True only between a startPlay that returned 0 and the next stopPlay; a failed start leaves
     * it false, so stopPlay then does nothing.
     */
    private boolean mIsPlaying = false;
    private String mPlayURL;
    private LogInfoWindow mLogInfoWindow;
    private CallbackListener liveEndListener;
    private ITXLivePlayListener playListener;

    public LiveRoomPlayerView(LoadingListener activity, View decorView, String url) {
        this.activity = activity;
        this.mPlayURL = url;
        // Binding must come before init, since init hands vvLiveVideo to the player and the field
        // is null until bound.
        ButterKnife.bind(this, decorView);
        init();
    }

    public void setLiveEndListener(CallbackListener liveEndListener) {
        this.liveEndListener = liveEndListener;
    }

    public LoadingListener getActivity() {
        return activity;
    }

    private void init() {
        if (mLogInfoWindow == null) {
            // The log window is created once and then written by onNetStatus, onPlayStart and
            // onPlayStop.
            mLogInfoWindow = new LogInfoWindow(getActivity().returnContext());
        }
        mPlayerConfig = new TXLivePlayConfig();
        mLivePlayer = new TXLivePlayer(activity.returnContext());
        // The video view here and the config below are both set before startPlay is called at the
        // end of init.
        mLivePlayer.setPlayerView(vvLiveVideo);
        // This listener is detached in stopPlay() and attached again in startPlay(), so events
        // after a stop are not delivered here.
        mLivePlayer.setPlayListener(playListener = new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                Log.d("gmkj","直播状态:" + event);
                switch (event) {
                    // 首帧画面 / 开始播放
                    case 2003:
                    case 2004:
                        getActivity().dismissLoading();
                        break;
                    // 加载中
                    case 2007:
                        getActivity().showLoading();
                        break;
                    // 网络断开：停止播放后同样按直播结束处理
                    case -2301:
                        // stopPlay detaches this listener from the player, but the current call
                        // still runs on into the 2006 case and notifies liveEndListener.
                        stopPlay();
                    // 播放结束
                    case 2006:
                        if (liveEndListener != null) {
                            liveEndListener.onSuccess(null);
                        }
                        break;
                }
                // Any negative event code is treated as an error and its text is read from the
                // bundle's EVT_MSG key.
                if (event < 0) {
                    Log.d("gmkj","错误信息:" + bundle.getString("EVT_MSG"));
                }

            }

            @Override
            public void onNetStatus(Bundle bundle) {
                // Each network-status bundle goes straight to the log window.
                mLogInfoWindow.setLogText(bundle, null, 0);
            }
        });

        mLivePlayer.enableHardwareDecode(false);  // 关闭硬件解码
        mLivePlayer.setRenderRotation(0);  // 设置竖屏全屏模式
        mLivePlayer.setRenderMode(0);  // 设置填充模式
        mPlayerConfig.setEnableMessage(true); // 开启直播消息接收

        mLivePlayer.setConfig(mPlayerConfig);
        startPlay();  // 开始播放
    }

    public void destroy() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (vvLiveVideo != null) {
            vvLiveVideo.onDestroy();
            vvLiveVideo = null;
        }
        mPlayerConfig = null;
    }

    public void onPlayStart(int result) {
        // Results -2, -1 and -4 each get their own toast; -3 and any other nonzero result get no
        // toast but still reach the log window below. A result of 0 shows loading until event 2003
        // or 2004 dismisses it.
        if (result == -2) {
            Toast.makeText(getActivity().returnContext(), R.string.liveplayer_warning_res_url_invalid, Toast.LENGTH_SHORT).show();
        } else if (result == -1) {
            Toast.makeText(getActivity().returnContext(), R.string.liveplayer_warning_res_url_empty, Toast.LENGTH_SHORT).show();
        } else if (result == -4) {
            Toast.makeText(getActivity().returnContext(), R.string.liveplayer_warning_low_latency_format, Toast.LENGTH_SHORT).show();
        } else if (result == 0){
            getActivity().showLoading();
        }
        // Both branches log the same check-URL message and differ only in the code passed: 998 for
        // any failure, 999 for success.
        if (result != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("EVT_MSG", getActivity().returnContext().getResources().getString(R.string.liveplayer_warning_checkout_res_url));
            mLogInfoWindow.setLogText(null, bundle, 998);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("EVT_MSG", getActivity().returnContext().getResources().getString(R.string.liveplayer_warning_checkout_res_url));
            mLogInfoWindow.setLogText(null, bundle, 999);
        }
    }

    public void onPlayStop() {
        // A stop also hides the loading indicator, so one left showing by a start or event 2007
        // does not stay up.
        mLogInfoWindow.clear();
        getActivity().dismissLoading();
    }


    public void startPlay() {
        // Puts back the listener that stopPlay removed; on the first call from init it is already
        // attached.
        mLivePlayer.setPlayListener(playListener);
        int result = mLivePlayer.startPlay(mPlayURL, TXLivePlayer.PLAY_TYPE_LIVE_FLV);    // result返回值：0 success;  -1 empty url; -2 invalid url; -3 invalid playType;
        // Example: an empty URL returns -1, leaving mIsPlaying false and showing the empty-URL
        // toast.
        mIsPlaying = result == 0;
        onPlayStart(result);
    }

    public void stopPlay() {
        // Returns early when not playing, so a second stop, or a stop after a failed start, does
        // not run onPlayStop again.
        if (!mIsPlaying) return;
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mIsPlaying = false;
        onPlayStop();
    }

    /**
     * A restart after stopPlay() gets play events again, since startPlay() sets the listener back.
     */
    public void togglePlay() {
        // mIsPlaying is false after a failed start, so a toggle then retries startPlay.
        if (mIsPlaying) {
            stopPlay();
        } else {
            startPlay();
        }
    }
}
