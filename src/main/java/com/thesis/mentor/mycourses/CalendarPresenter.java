/*
 * Fetches the logged-in student's lessons between two times from the lesson calendar endpoint and
 * hands them to listener as one CalendarResponse. The request is asynchronous through
 * OkHttpUtils. The listener is called only from the success callback, and only when the reply is a
 * non-empty JSON array, so callers get no notice of network errors, parse errors or an empty
 * range.
 */
package com.thesis.mentor.mycourses;

import android.content.Context;

import bang.lib.base.INetListener1;
import bang.lib.utils.LogUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.mycourses.bean.CalendarResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CalendarPresenter {
    private Context context;
    private INetListener1 listener;

    public CalendarPresenter(Context context, INetListener1 listener) {
        this.context = context;
        this.listener = listener;
    }

    //获取课程列表
    public void getCalendarCourse(final String start_time, final String end_time) {
        // Requires a saved user with a student record. The token, uid and student id are all read
        // from UserInfoBean without checks, so a missing user or student fails while the request
        // is being built, before anything is sent.
        OkHttpUtils.get()
                .url("https://mobile-agent.example/lms-service/lesson-service/lessons/calender")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .addParams("student_id", "" + UserInfoBean.getUserInfo(context).getStudent().getId())
                .addParams("start_time", start_time)
                .addParams("end_time", end_time)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, and listener is not called.
                        LogUtils.e("getCalendarCourse", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("getCalendarCourse", response);
                        try {
                            JSONArray jsonArray = JSON.parseArray(response);
                            if (jsonArray.size() > 0) {
                                CalendarResponse calendarResponse = new CalendarResponse();
                                List<CalendarResponse.ListBean> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    // Each array element is turned back into text and decoded with
                                    // Gson, so its fields must match ListBean's names. One bad
                                    // element throws to the catch below and drops the whole reply.
                                    CalendarResponse.ListBean listBean = new Gson().fromJson(jsonArray.get(i).toString(), CalendarResponse.ListBean.class);
                                    list.add(listBean);
                                }
                                calendarResponse.setList(list);
                                listener.onSuccess(calendarResponse);
                                LogUtils.e("getCalendarCourse", jsonArray.size() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
