/*
 * Mutable holder for 27 profile fields of one customer, each reached only through its own getter
 * and setter with no checks or conversions.
 */
package com.example.paychat.bean;

/**
 * There is no toString override, so printing an instance gives Object's default class name and
 * hash code rather than the field values.
 */
public class CustomerInfo {

    /**
     * Numeric fields that are never set read as 0 and String fields as null, so an unset value
     * cannot be told from a real zero.
     */
    private int fans_cnt;
    /**
     * Unlike judge_rate, which is an int, this rate keeps fractions: 0.75 stays 0.75 here, while
     * an int field holds only whole numbers.
     */
    private double connected_rate;
    private int attention_cnt;
    private int relation_type;
    private String appear_place;
    private String city_name;
    private int judge_middle_cnt;
    /**
     * Held as an int, so a value such as 87.5 cannot be stored here; only whole numbers fit.
     */
    private int judge_rate;
    private String affective_status;
    /**
     * An int rather than a boolean, so any int value is accepted and the setter does not limit it
     * to 0 and 1.
     */
    private int is_online;
    private int judge_lowly_cnt;
    private int sex;
    private int judge_highly_cnt;
    private int goddess_cnt;
    private String photo;
    private int post_price;
    /**
     * Upper-case field name; the accessors getLEVEL and setLEVEL keep it, so bean tools see a
     * property named LEVEL rather than level.
     */
    private int LEVEL;
    /**
     * Stored separately from judge_highly_cnt, judge_middle_cnt and judge_lowly_cnt; nothing here
     * keeps it equal to their sum, so each must be set on its own.
     */
    private int judge_total_cnt;
    private String native_place;
    private int bg_index;
    /**
     * Also an int flag with no range check, set and read exactly as given.
     */
    private int is_date;
    private String nick_name;
    private int service_status;
    /**
     * An int, so ids above 2147483647 do not fit, whereas Dynamic.action_id is a long.
     */
    private int customer_id;
    private String job;
    private int report_cnt;
    private int age;

    public int getFans_cnt() {
        return fans_cnt;
    }

    public void setFans_cnt(int fans_cnt) {
        this.fans_cnt = fans_cnt;
    }

    public double getConnected_rate() {
        return connected_rate;
    }

    public void setConnected_rate(double connected_rate) {
        this.connected_rate = connected_rate;
    }

    public int getAttention_cnt() {
        return attention_cnt;
    }

    public void setAttention_cnt(int attention_cnt) {
        this.attention_cnt = attention_cnt;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    public String getAppear_place() {
        return appear_place;
    }

    public void setAppear_place(String appear_place) {
        this.appear_place = appear_place;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getJudge_middle_cnt() {
        return judge_middle_cnt;
    }

    public void setJudge_middle_cnt(int judge_middle_cnt) {
        this.judge_middle_cnt = judge_middle_cnt;
    }

    public int getJudge_rate() {
        return judge_rate;
    }

    public void setJudge_rate(int judge_rate) {
        this.judge_rate = judge_rate;
    }

    public String getAffective_status() {
        return affective_status;
    }

    public void setAffective_status(String affective_status) {
        this.affective_status = affective_status;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int getJudge_lowly_cnt() {
        return judge_lowly_cnt;
    }

    public void setJudge_lowly_cnt(int judge_lowly_cnt) {
        this.judge_lowly_cnt = judge_lowly_cnt;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getJudge_highly_cnt() {
        return judge_highly_cnt;
    }

    public void setJudge_highly_cnt(int judge_highly_cnt) {
        this.judge_highly_cnt = judge_highly_cnt;
    }

    public int getGoddess_cnt() {
        return goddess_cnt;
    }

    public void setGoddess_cnt(int goddess_cnt) {
        this.goddess_cnt = goddess_cnt;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getPost_price() {
        return post_price;
    }

    public void setPost_price(int post_price) {
        this.post_price = post_price;
    }

    public int getLEVEL() {
        return LEVEL;
    }

    public void setLEVEL(int LEVEL) {
        this.LEVEL = LEVEL;
    }

    public int getJudge_total_cnt() {
        return judge_total_cnt;
    }

    public void setJudge_total_cnt(int judge_total_cnt) {
        this.judge_total_cnt = judge_total_cnt;
    }

    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public int getBg_index() {
        return bg_index;
    }

    public void setBg_index(int bg_index) {
        this.bg_index = bg_index;
    }

    public int getIs_date() {
        return is_date;
    }

    public void setIs_date(int is_date) {
        this.is_date = is_date;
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

    public int getReport_cnt() {
        return report_cnt;
    }

    /**
     * Plain setter: negative counts are stored as given, since no setter in this class validates
     * its input.
     */
    public void setReport_cnt(int report_cnt) {
        this.report_cnt = report_cnt;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
