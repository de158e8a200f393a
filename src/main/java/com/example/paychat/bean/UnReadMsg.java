package com.example.paychat.bean;

/**
 * Unread system messages: their count and the first one's text (getUnMsgCountAndFirstContent).
 */
public class UnReadMsg {

    /**
     * Reads 0 when never set. firstContent stays null until set, so check it before showing.
     */
    private int unMsgCount;
    private String firstContent;

    public int getUnMsgCount() {
        return unMsgCount;
    }

    public void setUnMsgCount(int unMsgCount) {
        this.unMsgCount = unMsgCount;
    }

    public String getFirstContent() {
        return firstContent;
    }

    public void setFirstContent(String firstContent) {
        this.firstContent = firstContent;
    }
}
