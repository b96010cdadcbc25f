package com.thesis.mentor.order.bean;

/**
 * Reply to a refund request: code 0 means sent.
 */
public class OrderRefundResponse {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
