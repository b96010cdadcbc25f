package com.thesis.mentor.mycourses.bean;

import java.util.List;

/**
 * A lesson's replay videos; the field names match the reply's keys.
 */
public class VideoPalyBackResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String sd_url;

        public String getSd_url() {
            return sd_url;
        }

        public void setSd_url(String sd_url) {
            this.sd_url = sd_url;
        }
    }
}
