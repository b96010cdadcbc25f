/*
 * Does the same lesson-list work as LessonsActivity with layout activity_lessons1, and has no
 * refresh layout bound. init requests the lessons but registers no refresh listeners, so the
 * list is loaded once. A live lesson goes through the same chain: token and room, enter room,
 * signature, SDK login, then LiveActivity. There is no restart prompt: the "bgp" flag is written
 * for each room but never compared before entering. onSuccess dispatches each presenter result by
 * type, and the fields filled in the first step feed the later steps.
 */
package com.thesis.mentor.mycourses;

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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.thesis.mentor.R;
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
public class LessonsActivity1 extends FragmentActivity implements OnRefreshListener, OnLoadmoreListener, INetListener, LessonsAdapter.MyItemOnClickListener {


    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null until that call.
     */
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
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
    private MycoursePresenter presenter;
    /**
     * The adapter keeps this exact list, so it is changed only in place through clear and addAll.
     */
    private List<LessonsResponse.ListBean> listBeen;
    private LessonsAdapter adapter;
    private String title_lesson = "";
    private String time_lesson = "";
    private String name_lesson = "";
    /**
     * Replaced in init by the "course_id" extra, which is null when that extra is missing.
     */
    private String course_id = "0";
    private DialogPop dialogPop;
    private String token = "";
    private String sig = "";
    private String uid = "";
    /**
     * Set by the token-and-room step, then read by the enter-room and signature requests.
     */
    private String lineType;//线路类型
    private int roomId = 0;
    private String authBuffer;
    private boolean bLogin = false;
    private String hostID;//老师ID
    private String teacher_avatar = "";
    /**
     * Reused across playback requests and cleared after each response.
     */
    private ArrayList<String> urlList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessons1);
        // Must run before init, which writes to the bound views.
        ButterKnife.bind(this);
        // Registering here lets CloseActivityClass close this screen together with the others it
        // holds.
        CloseActivityClass.activityList.add(this);
        init();
        clickItem();
    }

    private void init() {
        urlList = new ArrayList<>();
        dialogPop = new DialogPop(this);
        tvTitle.setText("课程");
        tvRight.setVisibility(View.GONE);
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
                LessonsActivity1.this.finish();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clears before refetching so the response replaces the list contents instead of adding to
        // them.
        listBeen.clear();
        presenter.getLessons(course_id);
        adapter.notifyDataSetChanged();
        refreshlayout.finishRefresh(1500);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Only closes the load-more indicator after 1500 ms; no further page is requested.
        refreshlayout.finishLoadmore(1500);
    }

    private void initLive() {
        // Runs before each room entry, with fixed SDK identifiers.
        ILiveSDK.getInstance().initSdk(getApplicationContext(), 1400044555, 18013);
        ILVLiveConfig liveConfig = new ILVLiveConfig();
        liveConfig.setLiveMsgListener(MessageEvent.getInstance());
        ILVLiveManager.getInstance().init(liveConfig);
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof LessonsResponse) {
            listBeen.addAll(((LessonsResponse) response).getList());
            adapter.notifyDataSetChanged();
        } else if (response instanceof GetTokenAndRoomNumResponse) {
            lineType =  ((GetTokenAndRoomNumResponse) response).getLineType();
            // Adding "" makes the token a String; a null token becomes "null".
            token = ((GetTokenAndRoomNumResponse) response).getToken() + "";
            roomId = ((GetTokenAndRoomNumResponse) response).getRoomId();
            // CurLiveInfo holds the room number and host id statically for LiveActivity.
            CurLiveInfo.setRoomNum(roomId);
            LogUtils.e("roomIdRoomId", roomId + "");
            hostID = ((GetTokenAndRoomNumResponse) response).getMasterId();
            CurLiveInfo.setHostID(hostID);
            // Records whether this room uses the "bgp" line: 1 for "bgp", otherwise 0. Entry
            // always continues. lineType must not be null.
            if (lineType.equals("bgp")) {
                SPUtils.WritInt(this, "bgp", "bgp", 1);
            } else {
                SPUtils.WritInt(this, "bgp", "bgp", 0);
            }

            initLive();
            presenter.enterBackground(token, roomId + "", lineType);

        } else if (response instanceof EnterRoomResponse) {
            // Third step: room entry succeeded, so the saved token, lineType and roomId are sent
            // to get the signature.
            presenter.getLiveSignature(token, "0", lineType, roomId + "");
        } else if (response instanceof GetLiveSignatureResponse) {
            // Kept in fields because loginLive and the LiveActivity launch read them after this
            // method returns.
            sig = ((GetLiveSignatureResponse) response).getData().getUserSig();
            uid = ((GetLiveSignatureResponse) response).getData().getUserId();
            authBuffer = ((GetLiveSignatureResponse) response).getData().getAuthBuffer() + "";
            MySelfInfo.getInstance().setId(((GetLiveSignatureResponse) response).getData().getUserId());
            loginLive();

        }else  if (response instanceof VideoPalyBackResponse){

            dialogPop.dismiss();
            // Adds every entry's sd_url in order and opens the player. An empty list only shows a
            // toast.
            if (((VideoPalyBackResponse) response).getList().size()>0){
                for (int i=0;i<((VideoPalyBackResponse) response).getList().size();i++){
                    urlList.add(((VideoPalyBackResponse) response).getList().get(i).getSd_url());
                }

                startActivity(new Intent(LessonsActivity1.this,VideoPlayBackActivity.class).putStringArrayListExtra("video",urlList));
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
        // Logs in with uid and sig. On success it opens LiveActivity with roomId, hostId, token
        // and authBuffer. On error the dialog closes and a toast is shown, without logging.
        ILiveLoginManager.getInstance().iLiveLogin(uid, sig, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                dialogPop.dismiss();
                bLogin = true;
                LogUtils.e("loginLive", data.toString());
                startActivity(new Intent(LessonsActivity1.this, LiveActivity.class)
                        .putExtra("roomId", roomId).putExtra("hostId", hostID + "").putExtra("token", token)
                        .putExtra("authBuffer", authBuffer));
                LogUtils.e("roomIdRoomId", roomId + "");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                dialogPop.dismiss();
                Toast.makeText(LessonsActivity1.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onError() {
        // Both error paths close the loading dialog so a failed request does not leave it showing.
        dialogPop.dismiss();
        ToastUtils.showToast(this, "服务器内部错误");
    }

    @Override
    public void onFailure(String msg) {
        dialogPop.dismiss();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onItemOnClick(String lesson_id, int state) {
        if (state == 1) {
            // The dialog stays up until a success, login or error path dismisses it.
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
        // Destroys the live manager and logs out of the SDK, passing no callback.
        ILVLiveManager.getInstance().onDestory();
        ILiveLoginManager.getInstance().iLiveLogout(null);
        CloseActivityClass.activityList.remove(this);
    }
}
