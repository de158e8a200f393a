package com.example.paychat.im;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.example.paychat.R;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.SpUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 * 自定义消息渲染入口
 *
 * Same layout logic as the gift message, but the image comes from imageurl and a click opens a
 * full-screen preview.
 */
public class CustomImgTIMUIController {
    private static final String TAG = CustomImgTIMUIController.class.getSimpleName();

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
        View view = inflater.inflate(R.layout.test_custom_message_layout_img, null, false);

        // 将自定义view添加到容器
        viewHolder.addMessageContentView(view);

        TextView giftName = view.findViewById(R.id.gift_name);
        TextView giftPrice = view.findViewById(R.id.gift_price);
        ImageView giftImg = view.findViewById(R.id.gift_img);
        if (data == null) {
            giftName.setText("不支持的自定义消息");
        } else {
            // Prefixing with an empty string turns a null giftName into the text "null" instead of
            // passing null.
            giftName.setText("" + data.giftName);
            if (SpUtil.getParam(context, "customerId", "").toString().equals(data.fromUser)) {
                //我给别人礼物
                giftPrice.setText(data.cost + "");
            } else {
                //别人给我礼物
                giftPrice.setText(data.income + "");
            }
            // Loads imageurl, the same URL the click preview opens, so thumbnail and preview
            // match.
            Glide.with(context).load(data.imageurl)
                    .placeholder(R.mipmap.occupation_map)
                    .error(R.mipmap.occupation_map)
                    .into(giftImg);
        }

        // 添加事件
        view.setClickable(true);
        // The listener is attached even when data is null; a click then has no image to show.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                Log.i(TAG, "自定义消息点击事件: 查看大图");
                // A single image is passed, so the start index is always 0.
                ImagePreview.getInstance()
                        // 上下文
                        .setContext(context)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(0)
                        .setImage(data.imageurl)
                        // 开启预览
                        .start();
            }
        });

    }
}
