/*
 * Holds one page of orders as a list of ListBean entries, each a plain data holder with a getter
 * and setter per field and no logic of its own. OrderListAdapter reads amount, source_order_sn,
 * product_name, insert_time, class_course_type, course_type, status, refund_status and id from
 * each entry to fill and link its rows. Int codes default to 0 until set, and those defaults fall
 * through to the adapter's blank labels.
 */
package com.thesis.mentor.order.bean;

import java.util.List;

public class OrderListResponse {

    /**
     * The list is null until setList is called, and it is stored as given, not copied.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The class is static, so entries can be created without an OrderListResponse instance.
     */
    public static class ListBean {
        /**
         * amount is the figure the adapter shows after ¥, and it is kept apart from pay_amount.
         */
        private double amount;
        /**
         * The adapter checks class_course_type before course_type, and a value of 1 here decides
         * the 培优课 label by itself.
         */
        private int class_course_type;
        private int course_type; //课程类型
        /**
         * Declared as Object, like refund_amount, refund_time and refuse_refund_desc, so any value
         * type may be stored and readers must check the runtime type before using it.
         */
        private Object refund_desc;
        private String start_date;

        private String name;
        private String courseValue;
        private String address;
        private String phone;
        private String teacher_name;
        private String product_name;
        private String source_order_sn;
        /**
         * refuse_time is a long while the other times are Strings, so the two kinds cannot be
         * compared without converting one of them.
         */
        private long refuse_time;
        private String province_name;
        private String district_name;
        private String city_name;
        private double pay_amount;
        private String payment_time;
        /**
         * insert_time is shown as given in each row, and a null value appears as the text null.
         */
        private String insert_time;

        /**
         * id is sent to OrderDetailActivity as a decimal string, so 57 becomes "57".
         */
        private int id;
        /**
         * The adapter maps these codes: 10 to 14 closed, 19 awaiting payment, 30 awaiting
         * shipment, 32 awaiting pickup, 40 awaiting receipt and 50 completed; any other value
         * shows blank.
         */
        private int status;
        private String payment_method;
        private Object refund_amount;
        private Object refund_time;
        private Object refuse_refund_desc;
        /**
         * refund_status 0, the default, shows no refund badge; the adapter labels codes from 10 to
         * 41.
         */
        private int refund_status;

        public int getClass_course_type() {
            return class_course_type;
        }

        public void setClass_course_type(int class_course_type) {
            this.class_course_type = class_course_type;
        }

        public String getCourseValue() {
            return courseValue;
        }

        public void setCourseValue(String courseValue) {
            this.courseValue = courseValue;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public Object getRefund_desc() {
            return refund_desc;
        }

        public void setRefund_desc(Object refund_desc) {
            this.refund_desc = refund_desc;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public int getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(int refund_status) {
            this.refund_status = refund_status;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(double pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getSource_order_sn() {
            return source_order_sn;
        }

        public void setSource_order_sn(String source_order_sn) {
            this.source_order_sn = source_order_sn;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public long getRefuse_time() {
            return refuse_time;
        }

        public void setRefuse_time(long refuse_time) {
            this.refuse_time = refuse_time;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public int getCourse_type() {
            return course_type;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Object getRefuse_refund_desc() {
            return refuse_refund_desc;
        }

        public void setRefuse_refund_desc(Object refuse_refund_desc) {
            this.refuse_refund_desc = refuse_refund_desc;
        }

        public Object getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(Object refund_time) {
            this.refund_time = refund_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(Object refund_amount) {
            this.refund_amount = refund_amount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public void setPayment_method(String payment_method) {
            this.payment_method = payment_method;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Changing status after a bind does not redraw the row, because the adapter reads it only
         * while binding.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }
    }
}
