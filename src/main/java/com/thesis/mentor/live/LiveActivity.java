/*
 * The live classroom. The lesson screens start it after the SDK login, with the extras roomId
 * (int), hostId, token and authBuffer. It joins the room through LiveHelper; once in, it sends a
 * heartbeat to the live server every few seconds. Chat lines (refreshText) go into a list, and
 * the chat input is EmotionMainFragment. The teacher's commands arrive through LiveView: class over
 * leaves the room, a mic invitation asks the student, and a cancel takes the student off the mic.
 * Leaving (back, class over, or a failed join) stops the heartbeat, quits the SDK room, tells the
 * server and finishes.
 */
package com.thesis.mentor.live;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bang.lib.base.INetListener;
import bang.lib.utils.ToastUtils;

import com.thesis.mentor.R;
import com.thesis.mentor.emotion.fragment.EmotionMainFragment;
import com.thesis.mentor.emotion.utils.EmotionUtils;
import com.thesis.mentor.emotion.utils.GlobalOnItemClickManagerUtils;
import com.thesis.mentor.emotion.utils.SpanStringUtils;
import com.thesis.mentor.live.helper.LiveHelper;
import com.thesis.mentor.live.viewinface.LiveView;
import com.thesis.mentor.mycourses.MycoursePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * hideListner closes the emoji panel when this activity is called through hideEmotionBoard.
 */
public class LiveActivity extends FragmentActivity implements LiveView, INetListener, GlobalOnItemClickManagerUtils.hideEmotionBoard {
    /**
     * 心跳间隔
     */
    private static final int HEARTBEAT_TIME = 10 * 1000;

    private TextView tv_state_live;
    private ImageView img_mic_live;
    private ListView lv_chat_live;

    /**
     * Read from the intent in onCreate; roomId falls back to 0 when the extra is missing.
     */
    private int roomId;
    private String hostId;
    private String token;
    private String authBuffer;

    private LiveHelper liveHelper;
    /**
     * Sends the heartbeat and the quit notice to the server.
     */
    private MycoursePresenter presenter;
    private EmotionMainFragment emotionMainFragment;
    private ArrayAdapter<String> chatAdapter;
    /**
     * Backing list of chatAdapter; refreshText appends to it and then notifies the adapter.
     */
    private List<String> chatList;
    /**
     * Kept so that hideInviteDialog can dismiss the latest invitation; each showInviteDialog
     * replaces it.
     */
    private AlertDialog inviteDialog;

    /**
     * Created on the main thread, so the heartbeat runs on it too.
     */
    private Handler handler = new Handler();
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.send_heartbeat(token, roomId + "", "0");
            // Reposts itself, so after one post it repeats every HEARTBEAT_TIME until
            // removeCallbacks runs: a beat at 0 s is followed by beats at 10 s, 20 s and so on.
            handler.postDelayed(this, HEARTBEAT_TIME);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        tv_state_live = (TextView) findViewById(R.id.tv_state_live);
        img_mic_live = (ImageView) findViewById(R.id.img_mic_live);
        lv_chat_live = (ListView) findViewById(R.id.lv_chat_live);

        roomId = getIntent().getIntExtra("roomId", 0);
        hostId = getIntent().getStringExtra("hostId");
        token = getIntent().getStringExtra("token");
        authBuffer = getIntent().getStringExtra("authBuffer");

        chatList = new ArrayList<>();
        chatAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, chatList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // 表情名显示为图片
                TextView textView = (TextView) super.getView(position, convertView, parent);
                // Rows are rebuilt from the stored plain string each time one is bound, so
                // chatList keeps emoji as their names.
                textView.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE,
                        LiveActivity.this, textView, getItem(position)));
                return textView;
            }
        };
        lv_chat_live.setAdapter(chatAdapter);

        emotionMainFragment = new EmotionMainFragment();
        // Added once here; onBackPressed and hideListner call into this instance.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_emotion_live, emotionMainFragment).commit();

        presenter = new MycoursePresenter(this, this);
        liveHelper = new LiveHelper(this, this, "" + roomId, token);
        // The outcome comes back through the LiveView callbacks: enterRoomComplete, or
        // quiteRoomComplete, which leaves the room.
        liveHelper.joinRoom(hostId, roomId, authBuffer);
    }

    /**
     * 停止心跳，退出直播间，通知后台，关闭页面
     */
    private void quitRoom() {
        // The heartbeat stops first, so no beat follows the quit notice.
        handler.removeCallbacks(heartbeatRunnable);
        liveHelper.quitLiveRoom(roomId);
        presenter.quitRoom(roomId + "", token);
        finish();
    }

    @Override
    public void onBackPressed() {
        // 表情面板打开时先收起面板
        if (emotionMainFragment.isInterceptBackPress()) {
            // This press only closes the panel; a second press leaves the room.
            return;
        }
        quitRoom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stopped here because the activity can be destroyed without quitRoom, and a pending
        // beat would otherwise keep reposting.
        handler.removeCallbacks(heartbeatRunnable);
        liveHelper.onDestory();
    }

    @Override
    public void hideListner() {
        // Called for its side effect; whether the panel was open does not matter here.
        emotionMainFragment.isInterceptBackPress();
    }

    @Override
    public void enterRoomComplete(int id_status, boolean succ) {
        // On failure nothing happens here, and the state text stays visible.
        if (succ) {
            tv_state_live.setVisibility(View.GONE);
            // post runs the first beat at once; later beats come from the runnable itself.
            handler.post(heartbeatRunnable);
        }
    }

    @Override
    public void quiteRoomComplete(int id_status, boolean succ, Object liveinfo) {
        // 进入失败（LiveHelper 已提示“老师还未进入教室”）
        quitRoom();
    }

    @Override
    public void refreshText(String text, int type, String senderId) {
        String name = senderId;
        // Empty sender ids and the user's own id both show as 我, while "hi" from sender t1 becomes
        // t1：hi.
        if (TextUtils.isEmpty(senderId) || senderId.equals(MySelfInfo.getInstance().getId())) {
            name = "我";
        }
        // Type -1 lines show their text after a 图片 label.
        if (type == -1) {
            chatList.add(name + "：图片 " + text);
        } else {
            chatList.add(name + "：" + text);
        }
        // Needed because chatList is changed directly, outside the adapter.
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void memberJoin(String id, String name) {

    }

    @Override
    public void forceQuitRoom(String msg) {
        // 老师下课
        ToastUtils.showToast(this, "老师已下课");
        quitRoom();
    }

    @Override
    public void refreshThumbUp() {

    }

    @Override
    public void hostBack(String id, String name) {

    }

    @Override
    public void linkRoomReq(String id, String name) {

    }

    @Override
    public void linkRoomAccept(String id, String param) {

    }

    @Override
    public void cancelInviteView(String id) {
        // 在麦上则下麦，否则只隐藏上麦标志
        if (MySelfInfo.getInstance().getIdStatus() == 2) {
            liveHelper.downMemberVideo(img_mic_live);
        } else {
            img_mic_live.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInviteDialog() {
        // The dialog cannot be cancelled, so the student must press one of the two buttons; 拒绝
        // only closes it.
        inviteDialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("老师邀请你上麦，是否同意？")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Agreeing goes on the mic through LiveHelper, which is handed the mic
                        // icon.
                        liveHelper.upMemberVideo(img_mic_live);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create();
        inviteDialog.show();
    }

    @Override
    public void hideInviteDialog() {
        // inviteDialog is null until the first invitation, and a dialog that is already closed is
        // skipped.
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
    }

    /**
     * All three callbacks do nothing, so replies that reach this listener leave the screen
     * unchanged.
     */
    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onFailure(String msg) {

    }
}
