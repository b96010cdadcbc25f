/*
 * Holds one pay-detail record as plain mutable fields with a getter and setter for each, and does
 * no work beyond storing and returning values. In the code shown, PayResponseActivity receives an
 * instance through its network callback and reads only getReal_amount, getSource_order_sn and
 * getOrders_id to fill its screen. Every setter assigns exactly one field and touches no other.
 * Related values, such as a status code and its name or the several amounts, stay consistent only
 * if whoever fills the object keeps them so.
 */
package com.thesis.mentor.mingshibanke.bean;

public class PayDetailResponse1 {

    /**
     * Fields declared as Object take any value with no conversion or check, so a reader must test
     * the runtime type before casting. They start as null when never set.
     */
    private Object refund_desc;
    /**
     * PayResponseActivity turns this into a string with + "", so an orders_id of 42 becomes "42".
     * An unset value becomes "0", because int fields default to zero.
     */
    private int orders_id;
    /**
     * Primitive double fields default to 0.0, so a missing value cannot be told apart from a real
     * zero.
     */
    private double discount_amount;
    private Object payment_time;
    private Object memo;
    /**
     * String fields start as null, and PayResponseActivity appends "" to this one, so a null value
     * is shown as the text "null".
     */
    private String source_order_sn;
    private Object source;
    private Object template_detail_id;
    private String type;
    /**
     * price, qty, amount, real_amount and discount_amount are independent doubles, and nothing
     * here derives one from another, so setting price updates no total.
     */
    private double price;
    private String product_id;

    /**
     * id is separate from orders_id, and the activity takes the id it passes to the detail screen
     * from orders_id, not from this field.
     */
    private int id;
    private Object payment_method;
    private int product_detail_id;
    private String qq;
    /**
     * refund_status and refund_status_name are set through separate setters, so changing the code
     * leaves the name as it was.
     */
    private int refund_status;
    private String goods_id;
    private String goods_desc;
    private String product_name;
    private Object refund_quantity;
    private String province_name;
    private String phone;
    private Object refund_time;
    private double qty;
    private Object source_goods_code2;
    private String name;
    private Object source_goods_code3;
    private Object source_pay_id;
    /**
     * status and status_name are likewise independent, and a status of 0 can mean either an
     * explicit 0 or a field that was never set.
     */
    private int status;
    private String class_course_type;
    private String user_name;
    /**
     * insert_time is kept as a String while update_time is a long, so the two values cannot be
     * compared without converting one of them.
     */
    private String insert_time;
    private Object insert_user;
    private String district_name;
    private long update_time;
    private Object children_name;
    private String city_name;
    private Object update_user;
    private Object course_specifics;
    private String refund_status_name;
    private Object refuse_refund_desc;
    private Object source_goods_name;
    private Object refund_amount;
    private Object source_goods_id;
    private String recipient_id;
    private double amount;
    private Object source_refund_id;
    private String address;
    private String status_name;
    /**
     * pay_amount and refund_amount are Object, unlike amount and real_amount, so they may be null
     * or hold a number or a string. Any arithmetic on them needs a type check and a cast first.
     */
    private Object pay_amount;
    private String discount_type;
    private Object source_goods_code;
    private double real_amount;
    /**
     * The class attaches no meaning to product_type and accepts any int, negatives included.
     */
    private int product_type;
    private Object apply_refund_time;

    public Object getRefund_desc() {
        return refund_desc;
    }

    /**
     * Like every setter here, this stores the reference it is given, so a mutable object passed in
     * stays shared with the caller.
     */
    public void setRefund_desc(Object refund_desc) {
        this.refund_desc = refund_desc;
    }

    /**
     * orders_id is a 32-bit int, so whatever fills it must supply a value within Integer range.
     */
    public int getOrders_id() {
        return orders_id;
    }

    public void setOrders_id(int orders_id) {
        this.orders_id = orders_id;
    }

    public double getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    public Object getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(Object payment_time) {
        this.payment_time = payment_time;
    }

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    /**
     * Returns null if the field was never set; the activity appends "" rather than checking for
     * null.
     */
    public String getSource_order_sn() {
        return source_order_sn;
    }

    public void setSource_order_sn(String source_order_sn) {
        this.source_order_sn = source_order_sn;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getTemplate_detail_id() {
        return template_detail_id;
    }

    public void setTemplate_detail_id(Object template_detail_id) {
        this.template_detail_id = template_detail_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(Object payment_method) {
        this.payment_method = payment_method;
    }

    public int getProduct_detail_id() {
        return product_detail_id;
    }

    public void setProduct_detail_id(int product_detail_id) {
        this.product_detail_id = product_detail_id;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public Object getRefund_quantity() {
        return refund_quantity;
    }

    public void setRefund_quantity(Object refund_quantity) {
        this.refund_quantity = refund_quantity;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Object getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(Object refund_time) {
        this.refund_time = refund_time;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public Object getSource_goods_code2() {
        return source_goods_code2;
    }

    public void setSource_goods_code2(Object source_goods_code2) {
        this.source_goods_code2 = source_goods_code2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getSource_goods_code3() {
        return source_goods_code3;
    }

    public void setSource_goods_code3(Object source_goods_code3) {
        this.source_goods_code3 = source_goods_code3;
    }

    public Object getSource_pay_id() {
        return source_pay_id;
    }

    public void setSource_pay_id(Object source_pay_id) {
        this.source_pay_id = source_pay_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getClass_course_type() {
        return class_course_type;
    }

    public void setClass_course_type(String class_course_type) {
        this.class_course_type = class_course_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public Object getInsert_user() {
        return insert_user;
    }

    public void setInsert_user(Object insert_user) {
        this.insert_user = insert_user;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    /**
     * Returns the stored long unchanged, with no conversion to any date or time type.
     */
    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public Object getChildren_name() {
        return children_name;
    }

    public void setChildren_name(Object children_name) {
        this.children_name = children_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public Object getUpdate_user() {
        return update_user;
    }

    public void setUpdate_user(Object update_user) {
        this.update_user = update_user;
    }

    public Object getCourse_specifics() {
        return course_specifics;
    }

    public void setCourse_specifics(Object course_specifics) {
        this.course_specifics = course_specifics;
    }

    public String getRefund_status_name() {
        return refund_status_name;
    }

    public void setRefund_status_name(String refund_status_name) {
        this.refund_status_name = refund_status_name;
    }

    public Object getRefuse_refund_desc() {
        return refuse_refund_desc;
    }

    public void setRefuse_refund_desc(Object refuse_refund_desc) {
        this.refuse_refund_desc = refuse_refund_desc;
    }

    public Object getSource_goods_name() {
        return source_goods_name;
    }

    public void setSource_goods_name(Object source_goods_name) {
        this.source_goods_name = source_goods_name;
    }

    public Object getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(Object refund_amount) {
        this.refund_amount = refund_amount;
    }

    public Object getSource_goods_id() {
        return source_goods_id;
    }

    public void setSource_goods_id(Object source_goods_id) {
        this.source_goods_id = source_goods_id;
    }

    public String getRecipient_id() {
        return recipient_id;
    }

    public void setRecipient_id(String recipient_id) {
        this.recipient_id = recipient_id;
    }

    /**
     * Returns the stored double as is. PayResponseActivity shows it with "" +, so 12.5 prints as
     * "12.5" and 12 prints as "12.0", since Java's double-to-string form always keeps at least one
     * fractional digit.
     */
    public double getAmount() {
        return amount;
    }

    /**
     * No rounding or range check is made, so negative values or NaN are stored as given.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Object getSource_refund_id() {
        return source_refund_id;
    }

    public void setSource_refund_id(Object source_refund_id) {
        this.source_refund_id = source_refund_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public Object getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(Object pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public Object getSource_goods_code() {
        return source_goods_code;
    }

    public void setSource_goods_code(Object source_goods_code) {
        this.source_goods_code = source_goods_code;
    }

    /**
     * Returned as stored; the class never computes it from amount and discount_amount.
     */
    public double getReal_amount() {
        return real_amount;
    }

    public void setReal_amount(double real_amount) {
        this.real_amount = real_amount;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public Object getApply_refund_time() {
        return apply_refund_time;
    }

    /**
     * Setters return void, so calls cannot be chained and each field is set by its own statement.
     */
    public void setApply_refund_time(Object apply_refund_time) {
        this.apply_refund_time = apply_refund_time;
    }
}
