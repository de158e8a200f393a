/*
 * Public-field holder for one animation frame bitmap with its position, offsets and scale.
 */
package com.example.paychat.bean;

import android.graphics.Bitmap;

public class ItemEmoje {
    //表情动画中的当前帧
    public Bitmap bitmap;
    //表情动画左上角的x坐标
    public int x;
    //表情动画左上角的y坐标
    public int y;
    //表情偏移量
    public int offsetX;
    public int offsetY;
    //渐变缩放
    public float scale;

}
