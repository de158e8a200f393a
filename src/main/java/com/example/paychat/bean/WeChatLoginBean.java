/*
 * Holds an account's openid, nickname, icon and sex as Strings, with no logic.
 */
package com.example.paychat.bean;

/**
 * WeChat account data from the authorization.
 */
public class WeChatLoginBean {

    private String openid;
    private String nickname;
    private String icon;
    /**
     * sex is a String here, unlike the int sex of InviterList, so values need converting when
     * moved between the two.
     */
    private String sex;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
