/*
 * Holds one page of completed lessons with no logic: getters return what the setters stored. Unset
 * fields keep Java defaults, 0 for pageNum and null for the list and the strings.
 */
package com.thesis.mentor.mycourses.bean;

import java.util.List;

/**
 * One page of the completed lessons; pageNum is the number of pages. The field names match the
 * reply's keys.
 */
public class LessonsOverResponse {

    /**
     * A count of pages, not the index of this page; it stays 0 if never set.
     */
    private int pageNum;
    /**
     * Holds this one page's lessons only; it is null, not empty, until setList is called.
     */
    private List<ListBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each lesson repeats its course's name and teacher instead of pointing at a course by id; no
     * id field is kept.
     */
    public static class ListBean {

        private String course_name;
        private String lesson_title;
        /**
         * start_time and end_time are kept as the reply's text; nothing here parses them.
         */
        private String start_time;
        private String end_time;
        private String teacher_name;
        private String teacher_avatar;

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getLesson_title() {
            return lesson_title;
        }

        public void setLesson_title(String lesson_title) {
            this.lesson_title = lesson_title;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTeacher_avatar() {
            return teacher_avatar;
        }

        public void setTeacher_avatar(String teacher_avatar) {
            this.teacher_avatar = teacher_avatar;
        }
    }
}
