/*
 * Holds one profile snapshot of 38 fields, with a getter and a setter for each and no logic in any
 * of them, so every String reads null and every number reads 0 until set. Several fields that
 * DataBean in ShouYe_1_Fragment_Bean keeps as ints are Strings here, among them education,
 * talent_show, feature, is_date, affective_status and appear_place. customer_id is also a String
 * here while the other beans use an int, so moving a value between them needs parsing or
 * formatting. toString prints all fields in declaration order.
 */
package com.example.paychat.bean;

public class UserInfoBean {

    private String education;
    /**
     * album is a single String, not a list, and this class does not split or parse it.
     */
    private String album;
    private String photo;
    private int weight;
    /**
     * talent_show is a String here but an int in DataBean, while chat_theme is a String in both.
     */
    private String talent_show;
    private String chat_theme;
    /**
     * audit_status is an int and audit_remark is a separate String, and this class keeps no link
     * between them.
     */
    private int audit_status;
    private String appear_place;
    /**
     * native_place is a String here, as it is in DataBean.
     */
    private String native_place;
    /**
     * bg_index is an int stored as given, and nothing here checks it against a range.
     */
    private int bg_index;
    private String feature;
    /**
     * hips, bust and waist, like height and weight, are ints with no unit or range check in this
     * class.
     */
    private int hips;
    private String is_date;
    private String nick_name;
    private String affective_status;
    private int bust;
    private int waist;
    private String location;
    /**
     * Compare with equals, not ==. To match an int id from SearchUser or User it must be parsed:
     * Integer.parseInt("42") gives 42, and a non-numeric or null value throws
     * NumberFormatException.
     */
    private String customer_id;
    private String job;
    /**
     * age and sex are ints, as in the other beans shown, so they can be copied across without
     * conversion.
     */
    private int age;
    private String audit_remark;
    private int height;
    private String star_face;
    /**
     * is_certified, is_vip, is_out_cash_pw, is_set_pw and is_online are ints, not booleans, and
     * this class attaches no meaning to their values.
     */
    private int is_certified;
    /**
     * freechat_cnt, msg_cnt and billUnread are counts stored as given, and nothing here stops a
     * negative value.
     */
    private int freechat_cnt;
    private int is_vip;
    private int sex;
    /**
     * mobile and invite_code are Strings kept exactly as set.
     */
    private String mobile;
    /**
     * post_price is an int here, as in DataBean and SearchUser.
     */
    private int post_price;
    private int is_out_cash_pw;
    private int is_set_pw;
    /**
     * The two balances are doubles, so binary rounding applies: 0.1 + 0.2 evaluates to
     * 0.30000000000000004, not 0.3.
     */
    private double recharge_bal;
    private int msg_cnt;
    private String invite_code;
    private int is_online;
    private double gains_bal;
    /**
     * The only camel-case field name among the 38, and its accessors follow it as getBillUnread
     * and setBillUnread.
     */
    private int billUnread;

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getTalent_show() {
        return talent_show;
    }

    public void setTalent_show(String talent_show) {
        this.talent_show = talent_show;
    }

    public String getChat_theme() {
        return chat_theme;
    }

    public void setChat_theme(String chat_theme) {
        this.chat_theme = chat_theme;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public String getAppear_place() {
        return appear_place;
    }

    public void setAppear_place(String appear_place) {
        this.appear_place = appear_place;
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

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public int getHips() {
        return hips;
    }

    public void setHips(int hips) {
        this.hips = hips;
    }

    public String getIs_date() {
        return is_date;
    }

    public void setIs_date(String is_date) {
        this.is_date = is_date;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAffective_status() {
        return affective_status;
    }

    public void setAffective_status(String affective_status) {
        this.affective_status = affective_status;
    }

    public int getBust() {
        return bust;
    }

    public void setBust(int bust) {
        this.bust = bust;
    }

    public int getWaist() {
        return waist;
    }

    public void setWaist(int waist) {
        this.waist = waist;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the id String as stored, which may be null, so a caller converting it to int has to
     * handle that case.
     */
    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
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

    public String getAudit_remark() {
        return audit_remark;
    }

    public void setAudit_remark(String audit_remark) {
        this.audit_remark = audit_remark;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getStar_face() {
        return star_face;
    }

    public void setStar_face(String star_face) {
        this.star_face = star_face;
    }

    public int getIs_certified() {
        return is_certified;
    }

    public void setIs_certified(int is_certified) {
        this.is_certified = is_certified;
    }

    public int getFreechat_cnt() {
        return freechat_cnt;
    }

    public void setFreechat_cnt(int freechat_cnt) {
        this.freechat_cnt = freechat_cnt;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getPost_price() {
        return post_price;
    }

    public void setPost_price(int post_price) {
        this.post_price = post_price;
    }

    public int getIs_out_cash_pw() {
        return is_out_cash_pw;
    }

    public void setIs_out_cash_pw(int is_out_cash_pw) {
        this.is_out_cash_pw = is_out_cash_pw;
    }

    public int getIs_set_pw() {
        return is_set_pw;
    }

    public void setIs_set_pw(int is_set_pw) {
        this.is_set_pw = is_set_pw;
    }

    /**
     * No rounding is done here, so a stored 12.345 comes back as 12.345.
     */
    public double getRecharge_bal() {
        return recharge_bal;
    }

    public void setRecharge_bal(double recharge_bal) {
        this.recharge_bal = recharge_bal;
    }

    public int getMsg_cnt() {
        return msg_cnt;
    }

    public void setMsg_cnt(int msg_cnt) {
        this.msg_cnt = msg_cnt;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public double getGains_bal() {
        return gains_bal;
    }

    public void setGains_bal(double gains_bal) {
        this.gains_bal = gains_bal;
    }

    public int getBillUnread() {
        return billUnread;
    }

    public void setBillUnread(int billUnread) {
        this.billUnread = billUnread;
    }

    @Override
    public String toString() {
        // Starts with the label UserInfo{ and concatenates fields directly, so null Strings print
        // as null and doubles use Java's default formatting.
        return "UserInfo{" +
                "education='" + education + '\'' +
                ", album='" + album + '\'' +
                ", photo='" + photo + '\'' +
                ", weight=" + weight +
                ", talent_show='" + talent_show + '\'' +
                ", chat_theme='" + chat_theme + '\'' +
                ", audit_status=" + audit_status +
                ", appear_place='" + appear_place + '\'' +
                ", native_place='" + native_place + '\'' +
                ", bg_index=" + bg_index +
                ", feature='" + feature + '\'' +
                ", hips=" + hips +
                ", is_date='" + is_date + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", affective_status='" + affective_status + '\'' +
                ", bust=" + bust +
                ", waist=" + waist +
                ", location='" + location + '\'' +
                ", customer_id='" + customer_id + '\'' +
                ", job='" + job + '\'' +
                ", age=" + age +
                ", audit_remark='" + audit_remark + '\'' +
                ", height=" + height +
                ", star_face='" + star_face + '\'' +
                ", is_certified=" + is_certified +
                ", freechat_cnt=" + freechat_cnt +
                ", is_vip=" + is_vip +
                ", sex=" + sex +
                ", mobile='" + mobile + '\'' +
                ", post_price=" + post_price +
                ", is_out_cash_pw=" + is_out_cash_pw +
                ", is_set_pw=" + is_set_pw +
                ", recharge_bal=" + recharge_bal +
                ", msg_cnt=" + msg_cnt +
                ", invite_code='" + invite_code + '\'' +
                ", is_online=" + is_online +
                ", gains_bal=" + gains_bal +
                ", billUnread=" + billUnread +
                '}';
    }
}
