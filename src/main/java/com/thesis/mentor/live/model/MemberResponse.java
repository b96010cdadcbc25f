package com.thesis.mentor.live.model;

/**
 * Reply to the live room's member list: errorCode 0 means it worked.
 */
public class MemberResponse {

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
