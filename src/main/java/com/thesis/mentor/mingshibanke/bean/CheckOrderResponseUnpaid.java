package com.thesis.mentor.mingshibanke.bean;

/**
 * Open-order check reply, read first: code 0 means the user has no open order for the product,
 * and -1 that there is one, which CheckOrderResponsePaid then reads.
 */
public class CheckOrderResponseUnpaid {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
