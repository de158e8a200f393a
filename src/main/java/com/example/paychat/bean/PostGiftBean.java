/*
 * Three-level holder: the outer code, message and result fields wrap a DataBean of gift strings,
 * which in turn wraps a BalBean of two double balances.
 */
package com.example.paychat.bean;

public class PostGiftBean {

    private int code;
    private DataBean data;
    private String message;
    /**
     * A primitive boolean, so it reads false when never set and cannot tell an absent value from a
     * false one.
     */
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
     * Calls data's toString, which in turn calls bal's, so one call prints the whole tree; a null
     * data or bal prints as the word null.
     */
    @Override
    public String toString() {
        return "PostGiftBean{" +
                "code=" + code +
                ", data=" + data +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Static nested, so instances need no outer PostGiftBean and can be built and filled on their
     * own.
     */
    public static class DataBean {

        private String giftId;
        /**
         * income and cost are held as Strings, unlike the doubles in BalBean, so they must be
         * parsed before any sum; "1.50" and "1.5" compare unequal as text.
         */
        private String income;
        private String giftImage;
        private String cost;
        private String giftName;
        private BalBean bal;

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public BalBean getBal() {
            return bal;
        }

        public void setBal(BalBean bal) {
            this.bal = bal;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "giftId='" + giftId + '\'' +
                    ", income='" + income + '\'' +
                    ", giftImage='" + giftImage + '\'' +
                    ", cost='" + cost + '\'' +
                    ", giftName='" + giftName + '\'' +
                    ", bal=" + bal +
                    '}';
        }

        /**
         * Nested inside DataBean, so its full name is PostGiftBean.DataBean.BalBean; it shares two
         * field names with Balance but is a separate type.
         */
        public static class BalBean {

            /**
             * Never-set balances read 0.0, and sums of doubles are approximate: 1.1 + 2.2 stores
             * 3.3000000000000003.
             */
            private double recharge_bal;
            private double gains_bal;

            public double getRecharge_bal() {
                return recharge_bal;
            }

            public void setRecharge_bal(double recharge_bal) {
                this.recharge_bal = recharge_bal;
            }

            public double getGains_bal() {
                return gains_bal;
            }

            public void setGains_bal(double gains_bal) {
                this.gains_bal = gains_bal;
            }

            @Override
            public String toString() {
                return "BalBean{" +
                        "recharge_bal=" + recharge_bal +
                        ", gains_bal=" + gains_bal +
                        '}';
            }
        }
    }
}
