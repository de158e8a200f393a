/*
 * Gson-mapped holder of a code, message, result flag and a DataBean whose five String fields take
 * their values from JSON keys named in @SerializedName.
 */
package com.example.paychat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The outer fields carry no annotation, so Gson matches them to JSON keys by field name: code,
 * data, message and result.
 */
public class GetUnTypeMsgCountBean {

    private int code;
    private DataBean data;
    private String message;
    private boolean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Static nested, so Gson can create it without an outer instance.
     */
    public static class DataBean {

        /**
         * Gson reads this field from the exact key in the annotation, not from the name
         * firstCategory; each of the five keys ends in a comma and a digit, 1 to 5 in field order,
         * and must match the JSON key character for character.
         */
        @SerializedName("审核结果,1")
        private String firstCategory;
        @SerializedName("充值提现,2")
        private String secondCategory;
        @SerializedName("粉丝消息,3")
        private String thirdCategory;
        @SerializedName("系统消息,4")
        private String fourthCategory;
        @SerializedName("账单消息,5")
        private String fifthCategory;

        public String getFirstCategory() {
            return firstCategory;
        }

        public void setFirstCategory(String firstCategory) {
            this.firstCategory = firstCategory;
        }

        public String getSecondCategory() {
            return secondCategory;
        }

        public void setSecondCategory(String secondCategory) {
            this.secondCategory = secondCategory;
        }

        public String getThirdCategory() {
            return thirdCategory;
        }

        public void setThirdCategory(String thirdCategory) {
            this.thirdCategory = thirdCategory;
        }

        public String getFourthCategory() {
            return fourthCategory;
        }

        public void setFourthCategory(String fourthCategory) {
            this.fourthCategory = fourthCategory;
        }


    }
}
