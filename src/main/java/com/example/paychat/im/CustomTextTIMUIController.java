/*
 * Renders a text custom message with an optional price line. The sender is found by comparing
 * Utils.getUserId with data.fromUser: the sender's own view shows cost, and others see income. The
 * content is then checked for a bracketed emoji code to choose between FaceManager and a plain
 * setText. The bubble drawable goes on the enclosing LinearLayout and is chosen by data.self
 * rather than by the sender check.
 */
package com.example.paychat.im;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Utils;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义消息渲染入口
 *
 * Renders a text message with an optional price line, emoji expansion and a side-dependent
 * bubble.
 */
public class CustomTextTIMUIController {
    private static final String TAG = CustomTextTIMUIController.class.getSimpleName();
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
        View view = inflater.inflate(R.layout.test_custom_message_layout_text, null, false);

        // 将自定义view添加到容器
        viewHolder.addMessageContentView(view);

        TextView textView = view.findViewById(R.id.text_context);
        TextView textPrice = view.findViewById(R.id.gift_price);
        LinearLayout messageLayout = view.findViewById(R.id.ll_message_text);
        if (data == null) {
            textView.setText("不支持的自定义消息");
        } else {
            if (Utils.getUserId(context).equals(data.fromUser)) {
                //自己发送的消息
                if (!TextUtils.isEmpty(data.cost) && !(0 + context.getResources().getString(R.string.app_currency)).equals(data.content)) {
                    textPrice.setText(data.cost);
                }
            } else {
                //别人发送的消息
                textPrice.setText(data.income);
            }

            Log.i(TAG, "data.text---" + data.content);

            // Same bracket rule as the system message: "ok [smile]" matches on "[smile]", and text
            // with no bracketed non-space run stays plain.
            String regex = "\\[(\\S+?)\\]";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(data.content);
            if (matcher.find()) {
                Log.i(TAG, "包含表情: ");
                FaceManager.handlerEmojiText(textView, data.content, true);
            } else {
                Log.i(TAG, "不包含表情: ");
                textView.setText(data.content);
            }
        }

        if (data != null && data.self) {
            // Unlike the system message, the bubble is set on the wrapping LinearLayout, not on
            // the TextView.
            messageLayout.setBackground(context.getResources().getDrawable(R.mipmap.im_icon_msgbubble_green));
        } else {
            messageLayout.setBackground(context.getResources().getDrawable(R.mipmap.im_icon_msgbubble_while));
        }
    }
}
