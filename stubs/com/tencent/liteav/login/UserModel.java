/* Stand-in for the TRTC demo's UserModel (not served here): the user a call is placed to. */
package com.tencent.liteav.login;

public class UserModel {
    public String userId;
    public String userName;
    public String userSig;
}
