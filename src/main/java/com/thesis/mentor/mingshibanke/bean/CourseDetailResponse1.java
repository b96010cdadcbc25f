/*
 * Holds one course record in mutable private fields, each with a pass-through getter and setter
 * that do no checking or conversion. It uses the same field names as CourseDetailResponse, but
 * some types differ. Here multi_grade and teacher_id are String, while video_urls, memo,
 * rrd_status and insert_user are Object. Copying those fields between the two classes therefore
 * needs a cast or conversion in at least one direction. Four extra String fields, information,
 * stock1, money and teacherName, are not linked by any method to the other fields. Numeric fields
 * read as 0 or 0.0, and all others read as null until set.
 */
package com.thesis.mentor.mingshibanke.bean;

public class CourseDetailResponse1 {

    private String avatar;
    private int id;
    private String name;
    private String code;
    private String status;
    private String grade;
    /**
     * A String here, so any value a caller stores must already be text.
     */
    private String multi_grade;
    private String subject;
    /**
     * Fractional hours such as 1.5 are kept as given.
     */
    private double class_hour;
    private String start_date;
    /**
     * The teacher id is a String, so numeric use needs parsing. For example,
     * Integer.parseInt("12") gives 12, and a non-numeric value throws NumberFormatException.
     */
    private String teacher_id;
    private int stock;
    private String qq_group_no;
    private int service_staff_id;
    /**
     * Price and discount are kept separately; no method applies one to the other.
     */
    private double price;
    private double discount;
    private Object sort;
    private int seat_qty;
    /**
     * Typed Object, so getVideo_urls returns whatever was stored, and the caller must check its
     * type before use.
     */
    private Object video_urls;
    private String detail_image_urls;
    private String term;
    /**
     * memo, like rrd_status and insert_user below, is Object, so it needs a type check before
     * being read as text.
     */
    private Object memo;
    private String type;
    private String type_num;
    private int course_type;
    private int progressive_state;
    private Object parent_id;
    private Object course_specifics;
    private Object bill_status;
    private Object rrd_status;
    /**
     * is_delete and is_new_system are plain ints with no allowed range enforced.
     */
    private int is_delete;
    private int is_new_system;
    private Object insert_user;
    private Object update_user;
    /**
     * Times are stored as strings exactly as set; nothing parses them.
     */
    private String insert_time;
    private String update_time;
    private String typeSuper;
    /**
     * Set and read only through its own getter and setter; no other field feeds it.
     */
    private String information;
    /**
     * stock1 is a String kept apart from the int stock. Setting one never changes the other, and
     * nothing checks that they agree.
     */
    private String stock1;
    /**
     * money is a String with no link to price or discount; for example, setPrice(99.0) leaves
     * getMoney unchanged.
     */
    private String money;
    /**
     * teacherName and teacher_id are independent, so setting the id does not fill in the name.
     */
    private String teacherName;

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getStock1() {
        return stock1;
    }

    public void setStock1(String stock1) {
        this.stock1 = stock1;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * Returns the stored value unchanged, which is null until setTypeSuper runs.
     */
    public String getTypeSuper() {
        return typeSuper;
    }

    public void setTypeSuper(String typeSuper) {
        this.typeSuper = typeSuper;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Reads 0 when no id was set.
     */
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

    public String getMulti_grade() {
        return multi_grade;
    }

    public void setMulti_grade(String multi_grade) {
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

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    /**
     * Returns the int stock, not stock1.
     */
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

    /**
     * Any object can be stored in sort. A null result may mean unset or explicitly set to null.
     */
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

    public Object getVideo_urls() {
        return video_urls;
    }

    public void setVideo_urls(Object video_urls) {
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

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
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

    public Object getRrd_status() {
        return rrd_status;
    }

    public void setRrd_status(Object rrd_status) {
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

    public Object getInsert_user() {
        return insert_user;
    }

    public void setInsert_user(Object insert_user) {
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
     * Overwrites any earlier value, null included.
     */
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
