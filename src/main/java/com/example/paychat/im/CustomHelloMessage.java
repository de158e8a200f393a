/*
 * Fixed payload that CustomInputFragment serializes with Gson as a custom message.
 */
package com.example.paychat.im;

public  class  CustomHelloMessage  {
    String businessID = "text_link";
    String text = "欢迎加入云通信IM大家庭！";
    String link = "https://cloud.tencent.com/document/product/269/3794";
    int version = 0;


}
