package com.thesis.mentor.home;

import java.util.List;

/**
 * The grades (code library item_type=grade), in order: the element at index p is grade p+1. Each element of the reply array, {item_key, item_value}, is parsed by Gson into a ListBean;
 * the field names match those keys.
 */
public class GradeResponse {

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
