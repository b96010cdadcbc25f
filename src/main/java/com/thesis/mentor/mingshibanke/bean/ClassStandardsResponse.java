package com.thesis.mentor.mingshibanke.bean;

/**
 * The specs of a 1-on-1 course. Each element of the reply array is parsed by Gson into a ListBean;
 * the field names match its keys. money is kept as the text the server sends.
 */
public class ClassStandardsResponse {

    public static class ListBean {

        private int id;
        private String course_specifics;
        private String money;
        private int stock;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCourse_specifics() {
            return course_specifics;
        }

        public void setCourse_specifics(String course_specifics) {
            this.course_specifics = course_specifics;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
