package com.thesis.mentor.order.bean;

/**
 * Reply to confirming receipt of an order: code 0 means confirmed.
 */
public class ConfirmReceiptResponse {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
