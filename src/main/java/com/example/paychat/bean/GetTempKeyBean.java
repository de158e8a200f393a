/*
 * Reply envelope for temporary credentials. The code and message sit at the top, and a nested
 * DataBean holds a secret id, a secret key, a session token and a start and an expiry time. There
 * is no logic, so values pass through setters and getters unchanged.
 */
package com.example.paychat.bean;

/**
 * Temporary storage credentials (getTempKey).
 */
public class GetTempKeyBean {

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

    /**
     * Carries one set of temporary credentials; the class neither checks nor derives any of them.
     */
    public static class DataBean {

        /**
         * A long, so values past the int range fit; it stays 0 when unset, as does startTime.
         */
        private long expiredTime;
        /**
         * The three string fields stay null until set.
         */
        private String sessionToken;
        private long startTime;
        private String tmpSecretId;
        private String tmpSecretKey;

        public long getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public void setTmpSecretId(String tmpSecretId) {
            this.tmpSecretId = tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public void setTmpSecretKey(String tmpSecretKey) {
            this.tmpSecretKey = tmpSecretKey;
        }
    }
}
