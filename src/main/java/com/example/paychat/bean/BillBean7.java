/*
 * Holds one withdrawal bill response: data wraps the outCash list, and each entry gives a cny
 * amount, a gold amount, a creation time and an int status.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * Withdrawal bill page (getBill7).
 */
public class BillBean7 {

    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the response carries no list; the getter returns the stored list, so edits to
         * it change this bean.
         */
        private List<OutCashBean> outCash;

        public List<OutCashBean> getOutCash() {
            return outCash;
        }

        public void setOutCash(List<OutCashBean> outCash) {
            this.outCash = outCash;
        }

        /**
         * One withdrawal; status 0..4 as BillAdapter7 shows it.
         */
        public static class OutCashBean {

            private String cny;
            private long createTime;
            /**
             * Both gold and cny are Strings, so each amount is shown as received text and must be
             * parsed before arithmetic.
             */
            private String gold;
            /**
             * A plain int with no range check, so a value outside 0..4 is stored as it is, and an
             * absent one reads 0.
             */
            private int status;

            public String getCny() {
                return cny;
            }

            public void setCny(String cny) {
                this.cny = cny;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
