package com.thesis.mentor.mingshibanke.bean;

/**
 * Create-order reply: code 0 with the new order in data (the order shape of the open-order check),
 * or -1 with a message. The field names match the reply's keys.
 */
public class CreateOrderResponse {

    private int code;
    private String message;
    private CheckOrderResponsePaid.DataBean data;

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

    public CheckOrderResponsePaid.DataBean getData() {
        return data;
    }

    public void setData(CheckOrderResponsePaid.DataBean data) {
        this.data = data;
    }
}
