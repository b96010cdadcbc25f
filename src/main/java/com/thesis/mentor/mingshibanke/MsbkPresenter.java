/*
 * Talks to the course backend over HTTP for the course pages: code-library lists, class listings,
 * course detail, order checks and creation, address submission, payment signatures and detail,
 * zero-price payment, app version, video URLs and recipient lookup. Each public method sends at
 * most one asynchronous OkHttpUtils request and returns at once. Its StringCallback later parses
 * the body into a bean and reports to the single INetListener given to the constructor through
 * onSuccess, onFailure with a message, or onError. Calls that need a session rebuild the token,
 * uid and student id headers from the UserInfoBean saved under the shared Context on every
 * request. Several paths only log and call no listener method, among them most network errors,
 * empty arrays and unknown result codes, so callers cannot count on exactly one callback per call.
 */
package com.thesis.mentor.mingshibanke;

import android.content.Context;
import android.content.Intent;

import bang.lib.base.INetListener;
import bang.lib.http.HttpJsonBean;
import bang.lib.utils.Atteribute;
import bang.lib.utils.LogUtils;
import bang.lib.utils.SPUtils;
import bang.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.thesis.mentor.home.GradeResponse;
import com.thesis.mentor.home.bean.VedioUrlsBean1;
import com.thesis.mentor.home.bean.VersionBean;
import com.thesis.mentor.me.LoginActivity;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.mingshibanke.bean.AlipayResponse;
import com.thesis.mentor.mingshibanke.bean.CheckOrderResponsePaid;
import com.thesis.mentor.mingshibanke.bean.CheckOrderResponseUnpaid;
import com.thesis.mentor.mingshibanke.bean.ClassListResponse;
import com.thesis.mentor.mingshibanke.bean.CourseDetailResponse1;
import com.thesis.mentor.mingshibanke.bean.CreateOrderResponse;
import com.thesis.mentor.mingshibanke.bean.PayDetailResponse1;
import com.thesis.mentor.mingshibanke.bean.StudentStateResponse;
import com.thesis.mentor.mingshibanke.bean.WechatResponse;
import com.thesis.mentor.mingshibanke.bean.ZeroResponse;
import com.thesis.mentor.mycourses.bean.SubjectKeyResponse;
import com.thesis.mentor.order.bean.CourseTypeBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no request state of its own: each method builds its request from its arguments and the
 * saved user info, so calls may overlap and their replies arrive in whatever order the network
 * gives.
 */
public class MsbkPresenter {
    /**
     * Used for three things: reading the saved UserInfoBean, showing toasts, and starting
     * LoginActivity. The plain Intent at the login redirects carries no FLAG_ACTIVITY_NEW_TASK,
     * and Android requires that flag when starting an activity from a non-Activity context, so an
     * Activity context is expected here.
     */
    private Context context;
    /**
     * Single sink for every method's result. onSuccess receives a different bean type per method,
     * such as SubjectKeyResponse, ClassListResponse or VersionBean, so a listener shared by
     * several calls has to tell the replies apart by the bean's class.
     */
    private INetListener listener;

    public MsbkPresenter(Context context, INetListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Needs no session and sends only the source header. The reply is expected to be a bare JSON
     * array, which is wrapped element by element into a SubjectKeyResponse list. A network error
     * is only logged, and the listener hears nothing.
     */
    public void getSubjectKey() {
        OkHttpUtils.get()
                .url("https://api.lessons.example/lms-service/code-library-service/code-library?item_type=subject")
                .addHeader("source", "Android")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("getSubjectKey", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("getSubjectKey", response);
                try {
                    // A body that is not a JSON array makes parseArray throw, and the catch below
                    // only prints the stack trace. Likewise an empty array skips the if block, so
                    // neither case reaches the listener.
                    JSONArray jsonArray = JSON.parseArray(response);
                    if (jsonArray.size() > 0) {
                        SubjectKeyResponse subjectKeyResponse = new SubjectKeyResponse();
                        List<SubjectKeyResponse.ListBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each fastjson element is turned back into JSON text and parsed again
                            // with Gson into the bean class, keeping array order. For example, a
                            // three-object array gives a list of three ListBeans in the same
                            // order.
                            SubjectKeyResponse.ListBean listBean = new Gson().fromJson(jsonArray.get(i).toString(), SubjectKeyResponse.ListBean.class);
                            list.add(listBean);
                        }
                        subjectKeyResponse.setList(list);
                        LogUtils.e("getSubjectKey", "" + jsonArray.size());
                        listener.onSuccess(subjectKeyResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * POSTs with no form parameters to whatever URL the caller passes, authenticated by the token
     * and uid headers only; unlike most calls here, no source header is sent. It expects saved
     * user info to exist, since getUserInfo(context) is dereferenced without a check.
     */
    public void getClassHome(String url) {
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Unlike most methods in this class, a network failure here does reach the
                // listener, so the caller can leave a loading state.
                listener.onError();
                LogUtils.e("getClassHome", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("getClassHome", response);
                try {
                    JSONArray jsonArray = JSON.parseArray(response);
                    if (jsonArray.size() > 0) {
                        ClassListResponse classListResponse = new ClassListResponse();
                        List<ClassListResponse.ListBeanX> list = new ArrayList<>();
                        LogUtils.e("getClassHome", "" + jsonArray.size());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Same round trip as the subject list: every array element becomes one
                            // ListBeanX, and the list size logged just below always equals the
                            // array size.
                            ClassListResponse.ListBeanX listBean = new Gson().fromJson(jsonArray.get(i).toString(), ClassListResponse.ListBeanX.class);
                            list.add(listBean);
                        }
                        classListResponse.setList(list);
                        LogUtils.e("getClassHome", "" + classListResponse.getList().size());
                        listener.onSuccess(classListResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The id is appended as a raw path segment without encoding, and no session headers are sent.
     * A network error is only logged and never reaches the listener.
     */
    public void getCourseDetail(String id) {
        OkHttpUtils.get()
                .url("https://api.lessons.example/lms-service/course-service/courses/" + id)
                .addHeader("source", "Android")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("getCourseDetail", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("getCourseDetail", response);
                // HttpJsonBean does the JSON-to-bean conversion; a null getBean result is the
                // signal used throughout this class that the body gave no usable bean.
                HttpJsonBean<CourseDetailResponse1> httpJsonBean = new HttpJsonBean<>(response, CourseDetailResponse1.class);
                if (httpJsonBean == null) {
                    ToastUtils.showToast(context, "服务器内部错误");
                    listener.onError();
                } else {
                    CourseDetailResponse1 courseDetailResponse = httpJsonBean.getBean();
                    if (courseDetailResponse != null) {
                        listener.onSuccess(courseDetailResponse);
                    } else {
                        listener.onError();
                        ToastUtils.showToast(context, "服务器内部错误");
                    }
                }
            }
        });
    }

    /**
     * Checks the session before sending anything. With no saved user info, or with user info that
     * has no student, it skips the request and runs the logout-and-redirect steps below instead,
     * without calling the listener.
     */
    public void getOrderState(final String courseId) {
        if (UserInfoBean.getUserInfo(context) != null) {
            if (UserInfoBean.getUserInfo(context).getStudent() != null) {
                LogUtils.e("getOrderState", courseId);
                // Sends user_id (the student id turned into a string) and product_id as query
                // parameters. The reply decides between the unpaid and paid bean shapes.
                OkHttpUtils.get()
                        .url("https://api.lessons.example/lms-service/course-order-service/orders/check-new-order")
                        .addHeader("source", "Android")
                        .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                        .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                        .addParams("user_id", "" + UserInfoBean.getUserInfo(context).getStudent().getId())
                        .addParams("product_id", courseId)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("getOrderState", e.toString());
                        // Only a 401 reply means the saved session is no longer valid; a lost
                        // connection or another failed reply keeps it.
                        if (!String.valueOf(e.getMessage()).endsWith(" 401")) {
                            ToastUtils.showToast(context, "请求失败");
                            listener.onError();
                            return;
                        }
                        ToastUtils.showToast(context, "请先登录");
                        context.startActivity(new Intent(context, LoginActivity.class));
                        // Overwrites the saved user record with an empty string and sets ISLOGIN
                        // to false. This is the same reset the two no-session branches at the end
                        // of this method perform, and it runs after LoginActivity is started.
                        UserInfoBean.savaUserInfo(context, "");
                        SPUtils.WritBoolean(context, Atteribute.ISLOGIN, false);
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("getOrderState", response);
                        HttpJsonBean<CheckOrderResponseUnpaid> httpJsonBean = new HttpJsonBean<>(response, CheckOrderResponseUnpaid.class);
                        if (httpJsonBean == null) {
                            ToastUtils.showToast(context, "服务器内部错误");
                            listener.onError();
                        } else {
                            CheckOrderResponseUnpaid checkOrderResponse = httpJsonBean.getBean();
                            if (checkOrderResponse != null) {
                                // Code 0 delivers the unpaid-shaped bean. Any code other than 0 or
                                // -1 matches neither branch, so no toast appears and no listener
                                // method is called.
                                if (checkOrderResponse.getCode() == 0) {
                                    listener.onSuccess(checkOrderResponse);
                                } else if (checkOrderResponse.getCode() == -1) {
                                    // code -1 carries a differently shaped payload; parse the same response again
                                    HttpJsonBean<CheckOrderResponsePaid> paidJsonBean = new HttpJsonBean<>(response, CheckOrderResponsePaid.class);
                                    if (paidJsonBean == null) {
                                        ToastUtils.showToast(context, "服务器内部错误");
                                        listener.onError();
                                    } else {
                                        CheckOrderResponsePaid paidResponse = paidJsonBean.getBean();
                                        if (paidResponse != null) {
                                            // The paid bean reaches the listener only when data is
                                            // present. A -1 reply without data just toasts the
                                            // server's message and leaves the listener uncalled.
                                            if (paidResponse.getCode() == -1 && paidResponse.getData() != null) {
                                                listener.onSuccess(paidResponse);
                                            } else {
                                                ToastUtils.showToast(context, paidResponse.getMessage());
                                            }
                                        } else {
                                            listener.onError();
                                        }
                                    }
                                }
                            } else {
                                listener.onError();
                            }
                        }
                    }
                });
            } else {
                // Reached when user info exists but has no student record; handled exactly like
                // having no user info at all.
                ToastUtils.showToast(context, "请先登录");
                context.startActivity(new Intent(context, LoginActivity.class));
                UserInfoBean.savaUserInfo(context, "");
                SPUtils.WritBoolean(context, Atteribute.ISLOGIN, false);
            }
        } else {
            // Reached when no user info is saved; no request is made and the listener is not
            // called.
            ToastUtils.showToast(context, "请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            UserInfoBean.savaUserInfo(context, "");
            SPUtils.WritBoolean(context, Atteribute.ISLOGIN, false);
        }
    }

    /**
     * Expects saved user info with a student. getStudent().getId() is dereferenced for the log
     * line before any request is built, so without one this throws on the caller's thread. Inside
     * the callbacks below, id is the library's int request id and hides this String product id.
     */
    public void CreateOrder(String id) {
        // The "///" joined string is for the log only; the real request sends user_id and
        // product_id as form parameters to the plain endpoint.
        LogUtils.e("CreateOrder", "https://api.lessons.example/lms-service/course-order-service/orders/create-course-order///"
                + UserInfoBean.getUserInfo(context).getStudent().getId() + "///" + id);
        OkHttpUtils.post()
                .url("https://api.lessons.example/lms-service/course-order-service/orders/create-course-order")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .addHeader("source", "Android")
                .addParams("user_id", "" + UserInfoBean.getUserInfo(context).getStudent().getId())
                .addParams("product_id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("CreateOrder", e.toString());
                ToastUtils.showToast(context, "请求失败");
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("CreateOrder", response);
                HttpJsonBean<CreateOrderResponse> httpJsonBean = new HttpJsonBean<>(response, CreateOrderResponse.class);
                if (httpJsonBean == null) {
                    ToastUtils.showToast(context, "请求失败");
                    listener.onError();
                } else {
                    CreateOrderResponse createOrderResponse = httpJsonBean.getBean();
                    if (createOrderResponse != null) {
                        // Code 0 is success, and -1 passes the server message to onFailure. Any
                        // other code calls nothing, and no toast appears.
                        if (createOrderResponse.getCode() == 0) {
                            listener.onSuccess(createOrderResponse);
                        } else if (createOrderResponse.getCode() == -1) {
                            listener.onFailure(createOrderResponse.getMessage());
                        }
                    } else {
                        listener.onError();
                        ToastUtils.showToast(context, "请求失败");
                    }
                }
            }
        });
    }

    /**
     * Despite its name, this sends rather than fetches. It PUTs the order's contact and address
     * details as a JSON body to the order-address endpoint, linking the order to a recipient
     * through recipient_id. user_id is sent as a string built from the student id.
     */
    public void getStudentInformation(String orderId, String name, String pcd, String address, String childrenName, String qq, String phone, String addressId) {
        MediaType mediaType = MediaType.parse("application/json");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", "" + UserInfoBean.getUserInfo(context).getStudent().getId());
        jsonObject.put("order_id", orderId);
        jsonObject.put("name", name);
        jsonObject.put("pcd", pcd);
        jsonObject.put("address", address);
        jsonObject.put("children_name", childrenName);
        jsonObject.put("qq", qq);
        jsonObject.put("phone", phone);
        jsonObject.put("recipient_id", addressId);
        // fastjson leaves out map entries whose value is null unless WriteMapNullValue is set, so
        // a null argument such as qq is absent from the body rather than sent as null.
        String json = JSON.toJSONString(jsonObject);
        RequestBody requestBody = RequestBody.create(mediaType, json);
        LogUtils.e("getStudentInformatin", json);
        OkHttpUtils.put()
                .url("https://api.lessons.example/lms-service/order_service/order-address")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .requestBody(requestBody)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures both toast and reach onError, so the caller sees every outcome
                // of this request except an unknown parse state.
                e.printStackTrace();
                LogUtils.e("getStudentInformatin", e.getMessage());
                ToastUtils.showToast(context, "请求失败，请稍后再试");
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("getStudentInformatin", response);
                HttpJsonBean<StudentStateResponse> httpJsonBean = new HttpJsonBean<>(response, StudentStateResponse.class);
                if (httpJsonBean == null) {
                    ToastUtils.showToast(context, "请求失败，请稍后再试");
                    listener.onError();
                } else {
                    StudentStateResponse studentStateResponse = httpJsonBean.getBean();
                    if (studentStateResponse != null) {
                        if (studentStateResponse.getCode() == 0) {
                            listener.onSuccess(studentStateResponse);
                        } else {
                            // Any nonzero code goes to onFailure. Concatenating with "" means a
                            // null server message arrives as the text "null" rather than as null.
                            listener.onFailure("" + studentStateResponse.getMessage());
                        }
                    } else {
                        listener.onError();
                        ToastUtils.showToast(context, "请求失败，请稍后再试");
                    }
                }
            }
        });
    }

    /**
     * GETs a caller-built signing URL with the session headers. payType picks which bean the body
     * is parsed into. Any value other than 1 or 2 parses nothing and calls no listener method, and
     * a network error is only logged.
     */
    public void getSigOrder(String url, final int payType) {
        OkHttpUtils.get()
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("getSigOrder", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("getSigOrder", response);
                // 1: WeChat Pay, 2: Alipay
                if (payType == 1) {
                    HttpJsonBean<WechatResponse> httpJsonBean = new HttpJsonBean<>(response, WechatResponse.class);
                    if (httpJsonBean == null) {
                        ToastUtils.showToast(context, "获取签名信息失败");
                        listener.onError();
                    } else {
                        WechatResponse wechatResponse = httpJsonBean.getBean();
                        if (wechatResponse != null) {
                            listener.onSuccess(wechatResponse);
                        } else {
                            listener.onError();
                            ToastUtils.showToast(context, "获取签名信息失败");
                        }
                    }
                } else if (payType == 2) {
                    // Mirrors the WeChat branch, differing only in the bean class, so the listener
                    // gets an AlipayResponse on success.
                    HttpJsonBean<AlipayResponse> httpJsonBean = new HttpJsonBean<>(response, AlipayResponse.class);
                    if (httpJsonBean == null) {
                        ToastUtils.showToast(context, "获取签名信息失败");
                        listener.onError();
                    } else {
                        AlipayResponse alipayResponse = httpJsonBean.getBean();
                        if (alipayResponse != null) {
                            listener.onSuccess(alipayResponse);
                        } else {
                            listener.onError();
                            ToastUtils.showToast(context, "获取签名信息失败");
                        }
                    }
                }
            }
        });
    }

    /**
     * order_id is appended to the query string without encoding, with the session headers
     * attached. A network error is only logged and never reaches the listener.
     */
    public void getPayResponse(String order_id) {
        OkHttpUtils.get()
                .url("https://api.lessons.example/lms-service/order_service/order-detail-map?order_id=" + order_id)
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("getPayResponse", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("getPayResponse", response);
                // Only the first element of the returned array is used as the pay detail. An empty
                // array calls no listener method, and a body that does not parse is only printed.
                try {
                    JSONArray jsonArray = JSON.parseArray(response);
                    if (jsonArray.size() > 0) {
                        // Any extra array elements are ignored. For a two-element reply, only
                        // element 0 becomes the PayDetailResponse1 passed to onSuccess.
                        PayDetailResponse1 payDetailResponse = new Gson().fromJson(jsonArray.get(0).toString(), PayDetailResponse1.class);
                        listener.onSuccess(payDetailResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs no session. Both a null wrapper and a null bean map to onError with no toast, while a
     * network failure is only logged.
     */
    public void getVersion() {
        OkHttpUtils.get()
                .url("https://api.lessons.example/lms-service/app/latest-version-android")
                .addHeader("source", "Android")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("getVersion", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("getVersion", response);
                HttpJsonBean<VersionBean> httpJsonBean = new HttpJsonBean<>(response, VersionBean.class);
                if (httpJsonBean == null) {
                    listener.onError();
                } else {
                    VersionBean versionBean = httpJsonBean.getBean();
                    if (versionBean != null) {
                        listener.onSuccess(versionBean);
                    } else {
                        listener.onError();
                    }
                }
            }
        });
    }

    /**
     * file_id goes into the query string unencoded and no session headers are sent. The outcome
     * rules match getVersion: onError on a missing bean, and silence on a network error.
     */
    public void getVedioUrls(String file_id) {
        OkHttpUtils.get()
                .url("https://api.lessons.example/lms-service/tencent-service/video-url-v2?file_id=" + file_id)
                .addHeader("source", "Android")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("getVedioUrls", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("getVedioUrls", response);
                HttpJsonBean<VedioUrlsBean1> httpJsonBean = new HttpJsonBean<>(response, VedioUrlsBean1.class);
                if (httpJsonBean == null) {
                    listener.onError();
                } else {
                    VedioUrlsBean1 vedioUrlsBean = httpJsonBean.getBean();
                    if (vedioUrlsBean != null) {
                        listener.onSuccess(vedioUrlsBean);
                    } else {
                        listener.onError();
                    }
                }
            }
        });
    }

    /**
     * Sends no headers at all, not even the source header the other code-library calls send. Apart
     * from that, it parses the same bare-array shape into GradeResponse list items.
     */
    public void getGrade() {
        OkHttpUtils.get()
                .url("https://api.lessons.example/lms-service/code-library-service/code-library?item_type=grade")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("getGrade", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("getGrade", response);
                try {
                    JSONArray jsonArray = JSON.parseArray(response);
                    if (jsonArray.size() > 0) {
                        GradeResponse gradeResponse = new GradeResponse();
                        List<GradeResponse.ListBean> listBeen = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            GradeResponse.ListBean listBean = new Gson().fromJson(jsonArray.get(i).toString(), GradeResponse.ListBean.class);
                            listBeen.add(listBean);
                        }
                        gradeResponse.setList(listBeen);
                        listener.onSuccess(gradeResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same code-library pattern with item_type course_type. An empty array, a parse exception or a
     * network error leaves the listener uncalled.
     */
    public void getCourseType() {
        OkHttpUtils.get()
                .url("https://api.lessons.example/lms-service/code-library-service/code-library?item_type=course_type")
                .addHeader("source", "Android")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("getCourseType", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("getCourseType", response);
                try {
                    JSONArray jsonArray = JSON.parseArray(response);
                    if (jsonArray.size() > 0) {
                        CourseTypeBean courseTypeBean = new CourseTypeBean();
                        List<CourseTypeBean.ListBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            CourseTypeBean.ListBean listBean = new Gson().fromJson(jsonArray.get(i).toString(), CourseTypeBean.ListBean.class);
                            list.add(listBean);
                        }
                        courseTypeBean.setList(list);
                        LogUtils.e("getCourseType", "" + courseTypeBean.getList().size());
                        listener.onSuccess(courseTypeBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Settles an order through the zero-product-payment endpoint with a raw JSON string body of
     * order_id and user_id. It expects saved user info with a student, since the id is read before
     * the request.
     */
    public void zeroOrder(String order_id) {
        MediaType mediaType = MediaType.parse("application/json");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("order_id", order_id);
        jsonObject.put("user_id", "" + UserInfoBean.getUserInfo(context).getStudent().getId());
        String json = JSON.toJSONString(jsonObject);
        OkHttpUtils.postString()
                .url("https://api.lessons.example/lms-service/order_service/zero-product-payment")
                .mediaType(mediaType)
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .content(json)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("zeroOrder", e.toString());
                // Unlike the other order calls, a network error here is reported through onFailure
                // with a fixed message rather than onError.
                listener.onFailure("请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("zeroOrder", response);
                HttpJsonBean<ZeroResponse> httpJsonBean = new HttpJsonBean<>(response, ZeroResponse.class);
                // Only a null wrapper goes to onError. A missing bean or any nonzero code ends in
                // onFailure, with a fixed message or the server's message.
                if (httpJsonBean != null) {
                    ZeroResponse zeroResponse = httpJsonBean.getBean();
                    if (zeroResponse != null) {
                        if (zeroResponse.getCode() == 0) {
                            listener.onSuccess(zeroResponse);
                        } else {
                            listener.onFailure(zeroResponse.getMessage());
                        }
                    } else {
                        listener.onFailure("请求失败");
                    }
                } else {
                    listener.onError();
                }
            }
        });
    }

    /**
     * GETs one recipient record by id with the session headers. Both the reply and any error are
     * only logged, so the listener is never notified whatever the outcome.
     */
    public void upDataAddress(String id) {
        OkHttpUtils.get()
                .url("https://api.lessons.example/lms-service/recipient-service/recipients/" + id)
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("upDataAddress", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("upDataAddress", response);
            }
        });
    }
}
