package com.thesis.mentor.mingshibanke.bean;

/**
 * Reply to setting an order's recipient and student details: code 0 means saved.
 */
public class StudentStateResponse {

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
