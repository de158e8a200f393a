/*
 * Holds one call-record response: data lists calls, each with a channelId, a numeric user id, a
 * nickname, photo, age and sex, a duration and a start time.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * Video-call records of the user (getMyVideoRecord).
 */
public class GetMyVideoRecordBean {

    private int code;
    private String message;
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
     * One call; duration in minutes, start_time epoch millis.
     */
    public static class DataBean {
        private String channelId;
        /**
         * An int here, while BlackListBean and GetAccessMeBean hold customer_id as a String.
         * Matching a record to those users needs String.valueOf or parsing.
         */
        private int customer_id;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        /**
         * The int fields read 0 when the response omits them.
         */
        private int age;
        /**
         * Minutes kept as text, so totals need parsing first: for example, 3 and 12 parse and add
         * up to 15 minutes.
         */
        private String duration;
        private String nick_name;
        private String photo;
        private int sex;
        /**
         * A long of epoch millis. No end time is stored, but it can be derived as start_time plus
         * duration times 60,000: for example, 5 minutes adds 300,000 ms.
         */
        private long start_time;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }
    }
}
