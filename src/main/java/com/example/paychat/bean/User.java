/*
 * Holds one account record as plain fields with getters and setters. The only getter with logic is
 * getToken, which replaces a null or empty token with an empty string and stores it, so the object
 * changes the first time the token is read. toString prints all 20 fields in declaration order,
 * reading them directly.
 */
package com.example.paychat.bean;

import android.text.TextUtils;

public class User {

    private int code2;
    private int reportCnt;
    /**
     * There is only one nickname field here, with no fallback, unlike SearchUser.
     */
    private String nickName;
    /**
     * isCertified, noTrace, isOnline and customerStatus are ints, not booleans. This class gives
     * no meaning to their values and accepts any int.
     */
    private int isCertified;
    private int sex;
    /**
     * mobile and inviteCode are Strings, so leading zeros or symbols are kept exactly as set.
     */
    private String mobile;
    private int noTrace;
    private String photo;
    private int isOnline;
    /**
     * Null until setToken runs. getToken then rewrites null to "", so toString shows token='null'
     * before that first read and token='' after it.
     */
    private String token;
    private int customerStatus;
    /**
     * lastLoginTime and registerDate are longs, and this class does not convert or check them.
     */
    private long lastLoginTime;
    private String inviteCode;
    /**
     * An int id, the same type as SearchUser.customerId, while UserInfoBean keeps customer_id as a
     * String.
     */
    private int customerId;
    /**
     * tapeSecond and rateOfCall are ints stored as given, with no range check.
     */
    private int tapeSecond;
    private int rateOfCall;
    private String job;
    private int age;
    private long registerDate;
    private String usersign;

    public String getUsersign() {
        return usersign;
    }

    public void setUsersign(String usersign) {
        this.usersign = usersign;
    }

    public int getCode2() {
        return code2;
    }

    public void setCode2(int code2) {
        this.code2 = code2;
    }

    public int getReportCnt() {
        return reportCnt;
    }

    public void setReportCnt(int reportCnt) {
        this.reportCnt = reportCnt;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getIsCertified() {
        return isCertified;
    }

    public void setIsCertified(int isCertified) {
        this.isCertified = isCertified;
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

    public int getNoTrace() {
        return noTrace;
    }

    public void setNoTrace(int noTrace) {
        this.noTrace = noTrace;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getToken() {
        // isEmpty covers both null and "", so after this call the field is never null. An empty
        // string set through setToken stays empty.
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(int customerStatus) {
        this.customerStatus = customerStatus;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getTapeSecond() {
        return tapeSecond;
    }

    public void setTapeSecond(int tapeSecond) {
        this.tapeSecond = tapeSecond;
    }

    public int getRateOfCall() {
        return rateOfCall;
    }

    public void setRateOfCall(int rateOfCall) {
        this.rateOfCall = rateOfCall;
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

    public long getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }

    @Override
    public String toString() {
        // Reads fields, not getters, so the token is printed as stored. The output also carries
        // mobile and token in full.
        return "User{" +
                "code2=" + code2 +
                ", reportCnt=" + reportCnt +
                ", nickName='" + nickName + '\'' +
                ", isCertified=" + isCertified +
                ", sex=" + sex +
                ", mobile='" + mobile + '\'' +
                ", noTrace=" + noTrace +
                ", photo='" + photo + '\'' +
                ", isOnline=" + isOnline +
                ", token='" + token + '\'' +
                ", customerStatus=" + customerStatus +
                ", lastLoginTime=" + lastLoginTime +
                ", inviteCode='" + inviteCode + '\'' +
                ", customerId=" + customerId +
                ", tapeSecond=" + tapeSecond +
                ", rateOfCall=" + rateOfCall +
                ", job='" + job + '\'' +
                ", age=" + age +
                ", registerDate=" + registerDate +
                ", usersign='" + usersign + '\'' +
                '}';
    }
}
