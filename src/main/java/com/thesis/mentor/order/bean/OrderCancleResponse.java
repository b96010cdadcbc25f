package com.thesis.mentor.order.bean;

/**
 * Reply to cancelling an order: code 0 means cancelled.
 */
public class OrderCancleResponse {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
