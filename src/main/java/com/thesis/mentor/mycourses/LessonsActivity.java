/*
 * Shows the lessons of one course, whose id, title, time, teacher name and avatar arrive as Intent
 * extras, and lets the user act on a lesson according to its state. Every presenter result comes
 * back through onSuccess, which tells the results apart by response type. Entering a live lesson
 * is a chain: token and room, then enter room, then live signature, then SDK login, then
 * LiveActivity. token, roomId, lineType and hostID are set in the first step and read by the later
 * ones, so the steps must run in that order. A "bgp" preference flag stores the last line type,
 * and leaving a bgp line asks for a client restart.
 */
package com.thesis.mentor.mycourses;

import android.app.AlertDialog;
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
import bang.lib.utils.ToastUtils;
import bang.lib.view.DialogPop;
import bang.lib.view.RoundedImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.thesis.mentor.R;
import com.thesis.mentor.home.HomeActivity;
import com.thesis.mentor.live.CurLiveInfo;
import com.thesis.mentor.live.LiveActivity;
import com.thesis.mentor.live.MySelfInfo;
import com.thesis.mentor.live.viewinface.MessageEvent;
import com.thesis.mentor.mycourses.adapter.LessonsAdapter;
import com.thesis.mentor.mycourses.bean.EnterRoomResponse;
import com.thesis.mentor.mycourses.bean.GetLiveSignatureResponse;
import com.thesis.mentor.mycourses.bean.GetTokenAndRoomNumResponse;
import com.thesis.mentor.mycourses.bean.LessonsResponse;
import com.thesis.mentor.mycourses.bean.VideoPalyBackResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :课程列表
 */
public class LessonsActivity extends FragmentActivity implements OnRefreshListener, OnLoadmoreListener, INetListener, LessonsAdapter.MyItemOnClickListener {


    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null until that call.
     */
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.SRL1)
    SmartRefreshLayout SRL1;
    @BindView(R.id.RCV1)
    RecyclerView RCV1;
    @BindView(R.id.tv_title_lesson)
    TextView tv_title_lesson;
    @BindView(R.id.tv_time_lesson)
    TextView tv_time_lesson;
    @BindView(R.id.tv_name_lesson)
    TextView tv_name_lesson;
    @BindView(R.id.img_teacher_lesson)
    RoundedImageView img_teacher_lesson;
    /**
     * Sends requests whose results come back through onSuccess, onError and onFailure of this
     * activity.
     */
    private MycoursePresenter presenter;
    /**
     * The adapter is given this same list object, so it must be changed in place with clear and
     * addAll and never reassigned, or the adapter stops seeing updates.
     */
    private List<LessonsResponse.ListBean> listBeen;
    private LessonsAdapter adapter;
    private String title_lesson = "";
    private String time_lesson = "";
    private String name_lesson = "";
    /**
     * Replaced in init by the "course_id" extra, which is null when the extra is absent.
     */
    private String course_id = "0";
    private DialogPop dialogPop;
    private String token = "";
    private String sig = "";
    private String uid = "";
    /**
     * Set from GetTokenAndRoomNumResponse and sent again with the enter-room and signature
     * requests.
     */
    private String lineType;//线路类型
    private int roomId = 0;
    private String authBuffer;
    /**
     * Set to true only after a successful SDK login.
     */
    private boolean bLogin = false;
    private String hostID;//老师ID
    private String teacher_avatar = "";
    /**
     * Reused for every playback request and emptied after each response, so URLs from earlier
     * lessons do not pile up.
     */
    private ArrayList<String> urlList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessons);
        // Must run before init, because init writes to the bound views.
        ButterKnife.bind(this);
        // Registering here lets CloseActivityClass.exitClient close this screen along with the
        // others in the list.
        CloseActivityClass.activityList.add(this);
        init();
        clickItem();
    }

    private void init() {
        urlList = new ArrayList<>();
        dialogPop = new DialogPop(this);
        tvTitle.setText("课程");
        tvRight.setVisibility(View.GONE);
        SRL1.setOnRefreshListener(this);
        SRL1.setOnLoadmoreListener(this);
        Intent intent = getIntent();
        course_id = intent.getStringExtra("course_id");
        LogUtils.e("course_id", course_id);
        title_lesson = intent.getStringExtra("title_lesson");
        time_lesson = intent.getStringExtra("time_lesson");
        name_lesson = intent.getStringExtra("name_lesson");
        teacher_avatar = intent.getStringExtra("teacher_avatar");
        tv_title_lesson.setText(title_lesson);
        tv_time_lesson.setText(time_lesson);
        tv_name_lesson.setText(name_lesson);
        Glide.with(this).load(teacher_avatar).error(R.mipmap.icon).into(img_teacher_lesson);
        presenter = new MycoursePresenter(this, this);
        LogUtils.e("course_id", course_id);
        presenter.getLessons(course_id);
        listBeen = new ArrayList<>();
        adapter = new LessonsAdapter(this, listBeen, this);
        RCV1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RCV1.setAdapter(adapter);
    }

    private void clickItem() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonsActivity.this.finish();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clears the list first so the reloaded lessons replace the old ones instead of being
        // appended after them. The list shows empty until the new response arrives.
        listBeen.clear();
        presenter.getLessons(course_id);
        adapter.notifyDataSetChanged();
        // Closes the refresh header after 1500 ms, whether or not the response has arrived.
        refreshlayout.finishRefresh(1500);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Nothing more is requested here, so pulling up only shows the load-more indicator for
        // 1500 ms.
        refreshlayout.finishLoadmore(1500);
    }

    private void initLive() {
        // Runs on every room entry, just before the enter-room request, and passes fixed SDK
        // identifiers.
        ILiveSDK.getInstance().initSdk(getApplicationContext(), 1400044555, 18013);
        ILVLiveConfig liveConfig = new ILVLiveConfig();
        // Live messages from the room are sent to the MessageEvent singleton.
        liveConfig.setLiveMsgListener(MessageEvent.getInstance());
        ILVLiveManager.getInstance().init(liveConfig);
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof LessonsResponse) {
            listBeen.addAll(((LessonsResponse) response).getList());
            adapter.notifyDataSetChanged();
        } else if (response instanceof GetTokenAndRoomNumResponse) {
            lineType = ((GetTokenAndRoomNumResponse) response).getLineType();
            // Adding "" turns the token into a String; a null token becomes the text "null".
            token = ((GetTokenAndRoomNumResponse) response).getToken() + "";
            roomId = ((GetTokenAndRoomNumResponse) response).getRoomId();
            // CurLiveInfo keeps the room number and host id statically for the live screen that
            // opens later.
            CurLiveInfo.setRoomNum(roomId);
            LogUtils.e("roomIdRoomId", roomId + "");
            hostID = ((GetTokenAndRoomNumResponse) response).getMasterId();
            CurLiveInfo.setHostID(hostID);
            // Restart case. The saved flag is 1 and this room's line is not "bgp": the loading
            // dialog closes and the entry chain stops at the restart prompt. Example: flag 0 with
            // line "bgp" writes 1 and continues. Flag 1 with line "bgp" also continues. lineType
            // must not be null here.
            if (SPUtils.ReadInt(this, "bgp", "bgp") == 1
                    && !lineType.equals("bgp")) {
                dialogPop.dismiss();
                showRestartDialog();
            } else {
                if (lineType.equals("bgp")) {
                    // Saves the current line type, which the check above compares on the next
                    // entry.
                    SPUtils.WritInt(this, "bgp", "bgp", 1);
                } else {
                    SPUtils.WritInt(this, "bgp", "bgp", 0);
                }
                initLive();
                presenter.enterBackground(token, roomId + "", lineType);
            }

        } else if (response instanceof EnterRoomResponse) {
            // Step three: entering the room succeeded, so the stored token, lineType and roomId
            // are used to ask for the live signature.
            presenter.getLiveSignature(token, "0", lineType, roomId + "");
        } else if (response instanceof GetLiveSignatureResponse) {
            // The signature, user id and auth buffer are kept in fields because loginLive and the
            // LiveActivity launch read them.
            sig = ((GetLiveSignatureResponse) response).getData().getUserSig();
            uid = ((GetLiveSignatureResponse) response).getData().getUserId();
            authBuffer = ((GetLiveSignatureResponse) response).getData().getAuthBuffer() + "";
            MySelfInfo.getInstance().setId(((GetLiveSignatureResponse) response).getData().getUserId());
            loginLive();

        }else  if (response instanceof VideoPalyBackResponse){

            dialogPop.dismiss();
            // Collects each entry's sd_url in list order and opens the player with all of them. An
            // empty list only shows a toast.
            if (((VideoPalyBackResponse) response).getList().size()>0){
                for (int i=0;i<((VideoPalyBackResponse) response).getList().size();i++){
                    urlList.add(((VideoPalyBackResponse) response).getList().get(i).getSd_url());
                }

                startActivity(new Intent(LessonsActivity.this,VideoPlayBackActivity.class).putStringArrayListExtra("video",urlList));
            }else {
                ToastUtils.showToast(this,"当前没有回放");
            }

            urlList.clear();

        }
    }

    /**
     * 登录直播sdk
     */
    private void loginLive() {
        // Logs in with the uid and sig from the signature step. On success it opens LiveActivity
        // with roomId, hostId, token and authBuffer. A null hostID is sent as "null".
        ILiveLoginManager.getInstance().iLiveLogin(uid, sig, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                dialogPop.dismiss();
                bLogin = true;
                LogUtils.e("loginLive", data.toString());
                startActivity(new Intent(LessonsActivity.this, LiveActivity.class)
                        .putExtra("roomId", roomId).putExtra("hostId", hostID + "").putExtra("token", token)
                        .putExtra("authBuffer", authBuffer));
                LogUtils.e("roomIdRoomId", roomId + "");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e("loginLive", errCode + "///" + errMsg);
                // Dismissing here keeps the "entering classroom" dialog from staying on screen
                // after a failed login.
                dialogPop.dismiss();
                Toast.makeText(LessonsActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onError() {
        // Either error path closes any open loading dialog, so a failed request in the entry chain
        // or the playback request does not leave it showing.
        dialogPop.dismiss();
        ToastUtils.showToast(this, "服务器内部错误");
    }

    @Override
    public void onFailure(String msg) {
        dialogPop.dismiss();
        ToastUtils.showToast(this, msg);
    }

    private void showRestartDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("需要重新启动客户端以切换教室类型，是否立刻切换？");
        dialog.setCancelable(true);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resets the flag to 0 so that, after the restart, the check in onSuccess lets the
                // non-bgp room through.
                SPUtils.WritInt(LessonsActivity.this, "bgp", "bgp", 0);
                // Closes the activities in CloseActivityClass.activityList, starts HomeActivity as
                // the root of a new cleared task, then System.exit ends the process. Static state
                // such as CurLiveInfo starts empty on relaunch.
                CloseActivityClass.exitClient(LessonsActivity.this);
                Intent intent = new Intent(LessonsActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                System.exit(0);
            }
        });
        // Cancelling does nothing more, so the user stays on the list and the lesson is not
        // entered.
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
    }

    @Override
    public void onItemOnClick(String lesson_id, int state) {
        if (state == 1) {
            // The loading dialog stays open until a success, login or error path dismisses it.
            dialogPop.showDialog(R.layout.activity_lessons, "正在进入教室...");
            presenter.getTokenAndRoomNum(course_id, lesson_id);
        } else if (state == 2) {
            ToastUtils.showToast(this, "还未上课，请等待...");
        } else if (state == 3) {
            dialogPop.showDialog(R.layout.activity_lessons, "正在进入，请稍后...");
            presenter.getVideoPalyBack(lesson_id);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the live manager and logs out of the SDK with no callback when the screen is
        // destroyed.
        ILVLiveManager.getInstance().onDestory();
        ILiveLoginManager.getInstance().iLiveLogout(null);
        CloseActivityClass.activityList.remove(this);
    }
}
