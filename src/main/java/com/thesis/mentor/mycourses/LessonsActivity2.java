/*
 * Lists the lessons of one course, sorts them by time into current, upcoming and finished groups,
 * and opens either a live class or a recorded playback when a lesson is tapped. Every server call
 * goes through MycoursePresenter, and onSuccess tells the replies apart by their response class.
 * Joining a live class is a chain in which each reply starts the next step: getTokenAndRoomNum,
 * then enterBackground, then getLiveSignature, then the SDK login, then LiveActivity. The adapters
 * hold the lesson lists themselves, so those lists are changed in place and followed by
 * notifyDataSetChanged.
 */
package com.thesis.mentor.mycourses;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bang.lib.base.INetListener;
import bang.lib.utils.CloseActivityClass;
import bang.lib.utils.LogUtils;
import bang.lib.utils.SPUtils;
import bang.lib.utils.TimeForMateUtils;
import bang.lib.utils.ToastUtils;
import bang.lib.view.DialogPop;
import bang.lib.view.RoundedImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.thesis.mentor.R;
import com.thesis.mentor.home.HomeActivity;
import com.thesis.mentor.live.CurLiveInfo;
import com.thesis.mentor.live.LiveActivity;
import com.thesis.mentor.live.MySelfInfo;
import com.thesis.mentor.live.viewinface.MessageEvent;
import com.thesis.mentor.mycourses.adapter.LessonsAdapter1;
import com.thesis.mentor.mycourses.adapter.LessonsAdapter2;
import com.thesis.mentor.mycourses.bean.CourseDetailResponse;
import com.thesis.mentor.mycourses.bean.EnterRoomResponse;
import com.thesis.mentor.mycourses.bean.GetLiveSignatureResponse;
import com.thesis.mentor.mycourses.bean.GetTokenAndRoomNumResponse;
import com.thesis.mentor.mycourses.bean.LessonsResponse;
import com.thesis.mentor.mycourses.bean.VideoPalyBackResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own network callback for the presenter and as the click listener for both lesson
 * adapters.
 */
public class LessonsActivity2 extends FragmentActivity
        implements OnRefreshListener, OnLoadmoreListener, INetListener, LessonsAdapter1.MyItemOnClickListener, LessonsAdapter2.MyItemOnClickListener1 {
    /**
     * 直播 SDK 的 AppId（占位值）
     */
    private static final int SDK_APP_ID = 0;
    /**
     * 直播 SDK 的账号类型（占位值）
     */
    private static final int SDK_ACCOUNT_TYPE = 0;

    @BindView(R.id.RCV1)
    RecyclerView RCV1;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv_title_lesson)
    TextView tv_title_lesson;
    @BindView(R.id.tv_time_lesson)
    TextView tv_time_lesson;
    @BindView(R.id.tv_name_lesson)
    TextView tv_name_lesson;
    @BindView(R.id.img_teacher_lesson)
    RoundedImageView img_teacher_lesson;

    private MycoursePresenter presenter;
    private LessonsAdapter1 adapter;
    private List<LessonsResponse.ListBean> listBeen;
    /**
     * This is the exact list object that adapter2 displays. The tab handlers refill it from
     * listBeened or listBeenFut and never replace it.
     */
    private List<LessonsResponse.ListBean> listBeenAll;
    /**
     * Lessons with state 1, meaning current. This list is shared by reference with adapter, which
     * feeds RCV1.
     */
    private List<LessonsResponse.ListBean> listBeenIng;
    /**
     * Lessons with state 3, meaning finished.
     */
    private List<LessonsResponse.ListBean> listBeened;
    /**
     * Lessons with state 2, meaning not yet started.
     */
    private List<LessonsResponse.ListBean> listBeenFut;
    private String course_id;
    private String title_lesson;
    private String time_lesson;
    private String name_lesson;
    private String lineType;
    /**
     * token, sig and uid start empty and are filled in by the token/room reply and the signature
     * reply, in that order.
     */
    private String token = "";
    private String sig = "";
    private String uid = "";
    private int roomId = 0;
    private boolean bLogin = false;
    private String hostID;
    private String teacher_avatar = "";
    private DialogPop dialogPop;
    /**
     * A value of 100 means the course header is fetched from the server. Any other value means it
     * is read from the intent extras.
     */
    private int type = 0;
    @BindView(R.id.RcvLessonsAll)
    RecyclerView RcvLessonsAll;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.textView2)
    TextView textView2;
    /**
     * 点击进入回放视频URL
     */
    private ArrayList<String> urlList;
    private LessonsAdapter2 adapter2;
    /**
     * 签名信息
     */
    private String authBuffer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessons1);
        // Binding must happen before init and clickItem, because both dereference the bound view
        // fields.
        ButterKnife.bind(this);
        CloseActivityClass.activityList.add(this);
        init();
        clickItem();
    }

    private void init() {
        presenter = new MycoursePresenter(this, this);
        listBeenAll = new ArrayList<>();
        listBeenIng = new ArrayList<>();
        listBeened = new ArrayList<>();
        listBeenFut = new ArrayList<>();
        urlList = new ArrayList<>();
        dialogPop = new DialogPop(this);
        tvTitle.setText("课程");
        tvRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        course_id = intent.getStringExtra("course_id");
        LogUtils.e("getCourseDetail", course_id);
        type = intent.getIntExtra("type", 0);
        // With type 100 the header fields stay empty until the CourseDetailResponse reply fills
        // them.
        if (type == 100) {
            presenter.getCourseDetail(course_id);
        } else {
            title_lesson = intent.getStringExtra("title_lesson");
            time_lesson = intent.getStringExtra("time_lesson");
            name_lesson = intent.getStringExtra("name_lesson");
            teacher_avatar = intent.getStringExtra("teacher_avatar");
            tv_title_lesson.setText(title_lesson);
            tv_time_lesson.setText(time_lesson);
            tv_name_lesson.setText(name_lesson);
            //头像
            Glide.with(this).load(teacher_avatar).error(R.mipmap.icon).into(img_teacher_lesson);
        }
        LogUtils.e("course_id", course_id);
        // Requested in both cases. The LessonsResponse reply fills the group lists below, which
        // the adapters already reference.
        presenter.getLessons(course_id);
        listBeen = new ArrayList<>();
        adapter = new LessonsAdapter1(this, listBeenIng, this);
        RCV1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RCV1.setAdapter(adapter);
        adapter2 = new LessonsAdapter2(this, listBeenAll, this);
        RcvLessonsAll.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RcvLessonsAll.setAdapter(adapter2);
    }

    private void clickItem() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView2.setTextColor(getResources().getColor(R.color.yellow));
                textView.setTextColor(getResources().getColor(R.color.color333333));
                tvImg1.setVisibility(View.VISIBLE);
                tvImg2.setVisibility(View.GONE);
                // Cleared and refilled in place because adapter2 keeps this list instance. The
                // finished tab makes tvImg1 visible, and the upcoming tab shows tvImg2.
                listBeenAll.clear();
                listBeenAll.addAll(listBeened);
                adapter2.notifyDataSetChanged();

            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView.setTextColor(getResources().getColor(R.color.yellow));
                textView2.setTextColor(getResources().getColor(R.color.color333333));
                tvImg1.setVisibility(View.GONE);
                tvImg2.setVisibility(View.VISIBLE);
                listBeenAll.clear();
                listBeenAll.addAll(listBeenFut);
                adapter2.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        listBeen.clear();
        // Asks for the lessons again. The notify call on the next line runs before the reply
        // arrives, so the list is actually redrawn by the notify calls in onSuccess.
        presenter.getLessons(course_id);
        adapter.notifyDataSetChanged();
        refreshlayout.finishLoadmore(1500);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Only closes the indicator after 1500 ms. No further page is requested.
        refreshlayout.finishRefresh(1500);
    }

    @BindView(R.id.tvImg1)
    TextView tvImg1;
    @BindView(R.id.tvImg2)
    TextView tvImg2;

    /**
     * Starts the SDK with the app id and account type, then registers the MessageEvent singleton
     * as the live message listener. It is called only from the token/room reply, and only in the
     * main process.
     */
    private void initLive() {
        // 初始化
        ILiveSDK.getInstance().initSdk(this.getApplicationContext(), SDK_APP_ID, SDK_ACCOUNT_TYPE);
        ILVLiveConfig liveSdkConfig = new ILVLiveConfig();
        liveSdkConfig.setLiveMsgListener(MessageEvent.getInstance());
        ILVLiveManager.getInstance().init(liveSdkConfig);

    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof LessonsResponse) {
            // Sorts each lesson by the current time. For a lesson from 10:00 to 11:00, the state
            // is 1 strictly between 9:30 and 13:00, 2 before 9:30, and 3 after 13:00. At exactly
            // 9:30 or 13:00 no branch matches, so the lesson is left out of every group.
            for (int i = 0; i < ((LessonsResponse) response).getList().size(); i++) {
                try {
                    LogUtils.e("getLessons", ((LessonsResponse) response).getList().size() + "");
                    // dateToStamp returns milliseconds as text. If parsing fails, the exception is
                    // caught for that lesson only, so the remaining lessons are still sorted.
                    long startTime = Long.parseLong(TimeForMateUtils.dateToStamp(((LessonsResponse) response).getList().get(i).getStart_time()));
                    long endTime = Long.parseLong(TimeForMateUtils.dateToStamp(((LessonsResponse) response).getList().get(i).getEnd_time()));
                    LogUtils.e("currentTimeMillis", System.currentTimeMillis() + "");
                    if (System.currentTimeMillis() > startTime - 30 * 60 * 1000 && System.currentTimeMillis() < endTime + 2 * 60 * 60 * 1000) {
                        ((LessonsResponse) response).getList().get(i).setState(1);
                        listBeenIng.add(((LessonsResponse) response).getList().get(i));
                        LogUtils.e("getLessons", listBeenIng.size() + "");
                    } else if (System.currentTimeMillis() < startTime - 30 * 60 * 1000) {
                        ((LessonsResponse) response).getList().get(i).setState(2);
                        listBeenFut.add(((LessonsResponse) response).getList().get(i));
                        LogUtils.e("getLessons", listBeenFut.size() + "");
                    } else if (System.currentTimeMillis() > endTime + 2 * 60 * 60 * 1000) {
                        ((LessonsResponse) response).getList().get(i).setState(3);
                        listBeened.add(((LessonsResponse) response).getList().get(i));
                        adapter2.notifyDataSetChanged();
                        LogUtils.e("getLessons", listBeened.size() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            adapter.notifyDataSetChanged();
            // listBeenAll starts out holding the finished lessons, which is the same set the
            // textView2 tab shows.
            listBeenAll.addAll(listBeened);
            adapter2.notifyDataSetChanged();
        } else if (response instanceof CourseDetailResponse) {
            // Only the first entry of the detail list is read, so the reply must contain at least
            // one entry.
            title_lesson = ((CourseDetailResponse) response).getList().get(0).getCourse_name();
            time_lesson = ((CourseDetailResponse) response).getList().get(0).getStart_date();
            name_lesson = ((CourseDetailResponse) response).getList().get(0).getTeacher_name();
            // Concatenating with "" always produces a non-null string. If the image load fails,
            // R.mipmap.icon is shown instead.
            teacher_avatar = "" + ((CourseDetailResponse) response).getList().get(0).getTeacher_avatar();
            tv_title_lesson.setText(title_lesson);
            tv_time_lesson.setText(time_lesson);
            tv_name_lesson.setText(name_lesson);
            Glide.with(this).load(teacher_avatar).error(R.mipmap.icon).into(img_teacher_lesson);
        } else if (response instanceof GetTokenAndRoomNumResponse) {
            // A null line type becomes "", so the equals calls below never run on null.
            if (((GetTokenAndRoomNumResponse) response).getLineType() != null) {
                lineType = ((GetTokenAndRoomNumResponse) response).getLineType();
            } else {
                lineType = "";
            }
            token = "" + ((GetTokenAndRoomNumResponse) response).getToken();
            roomId = ((GetTokenAndRoomNumResponse) response).getRoomId();
            // The room number and host id are also written into CurLiveInfo's shared state, and
            // the SDK login later reads them from these fields.
            CurLiveInfo.setRoomNum(roomId);
            LogUtils.e("roomIdRoomId", roomId + "");
            hostID = ((GetTokenAndRoomNumResponse) response).getMasterId();
            CurLiveInfo.setHostID(hostID);
            // If the saved flag says an earlier room used the bgp line and this room does not, the
            // chain stops here. The progress dialog closes and the restart dialog appears instead.
            if (SPUtils.ReadInt(this, "bgp", "bgp") == 1 && !lineType.equals("bgp")) {
                dialogPop.dismiss();
                showRestartDialog();
            } else {
                if (lineType.equals("bgp")) {
                    SPUtils.WritInt(this, "bgp", "bgp", 1);
                    // The bgp line sets the SDK channel mode before initLive runs, and stores flag
                    // 1 so that a later non-bgp room triggers the restart dialog.
                    ILiveSDK.getInstance().setChannelMode(CommonConstants.E_ChannelMode.E_ChannelIMRestAPI, "");
                } else {
                    SPUtils.WritInt(this, "bgp", "bgp", 0);
                }
                if (shouldInit()) {
                    initLive();
                }
                //进入房间集合成
                presenter.enterBackground(token, roomId + "", lineType);
            }
        } else if (response instanceof EnterRoomResponse) {
            //获取签名
            presenter.getLiveSignature(token, "0", lineType, roomId + "");
        } else if (response instanceof GetLiveSignatureResponse) {
            //登录集合成
            sig = ((GetLiveSignatureResponse) response).getData().getUserSig();
            uid = ((GetLiveSignatureResponse) response).getData().getUserId();
            MySelfInfo.getInstance().setId(((GetLiveSignatureResponse) response).getData().getUserId());
            LogUtils.e("MemberResponse", ((GetLiveSignatureResponse) response).getData().getUserId());
            // Concatenating with "" gives a non-null string, which loginLive passes to
            // LiveActivity.
            authBuffer = ((GetLiveSignatureResponse) response).getData().getAuthBuffer() + "";
            MySelfInfo.getInstance().setId(((GetLiveSignatureResponse) response).getData().getUserId());
            loginLive();
        } else if (response instanceof VideoPalyBackResponse) {
            dialogPop.dismiss();
            if (((VideoPalyBackResponse) response).getList().size() > 0) {
                for (int i = 0; i < ((VideoPalyBackResponse) response).getList().size(); i++) {
                    // Collects the sd_url of every entry in reply order and opens
                    // VideoPlayBackActivity with the list under the "video" extra.
                    urlList.add(((VideoPalyBackResponse) response).getList().get(i).getSd_url());
                }
                startActivity(new Intent(this, VideoPlayBackActivity.class).putStringArrayListExtra("video", urlList));
            } else {
                ToastUtils.showToast(this, "当前没有回放");
            }
            // Emptied after every playback reply, so the next tap starts with an empty list.
            urlList.clear();
        }
    }

    private void loginLive() {
        // Logs in with the uid and sig from the signature reply. On success it dismisses the
        // progress dialog and opens LiveActivity with the room id, host id, token and authBuffer.
        // On failure it dismisses the dialog and shows a toast.
        ILiveLoginManager.getInstance().iLiveLogin(uid, sig, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                dialogPop.dismiss();
                bLogin = true;
                LogUtils.e("loginLive", data.toString());
                startActivity(new Intent(LessonsActivity2.this, LiveActivity.class).putExtra("roomId",
                        roomId).putExtra("hostId", hostID + "").putExtra("token", token).putExtra("authBuffer", authBuffer));
                LogUtils.e("roomIdRoomId", roomId + "");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e("loginLive", errCode + "///" + errMsg);
                dialogPop.dismiss();
                Toast.makeText(LessonsActivity2.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onError() {
        // Both failure callbacks dismiss the progress dialog so the "entering" message does not
        // stay on screen after a failed request.
        dialogPop.dismiss();
        ToastUtils.showToast(this, "服务器内部错误");
    }

    @Override
    public void onFailure(String msg) {
        dialogPop.dismiss();
        ToastUtils.showToast(this, msg);
    }

    /**
     * Confirming resets the bgp flag to 0, calls exitClient, starts HomeActivity in a fresh
     * cleared task, and then ends the process with System.exit(0). Cancelling does nothing, and
     * the progress dialog has already been dismissed by the caller.
     */
    private void showRestartDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("需要重新启动客户端以切换教室类型，是否立刻切换？");
        dialog.setCancelable(true);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SPUtils.WritInt(LessonsActivity2.this, "bgp", "bgp", 0);
                CloseActivityClass.exitClient(LessonsActivity2.this);
                Intent intent = new Intent(LessonsActivity2.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                System.exit(0);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.show();
    }

    /**
     * 点击进入直播
     */
    @Override
    public void onItemOnClick(String lesson_id, int state) {
        // Called from adapter, which holds only current lessons, so state is not checked. The
        // progress dialog stays open until a reply or failure dismisses it.
        dialogPop.showDialog(R.layout.activity_lessons, "正在进入教室...");
        presenter.getTokenAndRoomNum(course_id, lesson_id);

    }

    /**
     * 点击进入回放
     */
    @Override
    public void onItemOnClick1(String lesson_id, int state) {
        // adapter2 holds only upcoming lessons (state 2) and finished lessons (state 3). Any other
        // state does nothing.
        if (state == 2) {
            ToastUtils.showToast(this, "还未上课，请等待...");
        } else if (state == 3) {
            dialogPop.showDialog(R.layout.activity_lessons, "正在进入，请稍后...");
            presenter.getVideoPalyBack(lesson_id);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not a live login took place. The logout is called with
        // no callback.
        ILVLiveManager.getInstance().onDestory();
        ILiveLoginManager.getInstance().iLiveLogout(null);
        CloseActivityClass.activityList.remove(this);
    }

    /**
     * 判断当前是否运行在应用主进程
     */
    private boolean shouldInit() {
        // Returns true only when a running process has both this pid and the package name. If this
        // process is not listed, the SDK setup in initLive is skipped.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
