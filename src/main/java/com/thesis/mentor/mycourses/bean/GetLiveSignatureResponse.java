/*
 * Holds the live-login reply with no logic: getters return what the setters stored. An unset
 * errorCode reads 0, the success value, while unset strings and data read null.
 */
package com.thesis.mentor.mycourses.bean;

/**
 * Reply to the live login: errorCode 0 with the live SDK's signature, user id and room auth buffer
 * in data, otherwise errorInfo says why not.
 */
public class GetLiveSignatureResponse {

    private int errorCode;
    private String errorInfo;
    /**
     * Stays null until setData is called, so getData() can be null even while errorCode is 0, its
     * default.
     */
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The three values are kept as opaque strings; nothing here checks or decodes them.
     */
    public static class DataBean {

        private String userSig;
        private String userId;
        private String authBuffer;

        public String getUserSig() {
            return userSig;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAuthBuffer() {
            return authBuffer;
        }

        public void setAuthBuffer(String authBuffer) {
            this.authBuffer = authBuffer;
        }
    }
}
