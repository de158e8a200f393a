/*
 * Reply envelope with a code and message and a nested DataBean holding the call duration, the cost
 * and a list of LabelsBean. The data is read top-down: getData, then getLabels, then getLabelName
 * for each item.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * Answer of videoEndCall; data carries the labels to rate the call with.
 */
public class VideoEndCallBean {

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
         * Duration is an int whose unit is not fixed here; it stays 0 when unset.
         */
        private int duration;
        /**
         * Cost is a String, so it must be parsed before arithmetic.
         */
        private String cost;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        /**
         * Declared after the cost accessors but an ordinary field; null until set.
         */
        private List<LabelsBean> labels;

        public List<LabelsBean> getLabels() {
            return labels;
        }

        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
        }

        public static class LabelsBean {

            private String labelName;

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }
        }
    }
}
