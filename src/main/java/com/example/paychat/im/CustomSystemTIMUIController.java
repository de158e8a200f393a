/*
 * Renders a system-text custom message: the inflated view is attached to the holder, its text is
 * filled from data.content, and its bubble background is chosen from data.self. Text that holds a
 * bracketed token goes through FaceManager so emoji codes can be drawn; plain text is set as is.
 */
package com.example.paychat.im;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义消息渲染入口
 *
 * Renders a system text message, expanding emoji codes when present, and picks the bubble by
 * data.self.
 */
public class CustomSystemTIMUIController {
    private static final String TAG = CustomSystemTIMUIController.class.getSimpleName();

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
        View view = inflater.inflate(R.layout.test_custom_message_layout_system, null, false);

        // 将自定义view添加到容器
        viewHolder.addMessageContentView(view);

        TextView textView = view.findViewById(R.id.text_context);
        if (data == null) {
            textView.setText("不支持的自定义消息");
        } else {
            // Lazy match of one or more non-space characters inside square brackets: "hi [smile]"
            // matches on "[smile]", while "[a b]" and "[]" do not match.
            String regex = "\\[(\\S+?)\\]";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(data.content);
            if (matcher.find()) {
                Log.i(TAG, "包含表情: ");
                // One match is enough to hand the whole string to the emoji handler.
                FaceManager.handlerEmojiText(textView, data.content, true);
            } else {
                Log.i(TAG, "不包含表情: ");
                textView.setText(data.content);
            }
        }
        // A null message also falls to the else branch and gets the non-self bubble.
        if (data != null && data.self) {
            textView.setBackground(context.getResources().getDrawable(R.mipmap.im_icon_msgbubble_green));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.mipmap.im_icon_msgbubble_while));
        }
    }
}
