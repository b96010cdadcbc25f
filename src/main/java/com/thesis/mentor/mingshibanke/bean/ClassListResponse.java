package com.thesis.mentor.mingshibanke.bean;

import java.util.List;

/**
 * The course catalogue in groups, as MsbkPresenter.getClassHome reads it: each element of the reply
 * array is parsed by Gson into a ListBeanX, shaped like ClassListResponse2's.
 */
public class ClassListResponse {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public static class ListBeanX {

        private String name;
        private List<ClassListResponse2.ListBeanX.ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ClassListResponse2.ListBeanX.ListBean> getList() {
            return list;
        }

        public void setList(List<ClassListResponse2.ListBeanX.ListBean> list) {
            this.list = list;
        }
    }
}
