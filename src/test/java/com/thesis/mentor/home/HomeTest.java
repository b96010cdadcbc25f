/*
 * Drives the real activities under Robolectric against the server MentorTestRunner provides, one
 * scenario per test. Each test seeds stored state first: a grade through launchHome or SPUtils, a
 * login through TestServer or UserInfoBean. It then acts through performClick, editor actions or
 * direct listener calls. After any step that sends requests it calls settle, which waits until
 * OkHttp has nothing running or queued and the main looper is idle, and only then asserts on
 * views, toasts, popups, dialogs and started intents. The tall h2000dp screen lets each list show
 * all its rows, which texts relies on.
 */
package com.thesis.mentor.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.thesis.mentor.R;
import com.thesis.mentor.TestServer;
import com.thesis.mentor.me.LoginActivity;
import com.thesis.mentor.me.SettingActivity;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.mingshibanke.CourseDetailActvity;
import com.thesis.mentor.mingshibanke.adapter.HomeClassAdapter;
import com.thesis.mentor.mingshibanke.bean.ClassListResponse2;
import com.thesis.mentor.mycourses.MyCourseFragment;
import com.thesis.mentor.testing.MentorTestRunner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import bang.lib.utils.SPUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import okhttp3.Dispatcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, tabs, catalogue, search, course detail, login and Me, then login's code rules. */
@RunWith(MentorTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTest {
    /**
     * The Robolectric application; prefs and the stored user written through it are the ones the
     * activities read back, as the grade and user assertions show.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void startOpensTabsChecksVersionAndHintsOnBack() throws Exception {
        FragmentActivity home = launchHome(4);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.tab_fragment) instanceof TabFragment);
        assertTrue(fragment(home, HomeFragment.class).isVisible());
        settle();
        // settle comes first so the version-check reply has arrived; checking earlier would pass
        // even if a dialog were due.
        assertNull("the server's version is not newer: no update dialog", ShadowAlertDialog.getLatestAlertDialog());
        // A single back press only arms the exit: it shows the hint and leaves the activity
        // running.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void tabsSwitchAndHighlight() throws Exception {
        // Logged in, so the Me tab opens its page instead of sending the user to LoginActivity, as
        // meTabShowsUserAndLogsOutFromMeAndSettings shows.
        TestServer.logIn(app);
        FragmentActivity home = launchHome(4);
        TextView tvHome = home.findViewById(R.id.tv_home_co), tvMe = home.findViewById(R.id.tv_me_co);
        TextView tvMyCourse = home.findViewById(R.id.tvMyCourse);
        // Colours come from the resources, so the checks follow any change to the palette.
        int yellow = app.getResources().getColor(R.color.yellow), white = app.getResources().getColor(R.color.white);

        home.findViewById(R.id.llMyCourse).performClick();
        // Idling lets the tab's fragment transaction run before visibility is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(fragment(home, MyCourseFragment.class).isVisible());
        assertFalse(fragment(home, HomeFragment.class).isVisible());
        assertEquals(yellow, tvMyCourse.getCurrentTextColor());
        assertEquals(white, tvHome.getCurrentTextColor());
        // icon compares the resource id the drawable was created from, not its pixels.
        assertEquals(R.mipmap.mycourse_selected, icon(home, R.id.imgMyCourse));
        assertEquals(R.mipmap.home_normal, icon(home, R.id.img_home_co));

        home.findViewById(R.id.ll_me).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(fragment(home, MeFragment.class).isVisible());
        assertFalse(fragment(home, MyCourseFragment.class).isVisible());
        assertEquals(yellow, tvMe.getCurrentTextColor());
        assertEquals(white, tvMyCourse.getCurrentTextColor());
        assertEquals(R.mipmap.me_selected, icon(home, R.id.img_me_co));
        assertEquals(R.mipmap.mycourse_normal, icon(home, R.id.imgMyCourse));

        home.findViewById(R.id.ll_home).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(fragment(home, HomeFragment.class).isVisible());
        assertFalse(fragment(home, MeFragment.class).isVisible());
        assertEquals(yellow, tvHome.getCurrentTextColor());
        assertEquals(white, tvMe.getCurrentTextColor());
    }

    /** Recreated (as on rotation) before the courses arrive: nothing breaks, and the tabs still highlight and switch. */
    @Test
    public void homeRecreatedWhileLoading() throws Exception {
        // Written directly because this test builds its own controller rather than calling
        // launchHome.
        SPUtils.WritInt(app, "grade", "grade", 4);
        ActivityController<HomeActivity> controller;
        synchronized (TestServer.get()) { // the server answers only once the first activity has gone
            // setup() creates and shows the first activity, whose requests go out, and recreate()
            // replaces it before any reply is let through.
            controller = Robolectric.buildActivity(HomeActivity.class).setup().recreate();
        }
        // The lock is released by now, so settle lets the held replies arrive.
        settle();
        // After recreate the controller hands back the new activity, not the one that sent the
        // first requests.
        HomeActivity home = controller.get();
        int yellow = app.getResources().getColor(R.color.yellow);
        assertEquals(yellow, ((TextView) home.findViewById(R.id.tv_home_co)).getCurrentTextColor());
        home.findViewById(R.id.ll_me).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(fragment(home, MeFragment.class).isVisible());
        assertFalse(fragment(home, HomeFragment.class).isVisible());
    }

    @Test
    public void catalogueFiltersByGradeTypeSubjectAndRefreshes() throws Exception {
        // Launched with grade 0 written, which the screen takes as no grade at all.
        FragmentActivity home = launchHome(0);
        // No grade stored yet: the grade popup opens by itself after a second.
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p != null && p.isShowing();
            }
        });
        assertTrue(ShadowToast.showedToast("请先选择所在年级"));
        // Read again after the wait; the popup the condition saw is the latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TagFlowLayout grades = popup.getContentView().findViewById(R.id.tabFlowGrade);
        // Chips count from 0, so the fourth chip, index 3, is grade 4.
        assertEquals("4年级", ((TextView) grades.getChildAt(3)).getText().toString());
        grades.getChildAt(3).performClick();
        settle();
        // One tap on a grade closes the popup, stores the grade and shows it in the header, which
        // the next two lines check.
        assertFalse(popup.isShowing());
        assertEquals(4, SPUtils.ReadInt(app, "grade", "grade"));
        assertEquals("4年级", ((TextView) home.findViewById(R.id.tv_grade_pop)).getText().toString());
        RecyclerView list = home.findViewById(R.id.RCV_home);
        // Grade 4 gives three courses; texts also fails if any row is off screen.
        assertEquals(Arrays.asList("培优班", "公开课", "公开课"), texts(list, R.id.tv_type_name));
        assertEquals(Arrays.asList("四年级数学思维培优班", "小学语文阅读公开课", "五年级英语自然拼读公开课"),
                texts(list, R.id.tv_type_content));

        // Filters add up: the type tab leaves two courses, and the subject tab below leaves one of
        // those.
        row(home.<RecyclerView>findViewById(R.id.rcv_home_itemType), "公开课").performClick();
        settle();
        assertEquals(Arrays.asList("小学语文阅读公开课", "五年级英语自然拼读公开课"), texts(list, R.id.tv_type_content));
        row(home.<RecyclerView>findViewById(R.id.rcv_home_subject), "英语").performClick();
        settle();
        assertEquals(Collections.singletonList("五年级英语自然拼读公开课"), texts(list, R.id.tv_type_content));

        // Pull to refresh, as the refresh layout calls it: the list empties, then reloads with the same filters.
        fragment(home, HomeFragment.class).onRefresh(home.<SmartRefreshLayout>findViewById(R.id.SRL_home));
        // Checked before settle: the refresh clears the list at once, before the reply comes.
        assertEquals(0, list.getAdapter().getItemCount());
        settle();
        // The reloaded list still honours the type and subject picked above.
        assertEquals(Collections.singletonList("五年级英语自然拼读公开课"), texts(list, R.id.tv_type_content));
    }

    /** On a strip narrower than its tabs, a tab picked before scrolling hands its selection to the next one picked. */
    @Test
    public void tabStripsKeepOneSelectionWhileScrolling() throws Exception {
        FragmentActivity home = launchHome(4);
        settle();
        // Runs the same check for the subject strip and for the type strip.
        for (int id : new int[]{R.id.rcv_home_subject, R.id.rcv_home_itemType}) {
            RecyclerView strip = home.findViewById(id);
            int last = strip.getAdapter().getItemCount() - 1;
            // Width set to twice the first tab's width, so only about two tabs fit and the last
            // one can be reached only by scrolling.
            strip.getLayoutParams().width = 2 * strip.getChildAt(0).getWidth();
            strip.requestLayout();
            shadowOf(getMainLooper()).idle();
            item(strip, 1).findViewById(R.id.tv_subject_item).performClick();
            settle();
            // item() scrolls to the position before the click, so picking the last tab scrolls tab
            // 1 away and its view can be recycled.
            item(strip, last).findViewById(R.id.tv_subject_item).performClick();
            settle();
            // Selection must follow the data, not the recycled views: only the last tab is
            // selected, and neither tab 1 nor the first tab keeps a mark.
            assertTrue(item(strip, last).findViewById(R.id.tv_subject_item).isSelected());
            assertFalse(item(strip, 1).findViewById(R.id.tv_subject_item).isSelected());
            assertFalse(item(strip, 0).findViewById(R.id.tv_subject_item).isSelected());
        }
    }

    /** A catalogue row rebound to a course without dates shows no time, not the time of the course it showed before. */
    @Test
    public void courseRowWithoutDatesShowsNoTime() {
        List<ClassListResponse2.ListBeanX.ListBean> courses = new ArrayList<>();
        courses.add(new Gson().fromJson("{\"course\":{\"startDate\":\"2024-03-01 09:00:00\",\"endTime\":\"2024-04-30 10:30:00\","
                + "\"startTime\":\"2024-03-01 10:30:00\",\"classHour\":20}}", ClassListResponse2.ListBeanX.ListBean.class));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new HomeClassAdapter(app, courses));
        // Gives the unattached list a 1080×1920 frame; layout then measures at that size so the
        // row exists.
        list.layout(0, 0, 1080, 1920);
        layout(list);
        // The expected text takes month and day from startDate and endTime (3月1日, 4月30日), 09:00
        // from startDate, 10:30 which both startTime and endTime carry, and 共20节 from classHour
        // 20.
        assertEquals("3月1日-4月30日，09:00-10:30， 共20节", text(list.getChildAt(0), R.id.tv_type_time));
        // An empty course replaces the first; notifying rebinds the same row view, so any text
        // left from the first course would still show.
        courses.set(0, new Gson().fromJson("{\"course\":{}}", ClassListResponse2.ListBeanX.ListBean.class));
        list.getAdapter().notifyDataSetChanged();
        layout(list);
        assertEquals("", text(list.getChildAt(0), R.id.tv_type_time));
    }

    @Test
    public void searchByKeyword() throws Exception {
        // The grade arrives as a string extra, not an int.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("grade", "4")).setup().get();
        EditText keyword = search.findViewById(R.id.et_search_home);
        // An empty keyword is refused with a toast before any request.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        keyword.setText("英语");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(Arrays.asList("五年级英语自然拼读公开课", "初中英语1对1辅导"),
                texts(search.<RecyclerView>findViewById(R.id.RCV), R.id.tv_type_content));
    }

    @Test
    public void courseDetailFromHomeRow() throws Exception {
        TestServer.logIn(app);
        // Grade 8 lists two courses, a 培优班 and a 1对1.
        FragmentActivity home = launchHome(8);
        settle();
        RecyclerView homeList = home.findViewById(R.id.RCV_home);
        assertEquals(Arrays.asList("八年级物理力学培优班", "初中英语1对1辅导"), texts(homeList, R.id.tv_type_content));

        // A 培优班 course: header, intro video, detail images, section tabs, share and call.
        View homeRow = homeList.getChildAt(0);
        homeRow.findViewById(R.id.ll_item_home).performClick();
        // Robolectric records the started intent but does not start it; the detail activity is
        // built from that intent by hand.
        CourseDetailActvity detail = Robolectric.buildActivity(CourseDetailActvity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView rows = detail.findViewById(R.id.RCV_detail);
        // Four rows: the header, the intro video and two detail images.
        assertEquals(4, rows.getAdapter().getItemCount());
        View header = item(rows, 0);
        assertEquals("培优班", text(header, R.id.tv_type_name));
        assertEquals("八年级物理力学培优班", text(header, R.id.tv_type_content));
        // Time and price must read the same here as in the home row that opened the screen.
        assertEquals(text(homeRow, R.id.tv_type_time), text(header, R.id.tv_type_time));
        assertEquals(text(homeRow, R.id.tv_price_class), text(header, R.id.tv_price_class));
        assertEquals("https://media.example/video/v1.m3u8",
                ((JCVideoPlayerStandard) item(rows, 1).findViewById(R.id.videoplayer1)).url);
        assertNotNull(item(rows, 2).findViewById(R.id.imgCourseDetail));
        assertNotNull(item(rows, 3).findViewById(R.id.imgCourseDetail));
        // Fetched again because scrolling to rows 1 to 3 may have recycled and rebound the
        // header's view.
        header = item(rows, 0);
        header.findViewById(R.id.tv_dagang).performClick();
        // A course with no outline shows a toast, yet its tab still becomes selected.
        assertEquals("暂无大纲", ShadowToast.getTextOfLatestToast());
        assertTrue(header.findViewById(R.id.tv_dagang).isSelected());
        // Reset so the count below sees only toasts from the teacher tab.
        ShadowToast.reset();
        header.findViewById(R.id.tv_laoshi).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(header.findViewById(R.id.tv_laoshi).isSelected());
        assertFalse(header.findViewById(R.id.tv_dagang).isSelected());

        detail.findViewById(R.id.imgShare).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picking WeChat closes the share popup whether or not sharing works; in the test it fails
        // with a toast.
        share.getContentView().findViewById(R.id.llWechat).performClick();
        assertFalse(share.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
        detail.findViewById(R.id.llKefu).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialler and places no call, so no call permission is
        // needed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getDataString());

        // A 1对1 course shows its spec tags; picking one shows its price and stock.
        homeList.getChildAt(1).findViewById(R.id.ll_item_home).performClick();
        detail = Robolectric.buildActivity(CourseDetailActvity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        rows = detail.findViewById(R.id.RCV_detail);
        // A 1对1 course shows only the header row.
        assertEquals(1, rows.getAdapter().getItemCount());
        header = item(rows, 0);
        TagFlowLayout specs = header.findViewById(R.id.rcvClass);
        assertEquals(View.VISIBLE, specs.getVisibility());
        assertEquals(2, specs.getChildCount());
        assertEquals("20课时", ((TextView) specs.getChildAt(1)).getText().toString());
        specs.getChildAt(1).performClick();
        // The price is "¥ " plus the spec's price as a double, so 5200 reads "¥ 5200.0".
        assertEquals("¥ 5200.0", text(header, R.id.tv_price_class));
        assertEquals("剩余 3", text(header, R.id.tv_repertory_class));
        // The header bound twice before its spec replies arrive keeps its specs tappable, then shows each once.
        rows.getAdapter().notifyDataSetChanged();
        layout(rows);
        rows.getAdapter().notifyDataSetChanged();
        layout(rows);
        ((TagFlowLayout) item(rows, 0).findViewById(R.id.rcvClass)).getChildAt(0).performClick();
        // Tapped before settle: tags set by an earlier bind must still respond, giving the first
        // spec's price.
        assertEquals("¥ 2800.0", text(item(rows, 0), R.id.tv_price_class));
        settle();
        // After the replies, still two tags, not one set per bind.
        assertEquals(2, ((TagFlowLayout) item(rows, 0).findViewById(R.id.rcvClass)).getChildCount());

        // Logged out, the 1对1 course opens with its spec tags.
        UserInfoBean.savaUserInfo(app, "");
        homeList.getChildAt(1).findViewById(R.id.ll_item_home).performClick();
        detail = Robolectric.buildActivity(CourseDetailActvity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(2, ((TagFlowLayout) item((RecyclerView) detail.findViewById(R.id.RCV_detail), 0).findViewById(R.id.rcvClass)).getChildCount());
    }

    @Test
    public void smsLogin() throws Exception {
        // A fresh number, so no code or user exists for it yet.
        String phone = newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both buttons check the phone before the code.
        login.findViewById(R.id.btLogin).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        login.findViewById(R.id.tvLoginVcode).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.etPhoneLogin)).setText(phone);
        login.findViewById(R.id.btLogin).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.tvLoginVcode).performClick();
        settle();
        // The code the server issued for this phone, as the user would read it from the SMS.
        String code = TestServer.get().lastCode(phone);
        assertNotNull(code);
        ((EditText) login.findViewById(R.id.etLoginVcode)).setText(code);
        login.findViewById(R.id.btLogin).performClick();
        settle();
        // Success opens HomeActivity, finishes the login screen and stores the server's user, uid
        // included.
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(phone, UserInfoBean.getUserInfo(app).getStudent().getPhone());
        assertEquals(TestServer.get().user(phone).getString("uid"), UserInfoBean.getUserInfo(app).getUid());
    }

    @Test
    public void meTabShowsUserAndLogsOutFromMeAndSettings() throws Exception {
        String phone = newPhone();
        UserInfoBean.savaUserInfo(app, TestServer.get().login(phone).toJSONString());
        FragmentActivity home = launchHome(4);
        home.findViewById(R.id.ll_me).performClick();
        shadowOf(getMainLooper()).idle();
        // The Me page shows the name and phone of the server's record for this number.
        assertEquals(TestServer.get().user(phone).getString("name"), text(home.getWindow().getDecorView(), R.id.tv_name_me));
        assertEquals(phone, text(home.getWindow().getDecorView(), R.id.tv_phone_me));
        home.findViewById(R.id.btExit1).performClick();
        // Logout asks first; confirm presses the dialog's positive button.
        confirm();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the stored user, so getUserInfo returns null.
        assertNull(UserInfoBean.getUserInfo(app));
        assertTrue(home.isFinishing());

        // Without a login, the Me tab sends the user to log in.
        home = launchHome(4);
        home.findViewById(R.id.ll_me).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Logout from Settings.
        UserInfoBean.savaUserInfo(app, TestServer.get().login(phone).toJSONString());
        // Settings is opened on its own, with a fresh login.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("系统设置", text(setting.getWindow().getDecorView(), R.id.tvTitle));
        setting.findViewById(R.id.btExit).performClick();
        confirm();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserInfoBean.getUserInfo(app));
        assertTrue(setting.isFinishing());
    }

    /** Rules of /login/check as the login screen shows them: codes belong to one phone, must match and are used once. */
    @Test
    public void loginCodeRules() throws Exception {
        String phone = newPhone(), other = newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhoneLogin)).setText(phone);
        login.findViewById(R.id.tvLoginVcode).performClick();
        settle();
        String code = TestServer.get().lastCode(phone);
        // A code of the same length that is sure to differ: the first digit becomes 9, or 0 if it
        // already is 9, e.g. 123456 gives 923456 and 987654 gives 087654.
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);

        // The right code under another phone fails, as does a wrong code under the right phone.
        assertEquals("验证码错误", tryLogin(login, other, code));
        assertEquals("验证码错误", tryLogin(login, phone, wrong));
        // Neither failure opens a screen or stores a user.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserInfoBean.getUserInfo(app));
        // The first correct try still succeeds after the failed ones.
        assertEquals("登录成功", tryLogin(login, phone, code));
        assertNotNull(shadowOf(login).getNextStartedActivity());

        // A fresh screen, since the first one finished on success; the same code is now refused
        // because it was already used.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("验证码错误", tryLogin(again, phone, code));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** A lost connection ends the login wait with a message. */
    @Test
    public void loginOffline() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Offline only after setup, so the screen is already built; from here every request throws
        // IOException.
        TestServer.goOffline();
        // The code is never checked, because the request fails first.
        assertEquals("请求失败，请稍后再试", tryLogin(login, newPhone(), "123456"));
    }

    // ---- helpers ----

    private FragmentActivity launchHome(int grade) {
        // A stored grade keeps the first-use grade popup (on a timer) from opening.
        SPUtils.WritInt(app, "grade", "grade", grade);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Idles until no request is pending and every reply, and the requests that replies start, has been handled. */
    private static void settle() throws Exception {
        // Quiet means OkHttp has no running and no queued call.
        Callable<Boolean> quiet = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dispatcher d = OkHttpUtils.getOkHttpClient().dispatcher();
                return d.runningCallsCount() == 0 && d.queuedCallsCount() == 0;
            }
        };
        // Repeated because handling a reply on the main looper can start new requests; the loop
        // ends only when the looper is idle and OkHttp is still quiet.
        do {
            TestServer.idleUntil(quiet);
            shadowOf(getMainLooper()).idle();
        } while (!quiet.call());
    }

    /**
     * Returns the first added fragment of the given type, and fails the test if there is none.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int icon(FragmentActivity activity, int id) {
        // Robolectric's shadow remembers which resource the drawable came from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out at its size and gives the texts of one view id, row by row. */
    private static List<String> texts(RecyclerView list, int id) {
        layout(list);
        List<String> result = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            result.add(text(list.getChildAt(i), id));
        }
        // Fails when the adapter has rows that were not laid out, i.e. some are off screen.
        assertEquals("every row is on screen", list.getAdapter().getItemCount(), result.size());
        return result;
    }

    /**
     * Returns the tab's text view itself, the view the tests click.
     */
    private static View row(RecyclerView list, String label) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_subject_item);
            if (label.equals(tv.getText().toString())) {
                return tv;
            }
        }
        throw new AssertionError("no tab " + label);
    }

    private static View item(RecyclerView list, int position) {
        // Scrolled into view first, since findViewHolderForAdapterPosition gives null for a row
        // that has no view.
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View view) {
        // Measures exactly at the current size and lays out at the current bounds, forcing a
        // layout pass now so rows for the adapter's latest state exist.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the positive button's effects, such as starting LoginActivity, have run.
        shadowOf(getMainLooper()).idle();
    }

    private static String tryLogin(LoginActivity login, String phone, String code) throws Exception {
        ((EditText) login.findViewById(R.id.etPhoneLogin)).setText(phone);
        ((EditText) login.findViewById(R.id.etLoginVcode)).setText(code);
        // Reset so the result is this attempt's toast, or null if it showed none.
        ShadowToast.reset();
        login.findViewById(R.id.btLogin).performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Counts newPhone calls in this JVM; it is static, so the count carries across tests.
     */
    private static int phones;

    /** A phone number no other test uses, so its user starts clean. */
    private static String newPhone() {
        // Microseconds from System.nanoTime plus the counter, kept to 7 digits and zero-padded
        // after 1370: nanoTime 123456789012345 with counter 0 gives 6789012, so "13706789012". The
        // counter separates two calls in the same microsecond.
        return "1370" + String.format("%07d", (System.nanoTime() / 1000 + phones++) % 10000000);
    }
}
