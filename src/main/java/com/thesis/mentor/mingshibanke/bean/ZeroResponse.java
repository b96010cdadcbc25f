package com.thesis.mentor.mingshibanke.bean;

/**
 * Reply to paying a zero-price order: code 0 means paid, otherwise message says why not.
 */
public class ZeroResponse {

    private int code;
    private String message;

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
}
