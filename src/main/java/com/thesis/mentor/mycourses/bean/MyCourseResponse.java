/*
 * Holds the course list reply with no logic of its own: each getter returns what its setter last
 * stored. A value never set keeps the Java default, null for the strings and the list and 0 for id
 * and progressive_state.
 */
package com.thesis.mentor.mycourses.bean;

import java.util.List;

/**
 * The student's courses; the field names match the reply's keys.
 */
public class MyCourseResponse {

    /**
     * Stays null until setList is called; nothing here turns it into an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Reads 0 when never set, which looks the same here as a real id of 0.
         */
        private int id;
        private String course_name;
        private String teacher_name;
        /**
         * start_date is kept as the reply's text, not parsed.
         */
        private String start_date;
        private String teacher_avatar;
        private int progressive_state; //0待上 1进行中 2已结束

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getTeacher_avatar() {
            return teacher_avatar;
        }

        public void setTeacher_avatar(String teacher_avatar) {
            this.teacher_avatar = teacher_avatar;
        }

        public int getProgressive_state() {
            return progressive_state;
        }

        public void setProgressive_state(int progressive_state) {
            this.progressive_state = progressive_state;
        }
    }
}
