/*
 * Fetches a student's subjects, courses, lessons, calendar, playback videos and live-classroom
 * data over HTTP with OkHttpUtils, and hands each parsed reply to a listener. Most calls read the
 * stored user through UserInfoBean to add token and uid headers, and often the student id, so a
 * logged-in user with a student record must exist before they are made. Replies are either a bare
 * JSON array, turned into a bean list item by item, or a wrapped object read through HttpJsonBean.
 * Results go to listener as onSuccess, onFailure or onError, except the calendar call, which
 * reports through listener1. Each constructor sets only one of the two listeners, so the caller
 * picks the constructor to match the calls it will make.
 */
package com.thesis.mentor.mycourses;

import android.content.Context;
import android.content.Intent;

import bang.lib.base.INetListener;
import bang.lib.base.INetListener1;
import bang.lib.http.HttpJsonBean;
import bang.lib.utils.Atteribute;
import bang.lib.utils.LogUtils;
import bang.lib.utils.SPUtils;
import bang.lib.utils.TimeForMateUtils;
import bang.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.thesis.mentor.application.MyApplication;
import com.thesis.mentor.live.model.MemberResponse;
import com.thesis.mentor.live.model.NameEditResponse;
import com.thesis.mentor.me.LoginActivity;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.mycourses.bean.CalendarResponse;
import com.thesis.mentor.mycourses.bean.CourseDetailResponse;
import com.thesis.mentor.mycourses.bean.EnterRoomResponse;
import com.thesis.mentor.mycourses.bean.GetLiveSignatureResponse;
import com.thesis.mentor.mycourses.bean.GetTokenAndRoomNumResponse;
import com.thesis.mentor.mycourses.bean.LessonsOverResponse;
import com.thesis.mentor.mycourses.bean.LessonsResponse;
import com.thesis.mentor.mycourses.bean.MyCourseResponse;
import com.thesis.mentor.mycourses.bean.SubjectKeyResponse;
import com.thesis.mentor.mycourses.bean.VideoPalyBackResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MycoursePresenter {
    /**
     * Used to read and clear the stored user info, to start the login screen and to show toasts;
     * every request method depends on it.
     */
    private Context context;
    /**
     * Receives the outcome of every call except getCalendarCourse; only the first constructor sets
     * it.
     */
    private INetListener listener;
    /**
     * Read only by getCalendarCourse; only the second constructor sets it.
     */
    private INetListener1 listener1;


    /**
     * Sets listener and leaves listener1 unset, so an instance built this way is meant for every
     * call except getCalendarCourse.
     */
    public MycoursePresenter(Context context, INetListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sets the context and listener1, the listener that getCalendarCourse reports through.
     */
    public MycoursePresenter(Context context, INetListener1 listener1) {
        this.context = context;
        this.listener1 = listener1;
    }

    /*
     * 获取学科列表
     * */
    public void getSubjectKey(String subject) {
        // Sends no token or uid header and reads no stored user info before sending, so a missing
        // user cannot stop this request. The subject string goes out as the item_type query
        // parameter.
        OkHttpUtils.get()
                .url("https://lms.example/lms-service/code-library-service/code-library")
                .addHeader("source", "Android")
                .addParams("item_type", subject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a 401 reply is handled as a logged-out state: the login screen is
                        // started, then the stored user info is blanked and the login flag is set
                        // to false. A lost connection keeps the login. The listener hears both.
                        if (String.valueOf(e.getMessage()).endsWith(" 401")) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                            UserInfoBean.savaUserInfo(context, "");
                            SPUtils.WritBoolean(context, Atteribute.ISLOGIN, false);
                        }
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The whole raw reply is logged before parsing.
                        LogUtils.e("getSubjectKey", response);
                        try {
                            // This reply is a bare JSON array, not the wrapped form read by
                            // HttpJsonBean elsewhere. fastjson splits it, and each element is
                            // turned back into text and decoded by Gson into a ListBean.
                            JSONArray jsonArray = JSON.parseArray(response);
                            // An empty array such as "[]" has size 0, so no listener method is
                            // called at all and the caller hears neither success nor failure.
                            if (jsonArray.size() > 0) {
                                SubjectKeyResponse subjectKeyResponse = new SubjectKeyResponse();
                                List<SubjectKeyResponse.ListBean> list = new ArrayList<>();

                                for (int i = 0; i < jsonArray.size(); i++) {
                                    // A new Gson instance is made for each element; for a 3-item
                                    // array that is three instances, each decoding one item's JSON
                                    // text.
                                    SubjectKeyResponse.ListBean listBean = new Gson().fromJson(
                                            jsonArray.get(i).toString(),

                                            SubjectKeyResponse.ListBean.class);
                                    list.add(listBean);
                                }
                                // The list keeps the reply's element order, so index i in the bean
                                // matches index i in the array.
                                subjectKeyResponse.setList(list);
                                LogUtils.e("getSubjectKey", "" + jsonArray.size() + "");
                                // Called only once, after every element has decoded; if any
                                // element fails, control jumps to the catch and nothing is
                                // reported.
                                listener.onSuccess(subjectKeyResponse);
                            }
                        } catch (Exception e) {
                            // A parse failure is printed only, and the listener is not told.
                            e.printStackTrace();
                        }
                    }
                });

    }

    /*
     * 获取我的课程列表
     * */
    public void getCourse(String progressive_state, String subject, String is1VS1) {
        // The student id is read while building the request, so a missing user or student has to
        // stop the call here. The same logout steps as a 401 reply run, and the method returns
        // before anything is sent.
        if (UserInfoBean.getUserInfo(context) == null || UserInfoBean.getUserInfo(context).getStudent() == null) {
            ToastUtils.showToast(context, "请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            UserInfoBean.savaUserInfo(context, "");
            SPUtils.WritBoolean(context, Atteribute.ISLOGIN, false);
            return;
        }
        // Token, uid and student id are read from the stored user three separate times while the
        // request is built; the guard above ensures the user and student exist at this point. A
        // pageSize of 999 asks for the whole list in one page, filtered by the three caller
        // values.
        OkHttpUtils.get()
                .url("https://lms.example/lms-service/course-service/stu-courses")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .addParams("student_id", UserInfoBean.getUserInfo(context).getStudent().getId() + "")
                .addParams("pageSize", "999")
                .addParams("progressive_state", progressive_state)
                .addParams("subject", subject)
                .addParams("is1VS1", is1VS1)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A 401 reply is also handled as a logout here, as in getSubjectKey.
                        if (String.valueOf(e.getMessage()).endsWith(" 401")) {
                            // Unlike getSubjectKey, a 401 here also shows a toast before the login
                            // screen opens.
                            ToastUtils.showToast(context, "请先登录");
                            context.startActivity(new Intent(context, LoginActivity.class));
                            UserInfoBean.savaUserInfo(context, "");
                            SPUtils.WritBoolean(context, Atteribute.ISLOGIN, false);
                        }
                        listener.onError();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The callback id is logged with the reply so separate requests can be
                        // told apart in the log.
                        LogUtils.e("getCourse", response + "///" + id);
                        try {
                            // HttpJsonBean parses the reply into MyCourseResponse; a malformed
                            // reply throws and ends in the catch below, which reports onError.
                            HttpJsonBean<MyCourseResponse> httpJsonBean = new HttpJsonBean<>(response, MyCourseResponse.class);
                            if (httpJsonBean == null) {
                                listener.onError();
                                return;
                            }
                            // A null bean means the reply parsed but held no usable body, and this
                            // is reported as an error, not as an empty list.
                            MyCourseResponse httpBean = httpJsonBean.getBean();
                            if (httpBean == null) {
                                listener.onError();
                            } else {
                                LogUtils.e("下载参数", JSON.toJSONString(httpBean));
                                // An empty list is routed to onFailure with a no-courses message,
                                // so callers treat "no courses" as a failure case, not as a
                                // success with zero items. A null list throws here and ends in
                                // onError.
                                if (httpBean.getList().size() > 0) {
                                    listener.onSuccess(httpBean);
                                } else {
                                    listener.onFailure("当前没有课程");
                                }

                            }
                        } catch (Exception e) {
                            // Any exception in parsing or in the listener's own onSuccess or
                            // onFailure code lands here and becomes a second listener call,
                            // onError.
                            listener.onError();
                        }
                    }
                });
    }

    /*
     * 获取课程的课节列表
     * */
    public void getLessons(String course_id) {
        // The orderBy=start_time query is part of the fixed address, and the course_id and
        // pageSize parameters are added to it. The token and uid are read with no null check, so
        // the stored user must exist before this is called.
        OkHttpUtils.get()
                .url("https://lms.example/lms-service/lesson-service/lessons?orderBy=start_time")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .addParams("course_id", course_id)
                .addParams("pageSize", "999")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures, including a 401, only report onError; no logout
                        // steps run here.
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("getLessons", response);
                        try {
                            // The reply goes through the same wrapped parsing and null checks as
                            // getCourse.
                            HttpJsonBean<LessonsResponse> httpJsonBean = new HttpJsonBean<>(response, LessonsResponse.class);
                            if (httpJsonBean == null) {
                                listener.onError();
                                return;
                            }
                            LessonsResponse lessonsResponse = httpJsonBean.getBean();
                            if (lessonsResponse == null) {
                                listener.onError();
                            } else {
                                LogUtils.e("下载参数", JSON.toJSONString(lessonsResponse));
                                // A course with no lessons gives onFailure with a no-lessons
                                // message; a null list throws and becomes onError.
                                if (lessonsResponse.getList().size() > 0) {
                                    listener.onSuccess(lessonsResponse);
                                } else {
                                    listener.onFailure("当前没有课节");
                                }
                            }
                        } catch (Exception e) {
                            // Any exception, including one thrown from the listener, becomes
                            // onError.
                            listener.onError();
                        }
                    }
                });
    }

    /*
     * 获取已完成的课节
     * */
    public void getLessonsCompleted(String page) {
        if (UserInfoBean.getUserInfo(context) == null || UserInfoBean.getUserInfo(context).getStudent() == null) {
            ToastUtils.showToast(context, "请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            UserInfoBean.savaUserInfo(context, "");
            SPUtils.WritBoolean(context, Atteribute.ISLOGIN, false);
            return;
        }
        // The time parameter is the current moment, formatted by TimeForMateUtils.stampToDate from
        // the millisecond string. With a page size of 30, the caller walks through completed
        // lessons by passing page values.
        OkHttpUtils.get()
                .url("https://lms.example/lms-service//lesson-service/lessons/completed")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .addParams("student_id", UserInfoBean.getUserInfo(context).getStudent().getId() + "")
                .addParams("time", TimeForMateUtils.stampToDate(System.currentTimeMillis() + ""))
                .addParams("pageSize", "30")
                .addParams("page", page)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As in getLessons, a 401 gets no special handling here.
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("getLessonsCompleted", response);
                        try {
                            // Parsed the same way as the other wrapped replies, into
                            // LessonsOverResponse.
                            HttpJsonBean<LessonsOverResponse> httpJsonBean = new HttpJsonBean<>(response, LessonsOverResponse.class);
                            if (httpJsonBean == null) {
                                listener.onError();
                                return;
                            }
                            LessonsOverResponse lessonsOverResponse = httpJsonBean.getBean();
                            if (lessonsOverResponse == null) {
                                listener.onError();
                            } else {
                                LogUtils.e("下载参数", JSON.toJSONString(lessonsOverResponse));
                                // An empty page gives onFailure with the same no-lessons message
                                // getLessons uses, so a page past the last one looks the same as
                                // having no completed lessons.
                                if (lessonsOverResponse.getList().size() > 0) {
                                    listener.onSuccess(lessonsOverResponse);
                                } else {
                                    listener.onFailure("当前没有课节");
                                }
                            }
                        } catch (Exception e) {
                            // Any exception, including one thrown from the listener, becomes
                            // onError.
                            listener.onError();
                        }
                    }
                });
    }


    /*
     * 获取上课所需参数token和roomNum
     * */
    public void getTokenAndRoomNum(String course_id, String lesson_id) {
        // POST, not GET. It reads the student id with no null check, so a user with a student
        // record must be stored before it is called. The course and lesson ids pick the lesson
        // whose live token and room number are asked for.
        OkHttpUtils.post()
                .url("https://lms.example/lms-service/live-service/live-student")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .addParams("course_id", course_id)
                .addParams("lesson_id", lesson_id)
                .addParams("student_id", UserInfoBean.getUserInfo(context).getStudent().getId() + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The listener hears the error before the exception and id are logged.
                        listener.onError();
                        LogUtils.e("getTokenAndRoomNum", e.toString() + "///" + id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("getTokenAndRoomNum", response);
                        try {
                            // A reply that parses into GetTokenAndRoomNumResponse is judged by its
                            // error field just below.
                            HttpJsonBean<GetTokenAndRoomNumResponse> httpJsonBean = new HttpJsonBean<>(response, GetTokenAndRoomNumResponse.class);
                            if (httpJsonBean == null) {
                                listener.onError();
                                return;
                            }
                            GetTokenAndRoomNumResponse tokenAndRoomNumResponse = httpJsonBean.getBean();
                            if (tokenAndRoomNumResponse == null) {
                                listener.onError();
                            } else {
                                // A non-zero error code goes to onError.
                                if (tokenAndRoomNumResponse.getError() == 0) {
                                    listener.onSuccess(tokenAndRoomNumResponse);
                                } else {
                                    listener.onError();
                                }
                                // The bean is logged after the listener has been called, whatever
                                // the error code was.
                                LogUtils.e("下载参数", JSON.toJSONString(tokenAndRoomNumResponse));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }


    /*
     * 进入教室
     * */
    public void enterBackground(String token, String roomID, String lineType) {
        // This log line dereferences the stored student even though the student id is not sent, so
        // a user without a student record throws here before any request goes out.
        LogUtils.e("enterBackground", UserInfoBean.getUserInfo(context).getStudent().getId() + "///" + token);
        // Only an empty lineType selects the request without clientLineType. A null lineType does
        // not equal "" and takes the else branch. The role is fixed at "0" in both branches.
        if ("".equals(lineType))
            OkHttpUtils.post()
                    .url("https://live.example/live-service/enter")
                    .addHeader("source", "Android")
                    .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                    .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                    .addParams("roomId", roomID)
                    .addParams("device", "Android")
                    .addParams("token", token)
                    .addParams("role", "0")

                    .build()
                    .execute(new StringCallback() {
                        // Any transport failure is logged and reported as onError.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("enterBackground", e.toString());
                            listener.onError();

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("enterBackground", response);
                            try {
                                // The enter-room reply is parsed into EnterRoomResponse, and its
                                // errorCode picks the listener method.
                                HttpJsonBean<EnterRoomResponse> httpJsonBean = new HttpJsonBean<>(response, EnterRoomResponse.class);
                                if (httpJsonBean == null) {
                                    listener.onError();
                                    return;
                                }
                                EnterRoomResponse enterRoomBean = httpJsonBean.getBean();
                                if (enterRoomBean == null) {
                                    listener.onError();
                                } else {
                                    // Code 0 gives onSuccess and code 1 passes errorInfo as it is.
                                    // Any other code passes errorInfo + "", so a null errorInfo
                                    // becomes the text "null": code 5 with no info gives
                                    // onFailure("null").
                                    if (enterRoomBean.getErrorCode() == 0) {
                                        listener.onSuccess(enterRoomBean);
                                    } else if (enterRoomBean.getErrorCode() == 1) {
                                        listener.onFailure(enterRoomBean.getErrorInfo());
                                    } else {
                                        listener.onFailure(enterRoomBean.getErrorInfo() + "");
                                    }
                                    // Logged after the listener call for every code.
                                    LogUtils.e("下载参数", JSON.toJSONString(enterRoomBean));
                                }
                            } catch (Exception e) {
                                // A parse failure is printed and not reported to the listener.
                                e.printStackTrace();
                            }
                        }
                    });
        else {
            // Same request as the first branch plus clientLineType, which carries the caller's
            // line type.
            OkHttpUtils.post()
                    .url("https://live.example/live-service/enter")
                    .addHeader("source", "Android")
                    .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                    .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                    .addParams("roomId", roomID)
                    .addParams("device", "Android")
                    .addParams("clientLineType", lineType)
                    .addParams("token", token)
                    .addParams("role", "0")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Transport failure handling matches the first branch.
                            LogUtils.e("enterBackground", e.toString());
                            listener.onError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("enterBackground", response);
                            try {
                                // Parsed the same way as the first branch, into EnterRoomResponse.
                                HttpJsonBean<EnterRoomResponse> httpJsonBean = new HttpJsonBean<>(response, EnterRoomResponse.class);
                                if (httpJsonBean == null) {
                                    listener.onError();
                                    return;
                                }
                                EnterRoomResponse enterRoomBean = httpJsonBean.getBean();
                                if (enterRoomBean == null) {
                                    listener.onError();
                                } else {
                                    // Every non-zero code gives onFailure with errorInfo as it is,
                                    // so here a null errorInfo reaches the listener as null and
                                    // not as the text "null".
                                    if (enterRoomBean.getErrorCode() == 0) {
                                        listener.onSuccess(enterRoomBean);
                                    } else {
                                        listener.onFailure(enterRoomBean.getErrorInfo());
                                    }
                                    LogUtils.e("下载参数", JSON.toJSONString(enterRoomBean));
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        }
    }


    /*
     * 进入课堂获取直播鉴权码
     * */
    public void getLiveSignature(String token, String role, String lineType, String room_id) {
        // An empty lineType sends the login request. Any other value, null included, goes to the
        // bgp_login endpoint with an extra lineType parameter. Unlike enterBackground, the role
        // comes from the caller.
        if ("".equals(lineType))
            OkHttpUtils.post()
                    .url("https://live.example/live-service/login")
                    .addHeader("source", "Android")
                    .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                    .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                    .addParams("roomId", room_id)
                    .addParams("token", token)
                    .addParams("role", role)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Transport failures are logged and reported as onError.
                            LogUtils.e("getLiveSignature", e.toString());
                            listener.onError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("getLiveSignature", response);
                            try {
                                // The signature reply is parsed into GetLiveSignatureResponse, and
                                // errorCode decides between onSuccess and onFailure.
                                HttpJsonBean<GetLiveSignatureResponse> httpJsonBean = new HttpJsonBean<>(response, GetLiveSignatureResponse.class);
                                if (httpJsonBean == null) {
                                    listener.onError();
                                    return;
                                }
                                GetLiveSignatureResponse liveSignatureResponse = httpJsonBean.getBean();
                                if (liveSignatureResponse == null) {
                                    listener.onError();
                                } else {
                                    // Code 0 is success and every other code is a failure.
                                    if (liveSignatureResponse.getErrorCode() == 0) {
                                        listener.onSuccess(liveSignatureResponse);
                                    } else {
                                        listener.onFailure(liveSignatureResponse.getErrorInfo());

                                    }
                                    // Logged after the listener has been called.
                                    LogUtils.e("下载参数", JSON.toJSONString(liveSignatureResponse));
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        else {
            // Same headers, roomId, token and role as the first branch, plus lineType.
            OkHttpUtils.post()
                    .url("https://live.example/live-service/bgp_login")
                    .addHeader("source", "Android")
                    .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                    .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                    .addParams("lineType", lineType)
                    .addParams("roomId", room_id)
                    .addParams("token", token)
                    .addParams("role", role)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("getLiveSignature", e.toString());
                            // Same error handling as the first branch.
                            listener.onError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("getLiveSignature", response);
                            try {
                                // Parsed into the same response type as the first branch.
                                HttpJsonBean<GetLiveSignatureResponse> httpJsonBean = new HttpJsonBean<>(response, GetLiveSignatureResponse.class);
                                if (httpJsonBean == null) {
                                    listener.onError();
                                    return;
                                }
                                GetLiveSignatureResponse liveSignatureResponse = httpJsonBean.getBean();
                                if (liveSignatureResponse == null) {
                                    listener.onError();
                                } else {
                                    // Same code handling as the first branch.
                                    if (liveSignatureResponse.getErrorCode() == 0) {
                                        listener.onSuccess(liveSignatureResponse);
                                    } else {
                                        listener.onFailure(liveSignatureResponse.getErrorInfo());

                                    }
                                    LogUtils.e("下载参数", JSON.toJSONString(liveSignatureResponse));
                                }
                            } catch (Exception e) {
                                // A parse failure is printed and not reported to the listener.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    /*
     * 上课心跳
     * */
    public void send_heartbeat(String token, String room_id, String role) {
        // MyApplication.version is logged and also folded into the device parameter below.
        LogUtils.e("send_heartbeat_role", MyApplication.version);
        // Sends the device as "Android_" plus the app version; for a version of "1.2.0" the device
        // is "Android_1.2.0". The caller's token, room id and role go out unchanged.
        OkHttpUtils.post()
                .url("https://live.example/live-service/heartbeat")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .addParams("device", "Android_" + MyApplication.version)
                .addParams("token", token)
                .addParams("roomId", room_id)
                .addParams("role", role)
                .build()
                .execute(new StringCallback() {
                    // Heartbeat failures are ignored: nothing is retried and the listener is not
                    // told.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is only logged, never parsed, and neither listener is called,
                        // so this works the same under either constructor.
                        LogUtils.e("send_heartbeat", response);

                    }
                });
    }

    /*
     * 获取日历课程数据
     * */
    public void getCalendarCourse(String start_time, String end_time) {
        // Reports through listener1, so the instance must come from the second constructor. It
        // reads the student id with no null check, so a user with a student record must be stored.
        // The start and end times go out as given by the caller.
        OkHttpUtils.get()
                .url("https://lms.example/lms-service/lesson-service/lessons/calender")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .addParams("student_id", UserInfoBean.getUserInfo(context).getStudent().getId() + "")
                .addParams("start_time", start_time)
                .addParams("end_time", end_time)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors are only logged, and listener1 is not told.
                        LogUtils.e("getCalendarCourse", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("getCalendarCourse", response);
                        try {
                            // Like getSubjectKey, the reply is a bare JSON array decoded item by
                            // item with Gson, here into CalendarResponse.ListBean.
                            JSONArray jsonArray = JSON.parseArray(response);
                            // An empty range, such as "[]", leads to no callback at all, so the
                            // caller gets no call to clear an old calendar.
                            if (jsonArray.size() > 0) {
                                CalendarResponse calendarResponse = new CalendarResponse();
                                List<CalendarResponse.ListBean> list = new ArrayList<>();

                                for (int i = 0; i < jsonArray.size(); i++) {
                                    CalendarResponse.ListBean listBean = new Gson().fromJson(
                                            jsonArray.get(i).toString(),
                                            CalendarResponse.ListBean.class);
                                    list.add(listBean);
                                }
                                calendarResponse.setList(list);
                                // The listener is called before the item count is logged, so an
                                // exception thrown from the listener skips that log line and lands
                                // in the catch.
                                listener1.onSuccess(calendarResponse);
                                LogUtils.e("getCalendarCourse", "" + jsonArray.size() + "");
                            }
                        } catch (Exception e) {
                            // A parse failure is printed only.
                            e.printStackTrace();
                        }
                    }
                });

    }


    /*
     * 通知后台退出直播
     * */
    public void quitRoom(String roomId, String token) {
        // Tells the live service the user is leaving the given room. No listener is called on
        // either outcome, so the caller cannot learn whether the exit was recorded.
        OkHttpUtils.post()
                .url("https://live.example/live-service/exit")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .addParams("roomId", roomId)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is only logged, never parsed.
                        LogUtils.e("quitLiveRoom", response);
                    }
                });
    }

    /*
     * 获取房间内的学员
     * */
    public void getMember(String roomId, String token) {
        // POST with the room id and the caller's live token. The result goes to listener only when
        // the reply carries error code 0.
        OkHttpUtils.post()
                .url("https://live.example/live-service/room_user")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .addParams("roomId", roomId)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures are reported as onError.
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("getMember", response);
                        try {
                            // The member list is parsed into MemberResponse.
                            HttpJsonBean<MemberResponse> httpJsonBean = new HttpJsonBean<>(response, MemberResponse.class);
                            if (httpJsonBean == null) {
                                listener.onError();
                                return;
                            }
                            MemberResponse memberResponse = httpJsonBean.getBean();
                            if (memberResponse == null) {
                                listener.onError();
                            } else {
                                // A non-zero error code calls no listener method at all; the bean
                                // is only logged below, so the caller waits with no reply.
                                if (memberResponse.getErrorCode() == 0) {
                                    listener.onSuccess(memberResponse);

                                }
                                LogUtils.e("下载参数", JSON.toJSONString(memberResponse));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /*
     * 获取录播地址列表
     * */
    public void getVideoPalyBack(String lesson_id) {
        // The uid is read for this log line before the request is built, so the stored user must
        // exist before this is called.
        LogUtils.e("getVideoPalyBack", lesson_id + "///" + UserInfoBean.getUserInfo(context).getUid());
        // GET of the recorded videos for one lesson, sending only lesson_id with the usual
        // headers.
        OkHttpUtils.get()
                .url("https://lms.example/lms-service/lesson-video-service/lesson-video")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .addParams("lesson_id", lesson_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures are reported as onError.
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("getVideoPalyBack", response);
                        try {
                            // The playback reply is parsed into VideoPalyBackResponse.
                            HttpJsonBean<VideoPalyBackResponse> httpJsonBean = new HttpJsonBean<>(response, VideoPalyBackResponse.class);
                            if (httpJsonBean == null) {
                                listener.onError();
                                return;
                            }
                            VideoPalyBackResponse playBackResponse = httpJsonBean.getBean();
                            if (playBackResponse == null) {
                                listener.onError();
                            } else {
                                // Any non-null bean goes to onSuccess without any check of an
                                // error code or list size, so an empty video list arrives as a
                                // success.
                                listener.onSuccess(playBackResponse);
                                LogUtils.e("下载参数", JSON.toJSONString(playBackResponse));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    //修改当前节点上课学员的名称
    public void editStudentName(String token, String name) {
        // POST that sends the caller's live token and the new display name. This is the one
        // live-classroom request whose address is not under the live-service path.
        OkHttpUtils.post()
                .url("https://live.example/live-student/edit-student-name")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .addParams("token", token)
                .addParams("name", name)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors are only logged and the listener is not called, while
                        // parse-level nulls below do report onError.
                        LogUtils.e("editStudentName", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("editStudentName", response.toString());
                        try {
                            // The reply is parsed into NameEditResponse, and its errorCode decides
                            // the outcome below.
                            HttpJsonBean<NameEditResponse> httpJsonBean = new HttpJsonBean<>(
                                    response, NameEditResponse.class);
                            if (httpJsonBean == null) {
                                listener.onError();
                                return;
                            }
                            NameEditResponse nameEditResponse = httpJsonBean.getBean();
                            if (nameEditResponse == null) {
                                listener.onError();
                            } else {
                                // Code 0 passes the bean to onSuccess, and any other code passes
                                // errorInfo as it is to onFailure.
                                if (nameEditResponse.getErrorCode() == 0) {
                                    listener.onSuccess(nameEditResponse);
                                } else {
                                    listener.onFailure(nameEditResponse.getErrorInfo());
                                }

                            }
                        } catch (Exception e) {
                            // A parse failure is printed only.
                            e.printStackTrace();
                        }
                    }

                });

    }

    /*
     * 获取课程详情
     * */
    public void getCourseDetail(String course_id) {
        // Same address as getCourse, narrowed by course_id and with no paging or filter values. It
        // reads the student id with no null check, so a user with a student record must be stored.
        // The builder takes params and headers in any order.
        OkHttpUtils.get()
                .url("https://lms.example/lms-service/course-service/stu-courses")
                .addParams("student_id", UserInfoBean.getUserInfo(context).getStudent().getId() + "")
                .addParams("course_id", course_id)
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors are only logged; the listener is not told.
                        LogUtils.e("getCourseDetail", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("getCourseDetail", response);
                        try {
                            // The detail reply is parsed into CourseDetailResponse, and the null
                            // checks below decide between onError and onSuccess.
                            HttpJsonBean<CourseDetailResponse> httpJsonBean = new HttpJsonBean<>(response, CourseDetailResponse.class);
                            if (httpJsonBean == null) {
                                listener.onError();
                                return;
                            }
                            CourseDetailResponse courseDetailResponse = httpJsonBean.getBean();
                            if (courseDetailResponse == null) {
                                listener.onError();
                            } else {
                                // Any non-null bean is passed on as a success; no error code or
                                // list size is checked here.
                                listener.onSuccess(courseDetailResponse);
                            }
                        } catch (Exception e) {
                            // A parse failure is printed only.
                            e.printStackTrace();
                        }
                    }
                });

    }

}
