/*
 * Holds one recharge bill response: data wraps the inCash list, and each entry gives an amount, a
 * cny value, a creation time and an int status.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * Recharge bill page (getBill6).
 */
public class BillBean6 {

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
         * Null when the page has no entries. getInCash hands back the stored list, so edits to it
         * change this bean.
         */
        private List<InCashBean> inCash;

        public List<InCashBean> getInCash() {
            return inCash;
        }

        public void setInCash(List<InCashBean> inCash) {
            this.inCash = inCash;
        }

        /**
         * One recharge; status 0 in progress, 1 success, other failed.
         */
        public static class InCashBean {

            /**
             * Both amount and cny are text, so neither can be summed or compared by value without
             * parsing first.
             */
            private String amount;
            private String cny;
            private long createTime;
            /**
             * Only 0 and 1 have their own meaning, and every other value counts as failed. For
             * example, status 2 and status -1 are read the same way, and an absent status reads 0.
             */
            private int status;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
