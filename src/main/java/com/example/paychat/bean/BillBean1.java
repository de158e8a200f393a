/*
 * Holds one expense bill response: code and message wrap data, whose expense list holds rows of
 * amount text, creation time, title and type.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * Expense bill page (getBill1); bill types 1 to 5 share this shape.
 */
public class BillBean1 {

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
         * Null when absent from the response, so readers must check it before iterating; the
         * getter returns the stored list itself.
         */
        private List<ExpenseBean> expense;

        public List<ExpenseBean> getExpense() {
            return expense;
        }

        public void setExpense(List<ExpenseBean> expense) {
            this.expense = expense;
        }

        /**
         * One bill row; create_time is epoch millis.
         */
        public static class ExpenseBean {

            /**
             * The amount is already text, so it can be shown as it is but must be parsed before
             * any arithmetic.
             */
            private String cost_string;
            /**
             * A long because millisecond timestamps pass the int range, which ends at
             * Integer.MAX_VALUE, 2,147,483,647.
             */
            private long create_time;
            private String title;
            /**
             * A String, not an int, so tests against a type value must use equals rather than ==.
             */
            private String type;

            public String getCost_string() {
                return cost_string;
            }

            public void setCost_string(String cost_string) {
                this.cost_string = cost_string;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
