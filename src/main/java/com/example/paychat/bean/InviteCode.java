package com.example.paychat.bean;

/**
 * Install parameters carrying the inviter's code.
 */
public class InviteCode {

    /**
     * A String, null until set, so check it before use.
     */
    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
