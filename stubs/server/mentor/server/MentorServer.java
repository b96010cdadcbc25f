/*
 * Stand-in for the app's servers (api.lessons.example, api.mentor.example, lms.example, live.example,
 * mobile-agent.example, mobile-agent.tutor.example, mobile-api.example), which can't be had. It is an
 * HTTP server on this machine that answers every path the app calls, whatever the host, in the shape
 * that the app's code reads, and keeps real state in memory, seeded from seed.json beside this class.
 * SMS codes are printed to the log as the text messages they stand for. Billing is not stood in for:
 * the Alipay and WeChat signing calls answer order strings, but only a zero-price payment marks an
 * order paid.
 *
 * Start: MentorServer.main([port]) (8080 by default), or MentorServer.start(0) in a test.
 */
package mentor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentorServer implements HttpHandler {

    private static final Map<Integer, String> ORDER_STATUS = names(10, "已关闭", 19, "待付款", 30, "待发货",
            32, "待取货", 40, "待收货", 50, "已完成");
    private static final Map<Integer, String> REFUND_STATUS = names(0, "", 10, "申请退款中", 11, "再次申请退款中",
            15, "未定义", 20, "商家同意退款", 21, "拒绝退款", 22, "等待卖家收货", 30, "同意退款", 31, "全部退款完成",
            32, "部分退款完成", 40, "已关闭", 41, "取消退款");
    /** Paths with an id as their last segment: the id is cut off and the route key ends in {id}. */
    private static final Pattern ID_PATH = Pattern.compile("(/course-service/courses|/recipient-service/recipients)/(\\d+)");

    private final HttpServer http;
    private final JSONObject seed;
    private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final Random random = new Random();
    private final Map<Integer, JSONObject> courses = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> products = new HashMap<>();
    private final Map<Integer, JSONObject> lessons = new LinkedHashMap<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, JSONObject> live = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private int nextId = 1000;

    public static MentorServer start(int port) {
        try {
            return new MentorServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        MentorServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Mentor stand-in server: http://127.0.0.1:" + server.port());
    }

    private MentorServer(int port) throws IOException {
        long now = System.currentTimeMillis() / 60000 * 60000;
        seed = JSON.parseObject(new String(readAll(MentorServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8));
        for (JSONObject c : list(seed, "courses")) {
            courses.put(c.getInteger("id"), c);
            products.put(c.getInteger("product_id"), obj("id", c.getInteger("product_id"), "course_id", c.getInteger("id"),
                    "title", c.getString("name"), "money", c.getDoubleValue("price"), "stock", c.getIntValue("stock")));
            for (JSONObject s : list(c, "specs")) {
                products.put(s.getInteger("id"), obj("id", s.getInteger("id"), "course_id", c.getInteger("id"),
                        "title", c.getString("name") + " " + s.getString("name"), "spec", s.getString("name"),
                        "money", s.getDoubleValue("money"), "stock", s.getIntValue("stock")));
            }
            List<JSONObject> ls = new ArrayList<>();
            for (JSONObject l : list(c, "lessons")) {
                long start = l.containsKey("date") ? parse(l.getString("date")) : now + l.getLongValue("at") * 60000;
                ls.add(obj("course_id", c.getInteger("id"), "title", l.getString("title"),
                        "s", start, "e", start + l.getLongValue("minutes") * 60000));
            }
            Collections.sort(ls, BY_START);
            for (int i = 0; i < ls.size(); i++) {
                ls.get(i).put("id", c.getIntValue("id") * 100 + i + 1);
                lessons.put(ls.get(i).getInteger("id"), ls.get(i));
            }
        }
        for (JSONObject s : list(seed, "users")) {
            JSONObject u = newUser(s.getString("phone"), s.getString("name"), s.getInteger("id"));
            u.put("password", s.getString("password"));
            u.getJSONArray("courses").addAll(s.getJSONArray("courses"));
            u.getJSONArray("addresses").addAll(s.getJSONArray("addresses"));
            for (JSONObject so : list(s, "orders")) {
                long at = now + so.getLongValue("days") * 86400000L;
                JSONObject o = newOrder(u, products.get(so.getInteger("product_id")), at);
                o.put("children_name", so.getString("children_name"));
                o.put("qq", so.getString("qq"));
                if (so.getIntValue("status") >= 30) {
                    o.put("payment_time", time.format(new Date(at + 3600000)));
                    o.put("payment_method", "支付宝");
                    o.put("pay_amount", o.getDoubleValue("real_amount"));
                }
                o.put("status", so.getIntValue("status"));
                if (so.getIntValue("refund_status") != 0) {
                    refund(o, so.getString("memo"), at + 86400000L);
                    o.put("refund_status", so.getIntValue("refund_status"));
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- test hooks: observe state and drive login without the UI ----

    /** The last SMS code issued for a phone (null when none is pending). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Logs a phone in as /login/check does after a right code: the same reply (token, uid, student). */
    public synchronized JSONObject login(String phone) {
        JSONObject u = users.get(phone);
        if (u == null) {
            u = newUser(phone, "学员" + phone.substring(Math.max(0, phone.length() - 4)), nextId++);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return obj("status", "0", "message", "登录成功", "token", token, "uid", u.getString("uid"),
                "student", obj("id", u.getIntValue("id"), "name", u.getString("name"), "phone", phone));
    }

    /** A copy of a user: id, uid, phone, name, password, courses (ids), addresses. Null when unknown. */
    public synchronized JSONObject user(String phone) {
        JSONObject u = users.get(phone);
        return u == null ? null : u.clone();
    }

    /** Copies of a user's orders, in the order-detail shape, newest first. */
    public synchronized List<JSONObject> orders(String phone) {
        List<JSONObject> result = new ArrayList<>();
        JSONObject u = users.get(phone);
        for (JSONObject o : u == null ? Collections.<JSONObject>emptyList() : ordersOf(u)) {
            result.add(view(o));
        }
        return result;
    }

    /** A copy of one order in the order-detail shape, or null. */
    public synchronized JSONObject order(int id) {
        for (JSONObject o : orders) {
            if (o.getIntValue("orders_id") == id) {
                return view(o);
            }
        }
        return null;
    }

    /** Moves an order as the back office would (e.g. 30 → 40 shipped, refund 10 → 21 refused). */
    public synchronized void setOrder(int id, int status, int refundStatus) {
        for (JSONObject o : orders) {
            if (o.getIntValue("orders_id") == id) {
                o.put("status", status);
                o.put("refund_status", refundStatus);
            }
        }
    }

    /** Copies of the live sessions: token, roomId, lesson_id, userId, name, entered, signed, heartbeats. */
    public synchronized List<JSONObject> liveSessions() {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject s : live.values()) {
            result.add(s.clone());
        }
        return result;
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        synchronized (this) {
            try {
                reply = route(new Req(ex));
            } catch (Fail f) {
                status = f.status;
                reply = obj("code", f.status, "message", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply = obj("code", 500, "message", String.valueOf(e));
            }
        }
        boolean text = reply instanceof String;
        byte[] body = (text ? (String) reply : JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue))
                .getBytes(StandardCharsets.UTF_8);
        System.out.println("[mentor.server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", (text ? "text/plain" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Every path the app calls, keyed by method and path, with /lms-service and repeated slashes dropped. */
    private Object route(Req r) {
        JSONObject u = auth(r.headers);
        String path = r.path.replaceAll("/+", "/").replaceFirst("^/lms-service/", "/");
        String id = null;
        Matcher m = ID_PATH.matcher(path);
        if (m.matches()) {
            path = m.group(1) + "/{id}";
            id = m.group(2);
        }
        switch (r.method + " " + path) {
            // catalogue (public)
            case "GET /app/latest-version-android":
                return seed.get("version");
            case "GET /code-library-service/code-library":
                return codeLibrary(r.p("item_type"));
            case "GET /product-service/course-dimension-v1.1.1":
                return catalogue(r);
            case "GET /product-service/course-children":
                return specs(num(r.p("parentId")));
            case "GET /course-service/courses/{id}":
                return courseDetail(num(id));
            case "GET /tencent-service/video-url-v2":
                return obj("data", seed.getJSONObject("videos").get(r.p("file_id")));
            // login and account
            case "POST /auth-code-service/auth_codes":
                return authCode(r.p("phone"));
            case "POST /login/check":
                return checkCode(r.p("phone"), r.p("auth_code"));
            case "PUT /student-service/students":
                return changeName(need(u), r.json.getString("name"));
            case "PUT /student-service/students/modifyPassword":
                return changePassword(need(u), r.p("student_id"), r.p("pwd_new"));
            case "GET /recipient-service/recipients":
                return obj("list", need(u).getJSONArray("addresses"));
            case "POST /recipient-service/recipients":
                return addAddress(need(u), r.json);
            case "PUT /recipient-service/recipients":
                return editAddress(need(u), r.json.getIntValue("id"), r.json);
            case "GET /recipient-service/recipients/{id}":
                return address(need(u), num(id));
            case "DELETE /recipient-service/recipients/{id}":
                return deleteAddress(need(u), num(id));
            // orders
            case "GET /course-order-service/orders/check-new-order":
                return checkNewOrder(need(u), r.p("product_id"));
            case "POST /course-order-service/orders/create-course-order":
                return createOrder(need(u), num(r.p("product_id")));
            case "PUT /order_service/order-address":
                return orderAddress(need(u), r.json);
            case "GET /payment_service/payment":
                return wechatSign(orderOf(need(u), r.p("order_id")));
            case "GET /payment_service/alipay-sign":
                return alipaySign(orderOf(need(u), r.p("order_id")));
            case "POST /order_service/zero-product-payment":
                return zeroPayment(orderOf(need(u), r.json.getString("order_id")), u);
            case "GET /course-order-service/www-orders/order-list":
                return orderList(need(u));
            case "GET /order_service/order-detail-map":
                return orderDetail(orderOf(need(u), r.p("order_id")));
            case "PUT /order_service/cancel-order":
                return move(orderOf(need(u), r.json.getString("orderId")), 19, 10, "订单不能取消");
            case "POST /order_service/apply-refund":
                return applyRefund(orderOf(need(u), r.p("order_id")), r.p("memo"));
            case "PUT /order_service/confirm-goods":
                return move(orderOf(need(u), r.p("orderId")), 40, 50, "订单不是待收货");
            // my courses
            case "GET /course-service/stu-courses":
                return r.p("course_id") != null ? stuCourse(num(r.p("course_id"))) : myCourses(need(u), r);
            case "GET /lesson-service/lessons":
                need(u);
                return lessonList(num(r.p("course_id")));
            case "GET /lesson-service/lessons/completed":
                return completed(need(u), r);
            case "GET /lesson-service/lessons/calender":
                return calendar(need(u), r.p("start_time"), r.p("end_time"));
            case "GET /lesson-video-service/lesson-video":
                need(u);
                return replays(lessons.get(num(r.p("lesson_id"))));
            // live
            case "POST /live-service/live-student":
                return liveStudent(need(u), num(r.p("course_id")), num(r.p("lesson_id")));
            case "POST /live-service/enter":
            case "POST /live-service/login":
            case "POST /live-service/bgp_login":
            case "POST /live-service/heartbeat":
            case "POST /live-service/exit":
            case "POST /live-service/room_user":
            case "POST /live-student/edit-student-name":
                need(u);
                return liveCall(path.substring(path.lastIndexOf('/') + 1), r);
            default:
                throw new Fail(404, "no such path: " + r.method + " " + r.path);
        }
    }

    /** A call that sends a token is checked (token known, uid matching); one without gets null. */
    private JSONObject auth(Headers h) {
        String token = h.getFirst("token");
        if (token == null) {
            return null;
        }
        JSONObject u = tokens.get(token);
        if (u == null || !u.getString("uid").equals(h.getFirst("uid"))) {
            throw new Fail(401, "请重新登录");
        }
        return u;
    }

    private static JSONObject need(JSONObject u) {
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }

    // ---- catalogue ----

    private JSONArray codeLibrary(String type) {
        JSONArray result = new JSONArray();
        String key = "subject".equals(type) ? "subjects" : "grade".equals(type) ? "grades" : "course_type".equals(type) ? "course_types" : null;
        for (JSONObject e : key == null ? Collections.<JSONObject>emptyList() : list(seed, key)) {
            result.add(obj("item_key", e.getString("item_key"), "item_value", e.getString("item_value")));
        }
        return result;
    }

    /** Groups of courses on sale, one per course type, filtered by grade, subject, type (item_key) and keyword. */
    private JSONArray catalogue(Req r) {
        String grade = r.p("grade"), subject = r.p("subject"), type = r.p("item_key"), keyword = r.p("keyword");
        JSONArray groups = new JSONArray();
        for (JSONObject t : list(seed, "course_types")) {
            JSONArray rows = new JSONArray();
            for (JSONObject c : courses.values()) {
                JSONObject teacher = teacher(c);
                if (Boolean.FALSE.equals(c.getBoolean("sale")) || !t.getString("item_key").equals(c.getString("type"))
                        || !empty(grade) && !c.getJSONArray("grades").contains(num(grade))
                        || !empty(subject) && !subject.equals(c.getString("subject"))
                        || !empty(type) && !type.equals(c.getString("type"))
                        || !empty(keyword) && !(c.getString("name") + teacher.getString("name") + subjectName(c)).contains(keyword)) {
                    continue;
                }
                List<JSONObject> ls = lessonsOf(c.getIntValue("id"));
                JSONObject p = products.get(c.getInteger("product_id"));
                rows.add(obj("id", p.getIntValue("id"), "title", p.getString("title"), "money", p.getDoubleValue("money"),
                        "stock", p.getIntValue("stock"), "course", obj("id", c.getIntValue("id"),
                                "teacherId", teacher.getIntValue("id"), "teacherName", teacher.getString("name"),
                                "avatar", teacher.getString("avatar"), "startDate", ls.isEmpty() ? null : fmt(ls.get(0), "s"),
                                "endTime", ls.isEmpty() ? null : fmt(ls.get(ls.size() - 1), "e"),
                                "startTime", ls.isEmpty() ? null : fmt(ls.get(0), "e"), "classHour", ls.size(),
                                "seatQty", c.getIntValue("seat_qty"), "course1vs1Type", typeOf(c).getIntValue("class_course_type") == 0 ? 1 : 0)));
            }
            if (!rows.isEmpty()) {
                groups.add(obj("name", t.getString("item_value"), "list", rows));
            }
        }
        return groups;
    }

    private JSONArray specs(int productId) {
        JSONArray result = new JSONArray();
        JSONObject p = products.get(productId);
        for (JSONObject s : p == null ? Collections.<JSONObject>emptyList() : list(courses.get(p.getInteger("course_id")), "specs")) {
            JSONObject sp = products.get(s.getInteger("id"));
            result.add(obj("id", sp.getIntValue("id"), "course_specifics", sp.getString("spec"),
                    "money", sp.getDoubleValue("money"), "stock", sp.getIntValue("stock")));
        }
        return result;
    }

    private JSONObject courseDetail(int id) {
        JSONObject c = courses.get(id);
        if (c == null) {
            throw new Fail(404, "课程不存在");
        }
        List<JSONObject> ls = lessonsOf(id);
        JSONObject images = c.getJSONObject("images");
        return obj("id", id, "name", c.getString("name"), "teacher_id", teacher(c).getString("id"),
                "avatar", teacher(c).getString("avatar"), "subject", c.getString("subject"),
                "grade", c.getJSONArray("grades").toJSONString(), "start_date", ls.isEmpty() ? null : fmt(ls.get(0), "s"),
                "class_hour", ls.size(), "price", c.getDoubleValue("price"),
                "stock", products.get(c.getInteger("product_id")).getIntValue("stock"), "seat_qty", c.getIntValue("seat_qty"),
                "type", typeOf(c).getString("item_value"), "course_type", typeOf(c).getIntValue("course_type"),
                "progressive_state", progress(ls), "video_urls", c.getString("video"),
                "detail_image_urls", images == null ? null : images.toJSONString());
    }

    // ---- login and account ----

    private JSONObject authCode(String phone) {
        if (empty(phone)) {
            return obj("status", "1", "message", "手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[mentor.server] SMS to " + phone + ": 【示例书院】您的验证码是" + code + "。");
        return obj("status", "0", "message", "验证码已发送");
    }

    private JSONObject checkCode(String phone, String code) {
        if (empty(phone) || empty(code) || !code.equals(codes.get(phone))) {
            return obj("status", "1", "message", "验证码错误");
        }
        codes.remove(phone);
        return login(phone);
    }

    private String changeName(JSONObject u, String name) {
        if (empty(name)) {
            return "fail";
        }
        u.put("name", name);
        return "success";
    }

    private String changePassword(JSONObject u, String studentId, String password) {
        if (empty(password) || !u.getString("id").equals(studentId)) {
            return "fail";
        }
        u.put("password", password);
        return "success";
    }

    private static final String[] ADDRESS_KEYS = {"consignee", "phone", "province", "city", "district", "address"};

    private JSONObject addAddress(JSONObject u, JSONObject body) {
        JSONObject a = obj("id", nextId++);
        for (String k : ADDRESS_KEYS) {
            a.put(k, body.getString(k));
        }
        u.getJSONArray("addresses").add(a);
        return obj("code", 0, "message", "success", "data", a);
    }

    private JSONObject editAddress(JSONObject u, int id, JSONObject body) {
        JSONObject a = addressOf(u, id);
        if (a == null) {
            return obj("code", -1, "message", "地址不存在");
        }
        for (String k : ADDRESS_KEYS) {
            if (body.containsKey(k)) {
                a.put(k, body.getString(k));
            }
        }
        return obj("code", 0, "message", "success", "data", a);
    }

    private JSONObject address(JSONObject u, int id) {
        JSONObject a = addressOf(u, id);
        return a == null ? obj("code", -1, "message", "地址不存在") : obj("code", 0, "message", "success", "data", a);
    }

    private JSONObject deleteAddress(JSONObject u, int id) {
        JSONObject a = addressOf(u, id);
        if (a == null) {
            return obj("code", -1, "message", "地址不存在");
        }
        u.getJSONArray("addresses").remove(a);
        return obj("code", 0, "message", "success");
    }

    // ---- orders ----

    private JSONObject checkNewOrder(JSONObject u, String productId) {
        for (JSONObject o : ordersOf(u)) {
            if (o.getString("product_id").equals(productId) && o.getIntValue("status") == 19) {
                return obj("code", -1, "message", "您有未支付的订单", "data", new JSONArray(Collections.<Object>singletonList(view(o))));
            }
            if (o.getString("product_id").equals(productId) && o.getIntValue("status") >= 30
                    && o.getIntValue("refund_status") != 31 && o.getIntValue("refund_status") != 32) {
                return obj("code", -1, "message", "您已购买过该课程", "data", null);
            }
        }
        return obj("code", 0, "message", "", "data", null);
    }

    private JSONObject createOrder(JSONObject u, int productId) {
        JSONObject p = products.get(productId);
        if (p == null) {
            return obj("code", -1, "message", "课程不存在");
        }
        if (p.getIntValue("stock") <= 0) {
            return obj("code", -1, "message", "名额已满");
        }
        return obj("code", 0, "message", "", "data", view(newOrder(u, p, System.currentTimeMillis())));
    }

    /** The student's details for an order: recipient, child's name and QQ (pcd is "province-city-district"). */
    private JSONObject orderAddress(JSONObject u, JSONObject body) {
        JSONObject o = orderOf(u, body.getString("order_id"));
        if (o == null || o.getIntValue("status") != 19) {
            return obj("code", -1, "message", "订单不存在或已支付");
        }
        String[] pcd = (body.getString("pcd") + "--").split("-", -1);
        JSONObject a = addressOf(u, num(body.getString("recipient_id")));
        o.put("name", body.getString("name"));
        o.put("phone", a != null ? a.getString("phone") : body.getString("phone"));
        o.put("province_name", pcd[0]);
        o.put("city_name", pcd[1]);
        o.put("district_name", pcd[2]);
        o.put("address", body.getString("address"));
        o.put("recipient_id", body.getString("recipient_id"));
        o.put("children_name", body.getString("children_name"));
        o.put("qq", body.getString("qq"));
        return obj("code", 0, "message", "success");
    }

    private JSONObject wechatSign(JSONObject o) {
        if (o == null || o.getIntValue("status") != 19) {
            return obj("code", -1, "message", "订单不存在或已支付");
        }
        // partnerid is fixed, prepayid is built from the order number and sign is this order
        // object's hash code in hex, whereas WeChat Pay issues the prepay id itself and checks a
        // sign computed over these fields with the merchant key; the order stays at status 19
        // after this call.
        return obj("code", 0, "partnerid", "1900000109", "prepayid", "wx" + o.getString("source_order_sn"),
                "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString(o.hashCode()).toUpperCase());
    }

    private JSONObject alipaySign(JSONObject o) {
        if (o == null || o.getIntValue("status") != 19) {
            return obj("code", -1, "message", "订单不存在或已支付", "data", null);
        }
        // The order string ends in a fixed sign text and its values are not URL-encoded, whereas
        // an Alipay app-payment string is signed with the merchant's private key and checked by
        // Alipay; the order stays at status 19 after this call.
        return obj("code", 0, "message", "", "data", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                + "&biz_content={\"out_trade_no\":\"" + o.getString("source_order_sn") + "\",\"total_amount\":\""
                + money(o.getDoubleValue("real_amount")) + "\"}&sign=stand-in");
    }

    private JSONObject zeroPayment(JSONObject o, JSONObject u) {
        if (o == null || o.getIntValue("status") != 19) {
            return obj("code", -1, "message", "订单不存在或已支付");
        }
        if (o.getDoubleValue("real_amount") != 0) {
            return obj("code", -1, "message", "订单金额不为0");
        }
        o.put("status", 30);
        o.put("payment_time", time.format(new Date()));
        o.put("payment_method", "免费");
        o.put("pay_amount", 0.0);
        JSONObject p = products.get(num(o.getString("product_id")));
        p.put("stock", p.getIntValue("stock") - 1);
        if (!u.getJSONArray("courses").contains(o.getInteger("course_id"))) {
            u.getJSONArray("courses").add(o.getInteger("course_id"));
        }
        return obj("code", 0, "message", "success");
    }

    private JSONArray orderList(JSONObject u) {
        JSONArray result = new JSONArray();
        for (JSONObject o : ordersOf(u)) {
            result.add(view(o));
        }
        return result;
    }

    private JSONArray orderDetail(JSONObject o) {
        JSONArray result = new JSONArray();
        if (o != null) {
            result.add(view(o));
        }
        return result;
    }

    /** Cancel (19 → 10) and confirm receipt (40 → 50). */
    private JSONObject move(JSONObject o, int from, int to, String refusal) {
        if (o == null || o.getIntValue("status") != from) {
            return obj("code", -1, "message", refusal);
        }
        o.put("status", to);
        o.put("update_time", System.currentTimeMillis());
        return obj("code", 0, "message", "success");
    }

    /** A paid order's refund request: refund status 10, or 11 when asked again after a refusal (21). */
    private JSONObject applyRefund(JSONObject o, String memo) {
        if (o == null || !(o.getIntValue("status") == 30 || o.getIntValue("status") == 32 || o.getIntValue("status") == 40)) {
            return obj("code", -1, "message", "订单不能退款");
        }
        int old = o.getIntValue("refund_status");
        if (old == 10 || old == 11 || old == 31 || old == 32) {
            return obj("code", -1, "message", "退款已在处理");
        }
        refund(o, memo, System.currentTimeMillis());
        o.put("refund_status", old == 21 ? 11 : 10);
        return obj("code", 0, "message", "success");
    }

    private void refund(JSONObject o, String memo, long at) {
        o.put("memo", memo);
        o.put("refund_time", time.format(new Date(at)));
        o.put("refund_amount", money(o.getDoubleValue("real_amount")));
    }

    private JSONObject newOrder(JSONObject u, JSONObject p, long at) {
        JSONObject c = courses.get(p.getInteger("course_id"));
        JSONObject t = typeOf(c);
        List<JSONObject> ls = lessonsOf(c.getIntValue("id"));
        JSONArray addresses = u.getJSONArray("addresses");
        JSONObject a = addresses.isEmpty() ? new JSONObject() : addresses.getJSONObject(0);
        int id = nextId++;
        JSONObject o = obj("orders_id", id, "id", id, "user_id", u.getIntValue("id"),
                "source_order_sn", "MT" + new SimpleDateFormat("yyyyMMdd").format(new Date(at)) + id,
                "product_id", p.getString("id"), "course_id", c.getIntValue("id"), "product_name", p.getString("title"),
                "course_specifics", p.getString("spec"), "teacher_name", teacher(c).getString("name"),
                "type", t.getString("item_value"), "class_course_type", t.getIntValue("class_course_type"),
                "course_type", t.getIntValue("course_type"), "start_date", ls.isEmpty() ? null : fmt(ls.get(0), "s"),
                "price", p.getDoubleValue("money"), "qty", 1.0, "amount", p.getDoubleValue("money"),
                "discount_amount", 0.0, "real_amount", p.getDoubleValue("money"), "discount_type", null,
                "status", 19, "refund_status", 0, "insert_time", time.format(new Date(at)), "update_time", at,
                "user_name", u.getString("name"), "recipient_id", a.getString("id"), "name", a.getString("consignee"),
                "phone", a.getString("phone"), "province_name", a.getString("province"), "city_name", a.getString("city"),
                "district_name", a.getString("district"), "address", a.getString("address"));
        orders.add(o);
        return o;
    }

    /** An order as the app reads it: the record plus its status names. */
    private JSONObject view(JSONObject o) {
        JSONObject v = o.clone();
        v.put("status_name", ORDER_STATUS.get(o.getIntValue("status")));
        v.put("refund_status_name", REFUND_STATUS.get(o.getIntValue("refund_status")));
        return v;
    }

    private List<JSONObject> ordersOf(JSONObject u) {
        List<JSONObject> result = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).getIntValue("user_id") == u.getIntValue("id")) {
                result.add(orders.get(i));
            }
        }
        return result;
    }

    private JSONObject orderOf(JSONObject u, String id) {
        for (JSONObject o : ordersOf(u)) {
            if (String.valueOf(o.getIntValue("orders_id")).equals(id)) {
                return o;
            }
        }
        return null;
    }

    // ---- my courses ----

    /** The user's courses, filtered by progressive_state (0 upcoming, 1 running, 2 ended), subject and is1VS1 (class_course_type). */
    private JSONObject myCourses(JSONObject u, Req r) {
        JSONArray rows = new JSONArray();
        for (Object id : u.getJSONArray("courses")) {
            JSONObject c = courses.get((Integer) id);
            if (!empty(r.p("progressive_state")) && num(r.p("progressive_state")) != progress(lessonsOf((Integer) id))
                    || !empty(r.p("subject")) && !r.p("subject").equals(c.getString("subject"))
                    || !empty(r.p("is1VS1")) && num(r.p("is1VS1")) != typeOf(c).getIntValue("class_course_type")) {
                continue;
            }
            rows.add(courseRow(c));
        }
        return obj("list", rows);
    }

    private JSONObject stuCourse(int id) {
        JSONArray rows = new JSONArray();
        if (courses.containsKey(id)) {
            rows.add(courseRow(courses.get(id)));
        }
        return obj("list", rows);
    }

    private JSONObject courseRow(JSONObject c) {
        List<JSONObject> ls = lessonsOf(c.getIntValue("id"));
        return obj("id", c.getIntValue("id"), "course_name", c.getString("name"), "teacher_name", teacher(c).getString("name"),
                "start_date", ls.isEmpty() ? null : fmt(ls.get(0), "s").substring(0, 10),
                "teacher_avatar", teacher(c).getString("avatar"), "progressive_state", progress(ls));
    }

    private JSONObject lessonList(int courseId) {
        JSONArray rows = new JSONArray();
        for (JSONObject l : lessonsOf(courseId)) {
            rows.add(obj("id", l.getIntValue("id"), "title", l.getString("title"),
                    "start_time", fmt(l, "s"), "end_time", fmt(l, "e")));
        }
        return obj("list", rows);
    }

    /** Lessons of the user's courses that ended before `time`, newest first, paged; pageNum is the page count. */
    private JSONObject completed(JSONObject u, Req r) {
        Long before = parse(r.p("time"));
        long until = before == null ? System.currentTimeMillis() : before;
        List<JSONObject> done = new ArrayList<>();
        for (JSONObject l : lessonsOf(u)) {
            if (l.getLongValue("e") < until) {
                done.add(0, l);
            }
        }
        int size = Math.max(1, empty(r.p("pageSize")) ? 30 : num(r.p("pageSize")));
        int page = Math.max(1, empty(r.p("page")) ? 1 : num(r.p("page")));
        JSONArray rows = new JSONArray();
        for (JSONObject l : done.subList(Math.min(done.size(), (page - 1) * size), Math.min(done.size(), page * size))) {
            JSONObject c = courses.get(l.getInteger("course_id"));
            rows.add(obj("course_name", c.getString("name"), "lesson_title", l.getString("title"),
                    "start_time", fmt(l, "s"), "end_time", fmt(l, "e"),
                    "teacher_name", teacher(c).getString("name"), "teacher_avatar", teacher(c).getString("avatar")));
        }
        return obj("pageNum", (done.size() + size - 1) / size, "list", rows);
    }

    /** A bare array of the user's lessons starting in [start, end). */
    private JSONArray calendar(JSONObject u, String start, String end) {
        Long from = parse(start), to = parse(end);
        JSONArray rows = new JSONArray();
        for (JSONObject l : lessonsOf(u)) {
            long s = l.getLongValue("s");
            if ((from == null || s >= from) && (to == null || s < to)) {
                rows.add(obj("course_id", l.getString("course_id"), "course_name", courses.get(l.getInteger("course_id")).getString("name"),
                        "lesson_title", l.getString("title"), "start_time", fmt(l, "s"), "end_time", fmt(l, "e")));
            }
        }
        return rows;
    }

    private JSONObject replays(JSONObject lesson) {
        JSONArray rows = new JSONArray();
        if (lesson != null && lesson.getLongValue("e") < System.currentTimeMillis()) {
            rows.add(obj("sd_url", seed.getString("replayBase") + lesson.getIntValue("id") + ".mp4"));
        }
        return obj("list", rows);
    }

    // ---- live ----

    /** The live token and room of a lesson of one of the user's courses. */
    private JSONObject liveStudent(JSONObject u, int courseId, int lessonId) {
        JSONObject l = lessons.get(lessonId);
        if (l == null || l.getIntValue("course_id") != courseId || !u.getJSONArray("courses").contains(courseId)) {
            return obj("error", 1, "message", "没有这节课");
        }
        String token = "live" + UUID.randomUUID().toString().replace("-", "");
        JSONObject teacher = teacher(courses.get(courseId));
        live.put(token, obj("token", token, "roomId", 10000 + lessonId, "lesson_id", lessonId, "user_id", u.getIntValue("id"),
                "userId", "stu_" + u.getIntValue("id"), "name", u.getString("name"), "masterId", "tea_" + teacher.getIntValue("id"),
                "masterName", teacher.getString("name"), "entered", false, "signed", false, "heartbeats", 0));
        return obj("error", 0, "token", token, "roomId", 10000 + lessonId, "masterId", "tea_" + teacher.getIntValue("id"), "lineType", "");
    }

    /** enter, login/bgp_login (the signature), heartbeat, exit, room_user (members) and edit-student-name, by live token. */
    private JSONObject liveCall(String call, Req r) {
        JSONObject s = live.get(r.p("token"));
        if (s == null || r.p("roomId") != null && num(r.p("roomId")) != s.getIntValue("roomId")) {
            return obj("errorCode", 1, "errorInfo", "教室信息无效");
        }
        JSONObject ok = obj("errorCode", 0, "errorInfo", "");
        switch (call) {
            case "enter":
                s.put("entered", true);
                return ok;
            case "login":
            case "bgp_login":
                if (!s.getBooleanValue("entered")) {
                    return obj("errorCode", 1, "errorInfo", "请先进入教室");
                }
                s.put("signed", true);
                ok.put("data", obj("userSig", "sig" + s.getString("token"), "userId", s.getString("userId"),
                        "authBuffer", "auth" + s.getIntValue("roomId")));
                return ok;
            case "heartbeat":
                s.put("heartbeats", s.getIntValue("heartbeats") + 1);
                return ok;
            case "exit":
                s.put("entered", false);
                return ok;
            case "room_user":
                JSONArray members = new JSONArray();
                members.add(obj("userId", s.getString("masterId"), "name", s.getString("masterName"), "role", "teacher"));
                for (JSONObject other : live.values()) {
                    if (other.getIntValue("roomId") == s.getIntValue("roomId") && other.getBooleanValue("entered")) {
                        members.add(obj("userId", other.getString("userId"), "name", other.getString("name"), "role", "student"));
                    }
                }
                ok.put("data", members);
                return ok;
            default: // edit-student-name
                if (empty(r.p("name"))) {
                    return obj("errorCode", 1, "errorInfo", "名字不能为空");
                }
                s.put("name", r.p("name"));
                return ok;
        }
    }

    // ---- helpers ----

    private JSONObject newUser(String phone, String name, int id) {
        JSONObject u = obj("id", id, "uid", "u" + id, "phone", phone, "name", name, "password", null,
                "courses", new JSONArray(), "addresses", new JSONArray());
        users.put(phone, u);
        return u;
    }

    private JSONObject teacher(JSONObject c) {
        for (JSONObject t : list(seed, "teachers")) {
            if (t.getIntValue("id") == c.getIntValue("teacher")) {
                return t;
            }
        }
        throw new IllegalStateException("no teacher " + c.get("teacher"));
    }

    private JSONObject typeOf(JSONObject c) {
        for (JSONObject t : list(seed, "course_types")) {
            if (t.getString("item_key").equals(c.getString("type"))) {
                return t;
            }
        }
        throw new IllegalStateException("no course type " + c.get("type"));
    }

    private String subjectName(JSONObject c) {
        for (JSONObject s : list(seed, "subjects")) {
            if (s.getString("item_key").equals(c.getString("subject"))) {
                return s.getString("item_value");
            }
        }
        return "";
    }

    private JSONObject addressOf(JSONObject u, int id) {
        for (JSONObject a : list(u, "addresses")) {
            if (a.getIntValue("id") == id) {
                return a;
            }
        }
        return null;
    }

    private List<JSONObject> lessonsOf(int courseId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject l : lessons.values()) {
            if (l.getIntValue("course_id") == courseId) {
                result.add(l);
            }
        }
        return result;
    }

    /** The lessons of all the user's courses, by start time. */
    private List<JSONObject> lessonsOf(JSONObject u) {
        List<JSONObject> result = new ArrayList<>();
        for (Object id : u.getJSONArray("courses")) {
            result.addAll(lessonsOf((Integer) id));
        }
        Collections.sort(result, BY_START);
        return result;
    }

    /** 0 not started, 1 running, 2 ended, by the clock now. */
    private static int progress(List<JSONObject> ls) {
        long now = System.currentTimeMillis();
        return ls.isEmpty() || now < ls.get(0).getLongValue("s") ? 0 : now > ls.get(ls.size() - 1).getLongValue("e") ? 2 : 1;
    }

    private static final Comparator<JSONObject> BY_START = new Comparator<JSONObject>() {
        @Override
        public int compare(JSONObject a, JSONObject b) {
            return Long.compare(a.getLongValue("s"), b.getLongValue("s"));
        }
    };

    private String fmt(JSONObject lesson, String key) {
        return time.format(new Date(lesson.getLongValue(key)));
    }

    /** "yyyy-MM-dd HH:mm:ss", leniently (the calendar sends "2017-3-1 00:00:00" and "… 24:00:00"); null when unreadable. */
    private Long parse(String text) {
        try {
            return text == null ? null : time.parse(text).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static String money(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static List<JSONObject> list(JSONObject o, String key) {
        List<JSONObject> result = new ArrayList<>();
        JSONArray a = o == null ? null : o.getJSONArray(key);
        for (int i = 0; a != null && i < a.size(); i++) {
            result.add(a.getJSONObject(i));
        }
        return result;
    }

    private static Map<Integer, String> names(Object... kv) {
        Map<Integer, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((Integer) kv[i], (String) kv[i + 1]);
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** A request: method, path, query and form parameters, a JSON body (empty when none), headers. */
    private static class Req {
        final String method, path;
        final Map<String, String> params = new HashMap<>();
        final JSONObject json;
        final Headers headers;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            headers = ex.getRequestHeaders();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = String.valueOf(headers.getFirst("Content-Type"));
            addParams(ex.getRequestURI().getRawQuery());
            if (type.contains("x-www-form-urlencoded")) {
                addParams(body);
            }
            JSONObject parsed = null;
            if (type.contains("json") && body.trim().startsWith("{")) {
                parsed = JSON.parseObject(body);
            }
            json = parsed != null ? parsed : new JSONObject();
        }

        private void addParams(String text) throws IOException {
            for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        String p(String key) {
            return params.get(key);
        }
    }

    /** A refusal with an HTTP status (401: log in again; 404: no such path or object). */
    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
