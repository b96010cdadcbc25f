package com.thesis.mentor.mycourses;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import bang.lib.utils.CloseActivityClass;

import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.CalendarView;
import com.thesis.mentor.R;
import com.thesis.mentor.TestServer;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.mycourses.bean.CalendarResponse;
import com.thesis.mentor.mycourses.bean.LessonsOverResponse;
import com.thesis.mentor.testing.MentorTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My courses, a course's lessons, replay, the calendar, completed lessons and push, then the rule
 * they rest on: the lesson state by the clock (the live class is in live.LiveTest). The seeded user
 * owns courses 1, 2, 3 (running), 6 and 7 (ended, lessons in 2017-2019). Course 1's lessons, from
 * the server's start: three finished, one started 10 min ago, two in 2 and 7 days; course 3's: one
 * finished, one in 60 min, one in 5 days.
 */
@RunWith(MentorTestRunner.class)
public class MyCoursesTest {
    private static final String C1 = "四年级数学思维培优班";
    private static final String C2 = "小学语文阅读公开课";
    private static final String C3 = "初中英语1对1辅导";
    private static final String C6 = "2018春季数学培优班";
    private static final String C7 = "2017秋季语文培优班";
    private static final String ALL = C1 + "|" + C2 + "|" + C3 + "|" + C6 + "|" + C7;
    private static final String NOT_STARTED = "还未上课，请等待...";

    private Application app;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        TestServer.logIn(app);
    }

    // ---- screens ----

    /** The course list, its state, type and subject filters, pull to refresh, and a row opening its lessons. */
    @Test
    public void myCoursesListFiltersAndRefresh() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyCourseFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.RCVMyCourse);
        waitForRows(list, 5);
        assertEquals(ALL, texts(list, R.id.tvTitleCo));
        assertEquals("进行中课程|进行中课程|进行中课程|已结束课程|已结束课程", texts(list, R.id.btGoIn));

        pick(host.findViewById(R.id.ll_courseOp), "已结束课程");
        assertEquals(C6 + "|" + C7, texts(list, R.id.tvTitleCo));
        pick(host.findViewById(R.id.ll_typeOp), "公开课");
        assertEquals(C2, texts(list, R.id.tvTitleCo));
        pick(host.findViewById(R.id.ll_subjectOp), "英语");
        assertEquals(C3, texts(list, R.id.tvTitleCo));

        drag(host.findViewById(R.id.SRLMyCourse), 1000);
        waitForRows(list, 5);
        assertEquals(ALL, texts(list, R.id.tvTitleCo));

        rows(list).get(0).performClick();
        Intent lessons = shadowOf(app).getNextStartedActivity();
        assertEquals(LessonsActivity2.class.getName(), lessons.getComponent().getClassName());
        assertEquals("1", lessons.getStringExtra("course_id"));
    }

    /** Offline: a failed course or subject load keeps the login and opens no login screen. */
    @Test
    public void myCoursesOffline() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyCourseFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.RCVMyCourse);
        waitForRows(list, 5);
        TestServer.goOffline();
        pick(host.findViewById(R.id.ll_courseOp), "已结束课程");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyCourseFragment()).commitNow();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(UserInfoBean.getUserInfo(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Course 1's current, finished and upcoming lessons, the two tabs, the not-started toast. */
    @Test
    public void courseLessonsTabsAndNotStartedToast() throws Exception {
        LessonsActivity2 screen = lessons2("1");
        assertEquals(C1, text(screen, R.id.tv_title_lesson));
        RecyclerView others = screen.findViewById(R.id.RcvLessonsAll);
        assertEquals("第4讲 植树问题", texts(screen.findViewById(R.id.RCV1), R.id.tvTitleLessons));
        assertEquals("第1讲 大数的认识|第2讲 四则运算的巧算|第3讲 图形的周长", texts(others, R.id.tvTitleLessons));
        assertEquals("观看回放|观看回放|观看回放", texts(others, R.id.tvGoInClass));

        screen.findViewById(R.id.textView).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvImg2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvImg1).getVisibility());
        assertEquals("第5讲 鸡兔同笼|第6讲 行程问题", texts(others, R.id.tvTitleLessons));
        assertEquals("待上的课|待上的课", texts(others, R.id.tvGoInClass));
        button(others, 0).performClick();
        assertEquals(NOT_STARTED, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.textView2).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvImg1).getVisibility());
        assertEquals(3, others.getAdapter().getItemCount());
    }

    /** A finished lesson's replay opens VideoPlayBackActivity with a player set up with its URL. */
    @Test
    public void replayOfFinishedLesson() throws Exception {
        LessonsActivity2 screen = lessons2("1");
        ArrayList<String> urls = replayUrls(screen, button(screen.findViewById(R.id.RcvLessonsAll), 0));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayBackActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayBackActivity replay = Robolectric.buildActivity(VideoPlayBackActivity.class,
                new Intent(intent).putStringArrayListExtra("video", urls)).setup().get();
        assertEquals("观看回放", text(replay, R.id.tvTitle));
        ListView list = replay.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        JCVideoPlayerStandard player = list.getAdapter().getView(0, null, list).findViewById(R.id.jc_video_list);
        assertEquals("https://media.example/replay/101.mp4", player.url);
        assertEquals(JCVideoPlayer.SCREEN_LAYOUT_LIST, player.currentScreen);
        assertEquals("回放1", player.titleTextView.getText().toString());
    }

    /** The days marked in 2017-2019, one day's lessons, and opening that course from the list; the presenter's calendar call answers once. */
    @Test
    public void calendarMarksDayListAndOpensCourse() throws Exception {
        CourseCalendarActivity screen = Robolectric.buildActivity(CourseCalendarActivity.class).setup().get();
        CalendarView calendar = screen.findViewById(R.id.calendarView);
        showMonth(calendar, "2018年3月");
        TestServer.idleUntil(() -> day(calendar, "10").getBackground() != null);
        assertNotNull(day(calendar, "17").getBackground());
        assertNull(day(calendar, "11").getBackground());

        selectDay(screen, calendar, "10", "2018年3月10日");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitForRows(list, 1);
        assertEquals(C6, texts(list, R.id.tv_title_calendar));
        assertEquals("第1讲 分数的意义", texts(list, R.id.tv_content_calendar));
        assertEquals("09:00-10:30", texts(list, R.id.tv_start_time) + "-" + texts(list, R.id.tv_end_time));

        rows(list).get(0).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(100, intent.getIntExtra("type", 0));
        LessonsActivity2 course = Robolectric.buildActivity(LessonsActivity2.class, intent).setup().get();
        TestServer.idleUntil(() -> C6.equals(text(course, R.id.tv_title_lesson)));
        waitForRows(course.findViewById(R.id.RcvLessonsAll), 3);

        List<Object> replies = new ArrayList<>();
        new MycoursePresenter(app, replies::add).getCalendarCourse("2018-3-10 00:00:00", "2018-3-11 00:00:00");
        TestServer.idleUntil(() -> !replies.isEmpty());
        assertEquals(1, replies.size());
        assertEquals(C6, ((CalendarResponse) replies.get(0)).getList().get(0).getCourse_name());
    }

    /** A user without lessons in the range opens the calendar and can still pick a day. */
    @Test
    public void calendarForUserWithoutLessons() throws Exception {
        UserInfoBean.savaUserInfo(app, TestServer.get().login("13712160016").toJSONString());
        CourseCalendarActivity screen = Robolectric.buildActivity(CourseCalendarActivity.class).setup().get();
        CalendarView calendar = screen.findViewById(R.id.calendarView);
        String month = ((TextView) ((ViewGroup) calendar.getChildAt(0)).getChildAt(1)).getText().toString();
        selectDay(screen, calendar, "1", month + "1日");
        TestServer.idleUntil(() -> "当天没有课程".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        showMonth(calendar, "2018年3月");
        assertNull(day(calendar, "10").getBackground());
    }

    /** Completed lessons, newest first, each row with its course name; a pull-up past the last page adds nothing, a page that fails to load is asked for again. */
    @Test
    public void completedLessonsWithPaging() throws Exception {
        LessonsOverActivity screen = Robolectric.buildActivity(LessonsOverActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.RCV);
        waitForRows(list, 10);
        assertEquals(C1 + "|" + C2 + "|" + C3 + "|" + C1 + "|" + C1 + "|" + C6 + "|" + C6 + "|" + C6 + "|" + C7 + "|" + C7,
                texts(list, R.id.tv_type_lessonover));
        assertTrue(texts(list, R.id.tv_content_lessonsover).startsWith("第3讲 图形的周长|"));
        assertTrue(texts(list, R.id.tv_describe_lessonsover).endsWith("|2017-10-14 14:00:00 2017-10-14 15:30:00 李老师"));

        drag(screen.findViewById(R.id.SRL), -1000);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, list.getAdapter().getItemCount());

        List<String> pages = new ArrayList<>();
        screen.presenter = new MycoursePresenter(screen, screen) {
            @Override
            public void getLessonsCompleted(String page) {
                pages.add(page);
                super.getLessonsCompleted(page);
            }
        };
        screen.onSuccess(JSONObject.parseObject("{\"pageNum\":2,\"list\":[]}", LessonsOverResponse.class));
        TestServer.goOffline();
        screen.onLoadmore(screen.SRL);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        screen.onLoadmore(screen.SRL);
        assertEquals("[2, 2]", pages.toString());
    }

    /** An opened lesson notification (JPush's broadcast) starts LessonsActivity for its course, which lists the lessons and is let go when destroyed. */
    @Test
    public void pushNotificationOpensCourseLessons() throws Exception {
        JSONObject message = new JSONObject();
        message.put("course_id", "1");
        message.put("start_time", "2026-01-01");
        message.put("teacher_name", "王老师");
        message.put("course_name", C1);
        JSONObject extra = new JSONObject();
        extra.put("message", message.toJSONString());
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra.toJSONString()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LessonsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LessonsActivity> opened = Robolectric.buildActivity(LessonsActivity.class, intent).setup();
        LessonsActivity screen = opened.get();
        assertEquals(C1 + "|王老师", text(screen, R.id.tv_title_lesson) + "|" + text(screen, R.id.tv_name_lesson));
        RecyclerView list = screen.findViewById(R.id.RCV1);
        waitForRows(list, 6);
        assertTrue(texts(list, R.id.tvTitleLessons).startsWith("第1讲 大数的认识|"));
        assertEquals("观看回放|观看回放|观看回放|进入教室|待上的课|待上的课", texts(list, R.id.tvGoInClass));
        opened.destroy();
        assertFalse(CloseActivityClass.activityList.contains(screen));
    }

    /** LessonsActivity1, the lesson screen without a refresh layout, lists its course's lessons. */
    @Test
    public void lessonScreenWithoutRefreshListsLessons() throws Exception {
        LessonsActivity1 screen = Robolectric.buildActivity(LessonsActivity1.class,
                new Intent().putExtra("course_id", "3")).setup().get();
        RecyclerView list = screen.findViewById(R.id.RCV1);
        waitForRows(list, 3);
        assertEquals("观看回放|待上的课|待上的课", texts(list, R.id.tvGoInClass));
    }

    // ---- rules ----

    /**
     * The lesson state by the clock (current from 30 min before the start to 2 h after the end):
     * course 3's lesson that starts in 60 min is not yet current, in LessonsActivity2's groups and in
     * LessonsAdapter's labels; in LessonsActivity each state's button does its own thing (the
     * not-started toast, the replay, entering the room).
     */
    @Test
    public void lessonStateByTheClock() throws Exception {
        LessonsActivity2 grouped = lessons2("3");
        assertEquals(0, ((RecyclerView) grouped.findViewById(R.id.RCV1)).getAdapter().getItemCount());
        RecyclerView others = grouped.findViewById(R.id.RcvLessonsAll);
        assertEquals("第1课 时态复习", texts(others, R.id.tvTitleLessons));
        grouped.findViewById(R.id.textView).performClick();
        assertEquals("第2课 阅读理解|第3课 完形填空", texts(others, R.id.tvTitleLessons));

        LessonsActivity labelled = Robolectric.buildActivity(LessonsActivity.class,
                new Intent().putExtra("course_id", "3")).setup().get();
        RecyclerView list = labelled.findViewById(R.id.RCV1);
        waitForRows(list, 3);
        assertEquals("观看回放|待上的课|待上的课", texts(list, R.id.tvGoInClass));
        assertFalse(button(list, 1).isSelected());
        button(list, 1).performClick();
        assertEquals(NOT_STARTED, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(labelled).getNextStartedActivity());
        assertEquals("[https://media.example/replay/301.mp4]", replayUrls(labelled, button(list, 0)).toString());
        assertEquals(VideoPlayBackActivity.class.getName(),
                shadowOf(labelled).getNextStartedActivity().getComponent().getClassName());

        LessonsActivity course1 = Robolectric.buildActivity(LessonsActivity.class,
                new Intent().putExtra("course_id", "1")).setup().get();
        RecyclerView list1 = course1.findViewById(R.id.RCV1);
        waitForRows(list1, 6);
        assertTrue(button(list1, 3).isSelected());
        button(list1, 3).performClick();
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "正在进入教室..."));
        assertEquals(10104, started(course1).getIntExtra("roomId", 0));
    }

    // ---- helpers ----

    /** LessonsActivity2 for a course, opened as a My courses row opens it, once its lessons are sorted. */
    public static LessonsActivity2 lessons2(String courseId) throws Exception {
        LessonsActivity2 screen = Robolectric.buildActivity(LessonsActivity2.class, new Intent()
                .putExtra("course_id", courseId).putExtra("title_lesson", "1".equals(courseId) ? C1 : C3)
                .putExtra("teacher_avatar", "null")).setup().get();
        TestServer.idleUntil(() -> ((RecyclerView) screen.findViewById(R.id.RcvLessonsAll)).getAdapter().getItemCount() > 0);
        return screen;
    }

    /** The next activity that a screen starts, once it has. */
    public static Intent started(Activity screen) throws Exception {
        TestServer.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Taps a replay button and returns the "video" list of the screen that it starts, read as it is
     * started: the lesson screens clear that list right after startActivity, which a device does
     * not see (it parcels the intent), while Robolectric keeps the intent's list by reference.
     */
    private static ArrayList<String> replayUrls(Activity screen, View button) throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        Instrumentation.ActivityMonitor monitor = new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                if (intent.hasExtra("video")) {
                    urls.addAll(intent.getStringArrayListExtra("video"));
                }
                return null;
            }
        };
        InstrumentationRegistry.getInstrumentation().addMonitor(monitor);
        try {
            button.performClick();
            TestServer.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        } finally {
            InstrumentationRegistry.getInstrumentation().removeMonitor(monitor);
        }
        return urls;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void waitForRows(RecyclerView list, int count) throws Exception {
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == count);
    }

    /** Lays the list out tall enough for every row and returns the rows in order. */
    private static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 10000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** The texts of one view of every row, joined by "|". */
    private static String texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return String.join("|", texts);
    }

    /** A lesson row's button. */
    public static View button(RecyclerView list, int row) {
        return rows(list).get(row).findViewById(R.id.tvGoInClass);
    }

    /** Opens a filter's picker, picks the option with this label, and waits for the filtered list. */
    private static void pick(View opener, String label) throws Exception {
        opener.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView options = find(picker.getWindow().getDecorView(), ListView.class);
        int index = 0;
        while (!label.equals(options.getAdapter().getItem(index))) {
            index++;
        }
        options.performItemClick(options.getAdapter().getView(index, null, options), index, index);
        assertFalse(picker.isShowing());
        Dialog loading = ShadowDialog.getLatestDialog();
        TestServer.idleUntil(() -> !loading.isShowing());
    }

    /** A finger drag on a view: positive dy pulls down, negative pulls up. */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float y0 = dy > 0 ? 10 : 10 - dy;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y0 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y0 + dy, 0));
    }

    /** Moves the calendar with its header arrows until its title reads this month. */
    private static void showMonth(CalendarView calendar, String month) {
        ViewGroup header = (ViewGroup) calendar.getChildAt(0);
        for (int i = 0; i < 600 && !month.equals(((TextView) header.getChildAt(1)).getText().toString()); i++) {
            header.getChildAt(0).performClick();
        }
        assertEquals(month, ((TextView) header.getChildAt(1)).getText().toString());
    }

    /** Taps a day until the screen answers (its day listener is attached 500 ms after the start). */
    private static void selectDay(CourseCalendarActivity screen, CalendarView calendar, String day, String title)
            throws Exception {
        TestServer.idleUntil(() -> {
            day(calendar, day).performClick();
            return title.equals(text(screen, R.id.tv_calendar));
        });
    }

    /** The calendar cell showing this day of the shown month. */
    private static TextView day(CalendarView calendar, String day) {
        for (int r = 2; r < calendar.getChildCount(); r++) {
            ViewGroup line = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < line.getChildCount(); c++) {
                if (day.equals(((TextView) line.getChildAt(c)).getText().toString())) {
                    return (TextView) line.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static boolean hasText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
