package com.thesis.mentor.mingshibanke.bean;

/**
 * Alipay signing reply; the field names match the reply's keys. data is the signed order string
 * that PayTask.payV2 takes.
 */
public class AlipayResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
