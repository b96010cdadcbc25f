package com.thesis.mentor.live.model;

/**
 * Reply to changing the student's name in the live service: errorCode 0 means changed, otherwise
 * errorInfo says why not.
 */
public class NameEditResponse {

    private int errorCode;
    private String errorInfo;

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
}
