/*
 * Holds one latest-version response: data carries the package link, change text, size text, a
 * numeric version code and a version name.
 */
package com.example.paychat.bean;

/**
 * Latest app version (getLastVersion).
 */
public class GetLastVersionBean {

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

        private String appUrl;
        private String content;
        /**
         * Text, so it can be shown directly but cannot be used as a number without parsing.
         */
        private String size;
        /**
         * A long, so it compares numerically with the installed app's long version code, for
         * example 42 > 41. The versionName text does not order by number: as strings, 1.10 sorts
         * before 1.9.
         */
        private long versionCode;
        private String versionName;

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public long getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(long versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
