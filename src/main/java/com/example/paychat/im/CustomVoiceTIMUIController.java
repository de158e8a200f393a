/*
 * Renders a voice custom message from a layout that holds a left and a right copy of the audio row
 * and the price row. The sender check, the stored customerId against data.fromUser, makes one side
 * visible and fills its duration and price: cost for the sender, income for others. A click drives
 * the shared AudioPlayer singleton: if anything is playing it stops; otherwise it starts
 * data.urlAVAudio and animates the play icon of one side until the completion callback resets it.
 * A null message only gets a fallback text and no click handler.
 */
package com.example.paychat.im;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.SpUtil;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 自定义消息渲染入口
 *
 * Renders a voice message with a left or right bubble, duration, price and tap-to-play.
 */
public class CustomVoiceTIMUIController {
    private static final String TAG = CustomVoiceTIMUIController.class.getSimpleName();
    private static LruCache<String, Bitmap> drawableCache = new LruCache<>(1024);

    /**
     * 绘制你的自定义消息样式
     *
     * @param viewHolder 自定义消息的容器
     * @param data       自定义数据
     */
    public static void onDraw(ICustomMessageViewGroup viewHolder, MyCustomMessage data, Context context) {

        // 加载自定义布局文件
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.instance());
        // 注意第二个参数必须设为null
        View view = inflater.inflate(R.layout.test_custom_message_layout_voice, null, false);

        // 将自定义view添加到容器
        viewHolder.addMessageContentView(view);

        // Each view exists twice, with a left and a right suffix; only the pair that matches the
        // sender is filled, and the other keeps its layout defaults.
        TextView textTimeLeft = view.findViewById(R.id.audio_time_tv_left);
        TextView audioTimeTvRight = view.findViewById(R.id.audio_time_tv_right);
        ImageView audioPlayImage_left = view.findViewById(R.id.audio_play_iv_left);
        ImageView audioPlayImage_right = view.findViewById(R.id.audio_play_iv_right);
        LinearLayout audioContent_left = view.findViewById(R.id.audio_content_ll_left);
        LinearLayout audioContent_right = view.findViewById(R.id.audio_content_ll_right);
        LinearLayout layout_cost_left = view.findViewById(R.id.cost_left);
        LinearLayout layout_cost_right = view.findViewById(R.id.cost_right);
        TextView textView_left = view.findViewById(R.id.text_context_left);
        TextView textView_right = view.findViewById(R.id.text_context_right);
        TextView textPrice_left = view.findViewById(R.id.gift_price_left);
        TextView textPrice_right = view.findViewById(R.id.gift_price_right);

        if (data == null) {
            textView_left.setText("不支持的自定义消息");
        } else {
            if (SpUtil.getParam(context, "customerId", "").toString().equals(data.fromUser)) {
                //自己发送的消息
                textPrice_right.setText(data.cost + "");
                // The duration gets a trailing double quote, so a duration of 12 displays as 12".
                audioTimeTvRight.setText(data.duration + "\"");
                // Audio rows use INVISIBLE, so the hidden side still takes up its space, while
                // price rows use GONE and free theirs.
                audioContent_left.setVisibility(View.INVISIBLE);
                audioContent_right.setVisibility(View.VISIBLE);
                layout_cost_left.setVisibility(View.GONE);
                layout_cost_right.setVisibility(View.VISIBLE);
            } else {
                //别人发送的消息
                textPrice_left.setText(data.income + "");
                textTimeLeft.setText(data.duration + "\"");
                audioContent_left.setVisibility(View.VISIBLE);
                audioContent_right.setVisibility(View.INVISIBLE);
                layout_cost_left.setVisibility(View.VISIBLE);
                layout_cost_right.setVisibility(View.GONE);
            }

            Log.i(TAG, "data.text---" + data.content);

            // 添加事件
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "自定义消息点击事件: 播放语音");
                    // The player is shared by all messages, so a tap while any voice is playing
                    // only stops it; a second tap is needed to start this one.
                    if (AudioPlayer.getInstance().isPlaying()) {
                        AudioPlayer.getInstance().stopPlay();
                    } else {
                        if (!TextUtils.isEmpty(data.urlAVAudio)) {
                            // The animated side is chosen by comparing the stored customerId with
                            // data.op_id, a separate check from the fromUser test that picked the
                            // visible side.
                            if (SpUtil.getParam(context, "customerId", "").toString().equals(data.op_id)) {
                                // 左侧气泡
                                audioPlayImage_left.setImageResource(R.drawable.play_voice_message);
                                // The cast holds only while play_voice_message is an
                                // animation-list drawable; the same instance is captured so the
                                // callback stops the animation it started.
                                final AnimationDrawable animation = (AnimationDrawable) audioPlayImage_left.getDrawable();
                                animation.start();
                                AudioPlayer.getInstance().startPlay(data.urlAVAudio, new AudioPlayer.Callback() {
                                    @Override
                                    public void onCompletion(Boolean success) {
                                        // post queues the reset on the view's UI thread, where
                                        // view changes must run, whatever thread AudioPlayer calls
                                        // back on; the success flag is not checked, so a failed
                                        // play resets the icon too.
                                        audioPlayImage_left.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                animation.stop();
                                                // The static voice_msg_playing_3 frame replaces the
                                                // animation as the idle icon.
                                                audioPlayImage_left.setImageResource(R.drawable.voice_msg_playing_3);
                                            }
                                        });

                                    }
                                });

                            } else {
                                // 右侧气泡
                                audioPlayImage_right.setImageResource(R.drawable.play_voice_message);
                                // Mirror of the left branch, driving the right-hand icon.
                                final AnimationDrawable animation = (AnimationDrawable) audioPlayImage_right.getDrawable();
                                animation.start();
                                AudioPlayer.getInstance().startPlay(data.urlAVAudio, new AudioPlayer.Callback() {
                                    @Override
                                    public void onCompletion(Boolean success) {
                                        audioPlayImage_right.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                animation.stop();
                                                audioPlayImage_right.setImageResource(R.drawable.voice_msg_playing_3);
                                            }
                                        });
                                    }
                                });
                            }
                        } else {
                            // An empty or null URL starts nothing and only shows a long toast.
                            ToastUtil.toastLongMessage("语音文件还未下载完成");
                        }
                    }
                }
            });

        }


    }
}
