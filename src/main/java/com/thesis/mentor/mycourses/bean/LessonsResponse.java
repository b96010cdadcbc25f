package com.thesis.mentor.mycourses.bean;

import java.util.List;

/**
 * A course's lessons; the field names match the reply's keys, and the times are
 * "yyyy-MM-dd HH:mm:ss". state is not in the reply: the lesson screen sets it from the clock
 * (1 current, 2 upcoming, 3 finished).
 */
public class LessonsResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String title;
        private String start_time;
        private String end_time;
        private int state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
