/*
 * Holds one comment list response: data lists comments, each with an id, text, time, author
 * nickname and photo, plus a ReplyBean for the reply. ReplyBean is nested in the outer class, not
 * in DataBean, and its toString prints all three reply fields.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * Comment list of a dynamic (getDynamic_Comment).
 */
public class DynamicCommentBean {

    private int code;
    private String message;
    /**
     * Null when absent; getData returns the stored list itself.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One comment; comment_time is epoch millis; reply holds the author's answer, if any.
     */
    public static class DataBean {
        /**
         * Declared apart from the other fields, which Java allows; it belongs to each comment like
         * the rest.
         */
        private String comment_id;

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        private String comment_content;
        /**
         * A long of epoch millis, whereas reply_time is a String. Before the two times can be
         * compared or formatted the same way, reply_time must be parsed.
         */
        private long comment_time;
        private String nick_name;
        private String photo;
        /**
         * Null if nothing set it. Readers must check both this object and its fields before
         * showing a reply.
         */
        private ReplyBean reply;

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public long getComment_time() {
            return comment_time;
        }

        public void setComment_time(long comment_time) {
            this.comment_time = comment_time;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public ReplyBean getReply() {
            return reply;
        }

        public void setReply(ReplyBean reply) {
            this.reply = reply;
        }
    }

    /**
     * The reply to a comment; its fields are null when there is none.
     */
    public static class ReplyBean {

        private String nick_name;
        private String reply_content;
        private String reply_time;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getReply_time() {
            return reply_time;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }

        @Override
        public String toString() {
            // Joins the fields into one string and prints null as the word null. For example,
            // nick_name A with no reply gives ReplyBean{nick_name='A', reply_content='null',
            // reply_time='null'}.
            return "ReplyBean{" +
                    "nick_name='" + nick_name + '\'' +
                    ", reply_content='" + reply_content + '\'' +
                    ", reply_time='" + reply_time + '\'' +
                    '}';
        }
    }
}
