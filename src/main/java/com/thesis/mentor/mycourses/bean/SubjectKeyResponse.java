package com.thesis.mentor.mycourses.bean;

import java.util.List;

/**
 * The subjects (code library item_type=subject): item_value is shown, item_key is sent. Each element of the reply array, {item_key, item_value}, is parsed by Gson into a ListBean;
 * the field names match those keys.
 */
public class SubjectKeyResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String item_key;
        private String item_value;

        public String getItem_key() {
            return item_key;
        }

        public void setItem_key(String item_key) {
            this.item_key = item_key;
        }

        public String getItem_value() {
            return item_value;
        }

        public void setItem_value(String item_value) {
            this.item_value = item_value;
        }
    }
}
