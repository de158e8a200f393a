/*
 * Renders a gift-style custom chat message: onDraw inflates a layout, attaches it to the message
 * holder, then fills in the name, amount and image from MyCustomMessage. The amount depends on the
 * side: the customer id stored through SpUtil is compared with the sender, so the sender sees cost
 * and everyone else sees income. A null message shows a fallback text instead.
 */
package com.example.paychat.im;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.SpUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class CustomHelloTIMUIController {
    private static final String TAG = CustomHelloTIMUIController.class.getSimpleName();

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
        View view = inflater.inflate(R.layout.test_custom_message_layout1, null, false);

        // 将自定义view添加到容器
        viewHolder.addMessageContentView(view);

        TextView giftName = view.findViewById(R.id.gift_name);
        TextView giftPrice = view.findViewById(R.id.gift_price);
        ImageView giftImg = view.findViewById(R.id.gift_img);
        if (data == null) {
            giftName.setText("不支持的自定义消息");
        } else {
            giftName.setText(data.giftName);
            // The stored id defaults to an empty string, so with no saved customerId the receiver
            // branch and income are used.
            if (SpUtil.getParam(context, "customerId", "").toString().equals(data.fromUser)) {
                //我给别人礼物
                giftPrice.setText(data.cost + "");
            } else {
                //别人给我礼物
                giftPrice.setText(data.income + "");
            }

            // The same mipmap serves as the loading placeholder and the error image, so a failed
            // or missing URL still leaves a picture in place.
            Glide.with(context).load(data.gift_url)
                    .placeholder(R.mipmap.occupation_map)
                    .error(R.mipmap.occupation_map)
                    .into(giftImg);
        }

        // 添加事件
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "自定义消息点击事件: ");
            }
        });

    }
}
