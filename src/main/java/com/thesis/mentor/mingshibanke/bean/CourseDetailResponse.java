/*
 * Holds the fields of one course record in mutable private fields. Each getter returns its field
 * unchanged, and each setter stores its argument without checks. No method reads or derives one
 * field from another, so pairs such as price and discount, or stock and seat_qty, are only as
 * consistent as whoever fills them in. Numeric fields read as 0 or 0.0, and every other field
 * reads as null until its setter runs.
 */
package com.thesis.mentor.mingshibanke.bean;

/**
 * 功能描述：航课详情界面返回的数据
 */

public class CourseDetailResponse {

    private String avatar;
    /**
     * An unset id reads as 0, so an id of 0 cannot be told apart from one that was never set.
     */
    private int id;
    private String name;
    private String code;
    private String status;
    private String grade;
    /**
     * Typed Object, so it accepts any value; a reader must check or cast the result of
     * getMulti_grade before use.
     */
    private Object multi_grade;
    private String subject;
    /**
     * A double, so fractional hours such as 1.5 are kept exactly as given.
     */
    private double class_hour;
    /**
     * Dates and times in this class are plain strings. Nothing parses or validates them, so their
     * format is whatever the setter received.
     */
    private String start_date;
    private int teacher_id;
    /**
     * This class does not keep stock below seat_qty or tie the two together in any way.
     */
    private int stock;
    private String qq_group_no;
    private int service_staff_id;
    /**
     * Price and discount are stored side by side. No method applies the discount, so getPrice
     * returns the stored price as is.
     */
    private double price;
    private double discount;
    /**
     * Like the other Object fields here, sort carries no type. A null from its getter may mean
     * either unset or set to null.
     */
    private Object sort;
    private int seat_qty;
    /**
     * Held as one string; nothing here splits it into separate entries.
     */
    private String video_urls;
    private String detail_image_urls;
    private String term;
    private String memo;
    private String type;
    private String type_num;
    private int course_type;
    private int progressive_state;
    private Object parent_id;
    private Object course_specifics;
    private Object bill_status;
    private String rrd_status;
    /**
     * Flags such as is_delete and is_new_system are plain ints. No set of values is enforced, so
     * any int can be stored.
     */
    private int is_delete;
    private int is_new_system;
    private String insert_user;
    private Object update_user;
    private String insert_time;
    private String update_time;
    /**
     * The one camelCase field; its getter and setter follow the same pass-through pattern as the
     * rest.
     */
    private String typeSuper;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTypeSuper() {
        return typeSuper;
    }

    public void setTypeSuper(String typeSuper) {
        this.typeSuper = typeSuper;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Returns the stored object itself, whatever type the setter was given.
     */
    public Object getMulti_grade() {
        return multi_grade;
    }

    public void setMulti_grade(Object multi_grade) {
        this.multi_grade = multi_grade;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public double getClass_hour() {
        return class_hour;
    }

    public void setClass_hour(double class_hour) {
        this.class_hour = class_hour;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getQq_group_no() {
        return qq_group_no;
    }

    public void setQq_group_no(String qq_group_no) {
        this.qq_group_no = qq_group_no;
    }

    public int getService_staff_id() {
        return service_staff_id;
    }

    public void setService_staff_id(int service_staff_id) {
        this.service_staff_id = service_staff_id;
    }

    /**
     * Returns the raw stored value, which is 0.0 if setPrice was never called.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public int getSeat_qty() {
        return seat_qty;
    }

    public void setSeat_qty(int seat_qty) {
        this.seat_qty = seat_qty;
    }

    public String getVideo_urls() {
        return video_urls;
    }

    public void setVideo_urls(String video_urls) {
        this.video_urls = video_urls;
    }

    public String getDetail_image_urls() {
        return detail_image_urls;
    }

    public void setDetail_image_urls(String detail_image_urls) {
        this.detail_image_urls = detail_image_urls;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_num() {
        return type_num;
    }

    public void setType_num(String type_num) {
        this.type_num = type_num;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getProgressive_state() {
        return progressive_state;
    }

    public void setProgressive_state(int progressive_state) {
        this.progressive_state = progressive_state;
    }

    public Object getParent_id() {
        return parent_id;
    }

    public void setParent_id(Object parent_id) {
        this.parent_id = parent_id;
    }

    public Object getCourse_specifics() {
        return course_specifics;
    }

    public void setCourse_specifics(Object course_specifics) {
        this.course_specifics = course_specifics;
    }

    public Object getBill_status() {
        return bill_status;
    }

    public void setBill_status(Object bill_status) {
        this.bill_status = bill_status;
    }

    /**
     * Unlike bill_status, this status is typed String, so its getter needs no cast.
     */
    public String getRrd_status() {
        return rrd_status;
    }

    public void setRrd_status(String rrd_status) {
        this.rrd_status = rrd_status;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getIs_new_system() {
        return is_new_system;
    }

    public void setIs_new_system(int is_new_system) {
        this.is_new_system = is_new_system;
    }

    public String getInsert_user() {
        return insert_user;
    }

    public void setInsert_user(String insert_user) {
        this.insert_user = insert_user;
    }

    public Object getUpdate_user() {
        return update_user;
    }

    public void setUpdate_user(Object update_user) {
        this.update_user = update_user;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * Stores the argument as is, including null, which replaces any earlier value.
     */
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
