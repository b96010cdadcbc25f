package com.thesis.mentor.mycourses.bean;

/**
 * Reply to entering a live room: errorCode 0 means entered, otherwise errorInfo says why not.
 */
public class EnterRoomResponse {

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
