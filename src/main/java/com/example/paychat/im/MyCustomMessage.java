/*
 * Public-field holder for a custom chat message payload, grouped into gift fields, voice fields
 * and shared sender data; most strings default to empty and toString prints every field.
 */
package com.example.paychat.im;

public class MyCustomMessage {

    //礼物赛道
    public String giftName = "";
    public String cost = "";
    public String income = "";
    public String imageurl = "";
    public String gift_url = "";

    //语音赛道
    public String length;
    public String op_id = "";
    public String businessID = "";
    public String content = "";
    public String urlAVAudio = "";
    public int duration = 0;        //语音时长
    //公共数据
    public int version = 4;
    public String fromUser = "";    //消息的发送者
    public boolean self;

    @Override
    public String toString() {
        return "MyCustomMessage{" +
                "giftName='" + giftName + '\'' +
                ", cost='" + cost + '\'' +
                ", income='" + income + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", gift_url='" + gift_url + '\'' +
                ", length='" + length + '\'' +
                ", op_id='" + op_id + '\'' +
                ", businessID='" + businessID + '\'' +
                ", content='" + content + '\'' +
                ", urlAVAudio='" + urlAVAudio + '\'' +
                ", duration=" + duration +
                ", version=" + version +
                ", fromUser='" + fromUser + '\'' +
                ", self=" + self +
                '}';
    }
}
