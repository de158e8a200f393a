/*
 * Models a response with a code, a result flag, a message and a list of DataBean rows. Each
 * DataBean is one list entry that the BaseRecyclerViewAdapterHelper multi-item adapter can tell
 * apart through getItemType. The no-arg constructor and the setters leave itemType at 0. To give a
 * row a type, the copying constructor builds a new DataBean whose profile fields are all taken
 * from an existing row, with the chosen itemType set.
 */
package com.example.paychat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ShouYe_1_Fragment_Bean {

    /**
     * code and result are separate fields, and nothing here derives one from the other.
     */
    private int code;

    private boolean result;
    private String message;
    /**
     * Null until setData runs. getData returns this same list object, so changes made through it
     * show up here.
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

    /**
     * Uses the isX form that bean conventions expect for a boolean getter.
     */
    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements MultiItemEntity so a multi-item adapter can ask each row for its view type. It is
     * also Serializable so it can go through Java object serialization; every field is a primitive
     * or a String, so none of them blocks that.
     */
    public static class DataBean implements MultiItemEntity, Serializable {

        /**
         * No-arg constructor. itemType keeps its default of 0, which is neither TYPE_BANNER nor
         * TYPE_USER.
         */
        public DataBean() {
        }

        /**
         * Every count, flag and measurement below is a plain int or long, so a default 0 cannot be
         * told apart from a received 0.
         */
        private int connected_cnt;
        /**
         * The three time fields are longs, and no method here converts them or checks their unit.
         */
        private long last_login_time;
        private int appear_place;
        private long update_time;
        private int affective_status;
        private int called_cnt;
        private long create_time;
        private int goddess_cnt;
        private int sex;
        private int post_price;
        /**
         * The String fields (chat_theme, native_place, video_frame, nick_name, job, photo) have
         * getters that pass null through unchanged.
         */
        private String chat_theme;
        private String native_place;
        private int is_date;
        private String video_frame;
        private String nick_name;
        /**
         * An int here, while SearchUser keeps service_status as a String.
         */
        private int service_status;
        /**
         * Unlike SearchUser, this class has only the snake-case id and nickname, with no fallback
         * logic.
         */
        private int customer_id;
        private String job;
        private int age;
        private int education;
        private int talent_show;
        private int feature;
        /**
         * height and weight are ints with no range check, so a setter stores any value, negatives
         * included.
         */
        private int height;
        private int weight;
        private String photo;

        public int getConnected_cnt() {
            return connected_cnt;
        }

        public void setConnected_cnt(int connected_cnt) {
            this.connected_cnt = connected_cnt;
        }

        public long getLast_login_time() {
            return last_login_time;
        }

        public void setLast_login_time(long last_login_time) {
            this.last_login_time = last_login_time;
        }

        public int getAppear_place() {
            return appear_place;
        }

        public void setAppear_place(int appear_place) {
            this.appear_place = appear_place;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public int getAffective_status() {
            return affective_status;
        }

        public void setAffective_status(int affective_status) {
            this.affective_status = affective_status;
        }

        public int getCalled_cnt() {
            return called_cnt;
        }

        public void setCalled_cnt(int called_cnt) {
            this.called_cnt = called_cnt;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public int getGoddess_cnt() {
            return goddess_cnt;
        }

        public void setGoddess_cnt(int goddess_cnt) {
            this.goddess_cnt = goddess_cnt;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getPost_price() {
            return post_price;
        }

        public void setPost_price(int post_price) {
            this.post_price = post_price;
        }

        public String getChat_theme() {
            return chat_theme;
        }

        public void setChat_theme(String chat_theme) {
            this.chat_theme = chat_theme;
        }

        public String getNative_place() {
            return native_place;
        }

        public void setNative_place(String native_place) {
            this.native_place = native_place;
        }

        public int getIs_date() {
            return is_date;
        }

        public void setIs_date(int is_date) {
            this.is_date = is_date;
        }

        public String getVideo_frame() {
            return video_frame;
        }

        public void setVideo_frame(String video_frame) {
            this.video_frame = video_frame;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getService_status() {
            return service_status;
        }

        public void setService_status(int service_status) {
            this.service_status = service_status;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public int getTalent_show() {
            return talent_show;
        }

        public void setTalent_show(int talent_show) {
            this.talent_show = talent_show;
        }

        public int getFeature() {
            return feature;
        }

        public void setFeature(int feature) {
            this.feature = feature;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }


        /**
         * Set only by the copying constructor. Must match TYPE_BANNER or TYPE_USER for the adapter
         * to map it.
         */
        private int itemType;
        public static final int TYPE_BANNER = 1;//广告item
        public static final int TYPE_USER = 2;//正常item

        /**
         * Builds a typed copy: itemType comes from the first argument and all 25 profile fields
         * come from dataBean. dataBean must be non-null because its fields are read directly. For
         * example, new DataBean(TYPE_USER, row, list) gives a row whose getItemType returns 2 and
         * whose getters return the same values as row's; String fields share the same immutable
         * objects.
         */
        public DataBean(int itemType, DataBean dataBean, List<ADListBean.DataBean> listBeans) {
            this.itemType = itemType;

            // A field added to DataBean must also be copied here, or copies will hold its default
            // value (0 or null).
            this.connected_cnt = dataBean.connected_cnt;
            this.last_login_time = dataBean.last_login_time;
            this.appear_place = dataBean.appear_place;
            this.update_time = dataBean.update_time;
            this.affective_status = dataBean.affective_status;
            this.called_cnt = dataBean.called_cnt;
            this.create_time = dataBean.create_time;
            this.goddess_cnt = dataBean.goddess_cnt;
            this.sex = dataBean.sex;
            this.post_price = dataBean.post_price;
            this.chat_theme = dataBean.chat_theme;
            this.native_place = dataBean.native_place;
            this.is_date = dataBean.is_date;
            this.video_frame = dataBean.video_frame;
            this.nick_name = dataBean.nick_name;
            this.service_status = dataBean.service_status;
            this.customer_id = dataBean.customer_id;
            this.job = dataBean.job;
            this.age = dataBean.age;
            this.education = dataBean.education;
            this.talent_show = dataBean.talent_show;
            this.feature = dataBean.feature;
            this.height = dataBean.height;
            this.weight = dataBean.weight;
            this.photo = dataBean.photo;
        }

        /**
         * Returns the value passed to the copying constructor unchanged, so a caller that passed
         * some int other than TYPE_BANNER or TYPE_USER gets that int back.
         */
        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
