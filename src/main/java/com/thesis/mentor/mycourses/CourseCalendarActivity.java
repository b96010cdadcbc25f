/*
 * Shows a month calendar of the student's lessons and, below it, the lessons of a chosen day. On
 * start it checks the login, then loads every lesson in a fixed two-year range once and marks
 * their dates on the calendar. Picking a day sends a second request for just that day and fills
 * the list. The calendar listeners are attached only after a 500 ms timer posts to mHandler, so
 * day picks before then load nothing. listBeen and mSchemeDate only grow, while dayListBeen is the
 * adapter's list and is cleared on every pick.
 */
package com.thesis.mentor.mycourses;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bang.lib.base.BaseActivity;
import bang.lib.utils.Atteribute;
import bang.lib.utils.LogUtils;
import bang.lib.utils.SPUtils;
import bang.lib.utils.ToastUtils;
import bang.lib.view.DialogPop;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thesis.mentor.R;
import com.thesis.mentor.me.LoginActivity;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.mycourses.adapter.CalendarAdapter;
import com.thesis.mentor.mycourses.bean.CalendarResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class CourseCalendarActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_calendar)
    TextView tv_calendar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh_calendar)
    SmartRefreshLayout smartRefresh_calendar;

    private CalendarAdapter adapter;
    private String start_time;
    private String end_time;
    /**
     * Every lesson from the range load, in reply order. getCalendarCourse reads each entry back by
     * index i, which matches the bean just added only while this list starts empty.
     */
    private List<CalendarResponse.ListBean> listBeen;
    /**
     * Lessons of the selected day. The adapter was built with this same list, so it is changed in
     * place and followed by notifyDataSetChanged.
     */
    private List<CalendarResponse.ListBean> dayListBeen;
    /**
     * Dates to mark on the calendar, one entry per lesson, so a day with two lessons is added
     * twice.
     */
    private List<Calendar> mSchemeDate;

    private DialogPop dialogPop;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // Views are bound here, so initView and initData must run after this call.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        smartRefresh_calendar.setOnRefreshListener(this);
        smartRefresh_calendar.setOnLoadmoreListener(this);

        dialogPop = new DialogPop(this);
        mSchemeDate = new ArrayList<>();
        tvTitle.setText("课程日历");
        tvRight.setVisibility(View.GONE);
        listBeen = new ArrayList<>();
        dayListBeen = new ArrayList<>();
        adapter = new CalendarAdapter(this, dayListBeen);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // 延迟初始化日历监听
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                mHandler.sendMessage(message);
                timer.cancel();
            }
        };
        timer.schedule(task, 500);
    }

    //初始化日历
    private void initCalendar() {
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {//月份改变
                tv_calendar.setText(year + "年" + month + "月");
            }
        });

        calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {//用于选择日期
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                // Cleared before the request so the list shows only the newly picked day; the
                // reply appends to it.
                dayListBeen.clear();
                adapter.notifyDataSetChanged();
                tv_calendar.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
                // Month and day are zero-padded to two digits. For example, 2018, 3 and 9 give a
                // start of 2018-03-09 00:00:00 and an end of 2018-03-09 24:00:00, a one-day
                // window.
                String month = "" + calendar.getMonth();
                if(calendar.getMonth() < 10){
                    month = "0" + calendar.getMonth();
                }
                String day = "" + calendar.getDay();
                if(calendar.getDay() < 10){
                    day = "0" + calendar.getDay();
                }

                start_time = calendar.getYear()+"-"+month+"-"+day + " 00:00:00";
                end_time = calendar.getYear()+"-"+month+"-"+day + " 24:00:00";
                LogUtils.e("hhhhhhhhhh", start_time+"///"+end_time);
                getDayCalendarCourse(start_time, end_time);
            }
        });
    }

    private void initData() {
        // With no user or student record, no request is sent. Instead it opens LoginActivity and
        // clears the saved user and the login flag, while this activity stays open with the back
        // button unwired.
        if (UserInfoBean.getUserInfo(this) == null || UserInfoBean.getUserInfo(this).getStudent() == null) {
            ToastUtils.showToast(CourseCalendarActivity.this, "请先登录");
            Intent intent = new Intent(CourseCalendarActivity.this, LoginActivity.class);
            startActivity(intent);
            UserInfoBean.savaUserInfo(CourseCalendarActivity.this, "");
            SPUtils.WritBoolean(CourseCalendarActivity.this, Atteribute.ISLOGIN, false);
        } else {
            // Fixed load window for the calendar marks. These strings use unpadded months, unlike
            // the per-day window built in initCalendar.
            start_time = "2017-3-1 00:00:00";
            end_time = "2019-3-1 00:00:00";
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            getCalendarCourse(start_time, end_time);
        }
    }

    //获取课程列表
    public void getCalendarCourse(final String start_time, final String end_time) {
        // Called once from initData, only after the user and student checks there pass, because
        // the token, uid and student id are read here without checks.
        OkHttpUtils.get()
                .url("https://mobile-agent.example/lms-service/lesson-service/lessons/calender")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(CourseCalendarActivity.this).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(CourseCalendarActivity.this).getUid())
                .addParams("student_id", "" + UserInfoBean.getUserInfo(CourseCalendarActivity.this).getStudent().getId())
                .addParams("start_time", start_time)
                .addParams("end_time", end_time)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, and the calendar keeps no marks.
                        LogUtils.e("getCalendarCourse", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("getCalendarCourse", start_time + "///" + end_time + "///" + response);
                        JSONArray jsonArray = JSON.parseArray(response);
                        // An empty array skips the loop and setSchemeDate, so nothing is marked.
                        if (jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                CalendarResponse.ListBean listBean = new Gson().fromJson(jsonArray.get(i).toString(), CalendarResponse.ListBean.class);
                                listBeen.add(listBean);
                                // The pattern covers only the date part. parse reads that prefix
                                // and ignores the rest of start_time, so "2018-05-07 10:00:00"
                                // gives 7 May 2018. A start_time that does not begin with a date
                                // throws ParseException, which skips only that lesson's mark while
                                // its bean stays in listBeen.
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                try {
                                    Date date = formatter.parse(listBeen.get(i).getStart_time());
                                    java.util.Calendar startCalendar = java.util.Calendar.getInstance();
                                    startCalendar.setTime(date);
                                    LogUtils.e("datafdasfsda", startCalendar.get(java.util.Calendar.YEAR) + "///" + startCalendar.get(java.util.Calendar.MONTH) + "///" + startCalendar.get(java.util.Calendar.DATE) + "///" + date);
                                    Calendar calendar = new Calendar();
                                    calendar.setYear(startCalendar.get(java.util.Calendar.YEAR));
                                    // java.util.Calendar months run from 0 to 11, while the view's
                                    // Calendar uses 1 to 12. For May, MONTH is 4 and 5 is stored.
                                    calendar.setMonth(startCalendar.get(java.util.Calendar.MONTH) + 1);
                                    calendar.setDay(startCalendar.get(java.util.Calendar.DATE));
                                    mSchemeDate.add(calendar);
                                    List<Calendar> schemes = new ArrayList<>();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            LogUtils.e("getCalendarCourse", jsonArray.size() + "///");
                            LogUtils.e("aaaaaa", mSchemeDate.size() + "///");
                            // All marks are handed over in one call after the loop, once per range
                            // load.
                            calendarView.setSchemeDate(mSchemeDate);
                        }
                    }
                });
    }

    /**
     * Loads the lessons of one day into dayListBeen. Unlike getCalendarCourse, it returns silently
     * when no user or student is stored, and it shows a dialog that both callbacks dismiss.
     */
    public void getDayCalendarCourse(final String start_time, final String end_time) {
        if (UserInfoBean.getUserInfo(CourseCalendarActivity.this) == null || UserInfoBean.getUserInfo(CourseCalendarActivity.this).getStudent() == null) {
            return;
        } else {
            dialogPop.showDialog(R.layout.activity_calendar);
            OkHttpUtils.get()
                    .url("https://mobile-agent.example/lms-service/lesson-service/lessons/calender")
                    .addHeader("source", "Android")
                    .addHeader("token", UserInfoBean.getUserInfo(CourseCalendarActivity.this).getToken())
                    .addHeader("uid", UserInfoBean.getUserInfo(CourseCalendarActivity.this).getUid())
                    .addParams("student_id", "" + UserInfoBean.getUserInfo(CourseCalendarActivity.this).getStudent().getId())
                    .addParams("start_time", start_time)
                    .addParams("end_time", end_time)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {dialogPop.dismiss();
                            LogUtils.e("getCalendarCourse", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {dialogPop.dismiss();
                            LogUtils.e("getCalendarCourse", start_time + "///" + end_time + "///" + response);
                            JSONArray jsonArray = JSON.parseArray(response);
                            if (jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    CalendarResponse.ListBean listBean = new Gson().fromJson(jsonArray.get(i).toString(), CalendarResponse.ListBean.class);
                                    // Appended to the list that onDateSelected cleared before this
                                    // request.
                                    dayListBeen.add(listBean);
                                }
                            } else {
                                ToastUtils.showToast(CourseCalendarActivity.this, "当天没有课程");
                            }
                            // Runs in both branches, so an empty day also redraws the list as
                            // empty after the clear.
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is ever sent, by the startup timer in initView.
            if (msg.what == 1) {
                initCalendar();
            }
        }
    };

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more and refresh fetch nothing; they only close the indicator after a 1000 ms
        // delay.
        refreshlayout.finishLoadmore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh(1000);
    }

}
