/*
 * Joins the current user to a live classroom room as a guest, sends group and one-to-one custom
 * commands, and turns incoming room messages into calls on a LiveView. The constructor subscribes
 * to the MessageEvent singleton, so every message it publishes reaches update, which routes text,
 * custom-command and other messages to separate handlers; onDestory must be called to end the
 * subscription. Joining, taking the video role and leaving it each finish by broadcasting a
 * numeric command to the room's group. Chat content is rebuilt from JSON command parameters or
 * message elements, mapping 1-based face indexes onto the classic emoji name list.
 */
package com.thesis.mentor.live.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import bang.lib.utils.LogUtils;
import bang.lib.utils.SPUtils;
import bang.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.core.ILiveLog;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.livesdk.ILVChangeRoleRes;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;
import com.tencent.livesdk.ILVText;
import com.thesis.mentor.emotion.utils.EmotionUtils;
import com.thesis.mentor.live.CurLiveInfo;
import com.thesis.mentor.live.MySelfInfo;
import com.thesis.mentor.live.model.CustomerMessageBean;
import com.thesis.mentor.live.model.ElemBeanResponse;
import com.thesis.mentor.live.viewinface.LiveView;
import com.thesis.mentor.live.viewinface.MessageEvent;
import com.thesis.mentor.me.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 直播间
 */
public class LiveHelper  extends Presenter implements  ILiveRoomOption.onRoomDisconnectListener, Observer {

    private final String TAG = "LiveHelper";
    private String name1="学生";
    /**
     * Every callback in the join path and in handleCustomMsg checks this for null before using it.
     */
    private LiveView mLiveView;
    /**
     * Group id used as the destination of the up and down video broadcasts and to filter incoming
     * group messages in processOtherMsg; joinRoom takes its own int room number instead.
     */
    private String roomId="";
    private String token="";
    public Context context;

    public LiveHelper(Context context, LiveView liveView, String roomId, String token) {
        this.roomId=roomId;
        this.token=token;
        // Used for toasts, the bgp preference and the stored user info.
        this.context = context;
        this.mLiveView = liveView;
        // Registration happens at construction, whether or not the room is joined, and lasts until
        // onDestory removes it.
        MessageEvent.getInstance().addObserver(this);
    }


    /******************************************
     * 进房间流程
     *
     */

    public void joinRoom( String hostId,
                                  final int roomId, String authBuffer) {
        LogUtils.e("lllllllll",roomId+"");
        // A stored int of 1 under the bgp preference selects the branch that attaches authBuffer
        // as bytes; any other value joins without an auth buffer, with otherwise identical
        // options.
        if (SPUtils.ReadInt(context,"bgp","bgp") ==1){
            // Joins as a guest with camera and mic off and rendering left to the SDK; disconnect
            // events go to onRoomDisconnect, which does nothing.
            ILVLiveRoomOption memberOption = new ILVLiveRoomOption("")
                    .authBuffer(authBuffer.getBytes())
                    .authBits(CommonConstants.Const_Auth_Host)
                    .controlRole("Guest")
                    .roomDisconnectListener(this)
                    .videoMode(0)
                    .authBits(170L)
                    .videoRecvMode(1)
                    .autoRender(true)
                    .autoCamera(false)
                    .autoMic(false);
            ILVLiveManager.getInstance().joinRoom(roomId, memberOption, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {  //加入房间成功后调用
                    ILiveLog.e(TAG, "ILVB-Suixinbo|startEnterRoom->join room success");
                    // roomId here is the int parameter, which shadows the String field; command 1
                    // is sent to the group named by that number before the view hears that entry
                    // succeeded, and with no view nothing is sent.
                    if (mLiveView != null) {
                        //告诉用户列表 成员加入直播间，开始直播
                        sendGroupCmd(1, "", roomId+"");
                        mLiveView.enterRoomComplete(0, true);
                        return;
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // Any join failure is shown as the teacher not yet being in the room, and the
                    // view is told to leave with status 0.
                    Toast.makeText(context,  "老师还未进入教室", Toast.LENGTH_SHORT).show();
                    LogUtils.e("jionRoomError", module + "|join fail " + errMsg+"///"+errCode);
                    if (mLiveView != null)
                        mLiveView.quiteRoomComplete(0, true, null);

                }
            });

        }else {
            ILVLiveRoomOption memberOption = new ILVLiveRoomOption("")
                    .authBits(CommonConstants.Const_Auth_Host)
                    .controlRole("Guest")
                    .roomDisconnectListener(this)
                    .videoMode(0)
                    .authBits(170L)
                    .videoRecvMode(1)
                    .autoRender(true)
                    .autoCamera(false)
                    .autoMic(false);

            ILVLiveManager.getInstance().joinRoom(roomId, memberOption, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {  //加入房间成功后调用
                    ILiveLog.e(TAG, "ILVB-Suixinbo|startEnterRoom->join room success");
                    // Same success handling as the bgp branch: announce with command 1, then
                    // report entry to the view.
                    if (mLiveView != null) {
                        //告诉用户列表 成员加入直播间，开始直播
                        sendGroupCmd(1, "", roomId+"");
                        mLiveView.enterRoomComplete(0, true);
                        return;
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Toast.makeText(context, "老师还未进入教室", Toast.LENGTH_SHORT).show();
                    LogUtils.e("jionRoomError", module + "|join fail " + errMsg+"///"+errCode);
                    if (mLiveView != null)
                        mLiveView.quiteRoomComplete(0, true, null);

                }
            });

        }





    }

    /**
     * 检测进房间是否成功
     **/
    private void checkEnterReturn(int iRet) {
        // Zero means success and does nothing.
        if (0 != iRet) {
            ILiveLog.d(TAG, "ILVB-Suixinbo|checkEnterReturn->enter room failed:" + iRet);
            // For code 8010 the room is left first, and the view is notified with the current
            // identity status whether the quit succeeds or fails.
            if (8010 == iRet) {
                ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (mLiveView != null)
                            mLiveView.quiteRoomComplete(MySelfInfo.getInstance().getIdStatus(), true, null);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        if (mLiveView != null)
                            mLiveView.quiteRoomComplete(MySelfInfo.getInstance().getIdStatus(), true, null);

                    }
                });
                return;
            }
            // Any other non-zero code notifies the view at once without quitting.
            if (mLiveView != null)
                mLiveView.quiteRoomComplete(MySelfInfo.getInstance().getIdStatus(), true, null);

        }
    }


    @Override
    public void onRoomDisconnect(int errCode, String errMsg) {

    }

    public void quitLiveRoom(int roomID) {
        ILVLiveManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Only a successful quit resets the current request count to 0; a failure is
                // logged and leaves the count as it was.
                LogUtils.e("quitLiveRoom", "quitLiveRoomSuccess");
                CurLiveInfo.setCurrentRequestCount(0);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e("quitLiveRoom", module + "---" + errCode + "---" + errMsg);
            }
        });
    }


    /************************互动消息******************/

    /**
     * 发送群组自定义消息
     *
     * @param cmd
     * @param text
     * @return sendCustomCmd 的返回值
     */
    public int sendGroupCmd(int cmd, String text, String chatId) {
        // chatId is the group id; text travels as the command parameter, which receivers may parse
        // as JSON chat content.
        ILVCustomCmd customCmd = new ILVCustomCmd();
        customCmd.setCmd(cmd);
        customCmd.setDestId(chatId);
        customCmd.setParam(text);
        customCmd.setType(ILVText.ILVTextType.eGroupMsg);
        return sendCmd(customCmd);
    }

    /**
     * Same as sendGroupCmd but addressed to one user id as a one-to-one message.
     */
    public int sendC2CCmd(int cmd, String text, String id) {
        ILVCustomCmd customCmd = new ILVCustomCmd();
        customCmd.setDestId(id);
        customCmd.setCmd(cmd);
        customCmd.setParam(text);
        customCmd.setType(ILVText.ILVTextType.eC2CMsg);
        return sendCmd(customCmd);
    }

    private int sendCmd(ILVCustomCmd cmd) {
        // Both callbacks ignore the asynchronous outcome, so callers see only the value that
        // sendCustomCmd returns synchronously.
        return ILVLiveManager.getInstance().sendCustomCmd(cmd, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /**
     * 消息监听
     */
    @Override
    public void update(Observable observable, Object data) {
        // Assumes every notification carries an SxbMsgInfo; message types other than the three
        // handled below are ignored.
        MessageEvent.SxbMsgInfo msgInfo = (MessageEvent.SxbMsgInfo) data;
        switch (msgInfo.msgType) {
            case MessageEvent.MSGTYPE_TEXT://文本消息
                processTextMsg(msgInfo);
                LogUtils.e("ObservableMSGTYPE_TEXT",msgInfo.msgType+"------MSGTYPE_TEXT");
                break;
            case MessageEvent.MSGTYPE_CMD://自定义消息
                LogUtils.e("ObservableMSGTYPE_CMD",msgInfo.msgType+"------MSGTYPE_CMD");
                processCmdMsg(msgInfo);
                break;
            case MessageEvent.MSGTYPE_OTHER:
                LogUtils.e("ObservableMSGTYPE_OTHER",msgInfo.msgType+"------MSGTYPE_OTHER");
                processOtherMsg(msgInfo);

                break;

            default:
                break;
        }
    }

    private void processTextMsg(MessageEvent.SxbMsgInfo msgInfo) {

        // The view always receives the sender id with type 1; the nickname, when present, appears
        // only in the log line.
        if (msgInfo.data != null) {//纯文本消息
            ILVText text = (ILVText) msgInfo.data;
            String name = msgInfo.senderId;
            if (msgInfo.profile != null && !TextUtils.isEmpty(msgInfo.profile.getNickName())) {
                name = msgInfo.profile.getNickName();
            }
            if (mLiveView != null) {
                mLiveView.refreshText(text.getText(), 1, msgInfo.senderId);
            }
            LogUtils.e("lllhhhfff",text.getText()+"|||||"+name);
        }
    }


    /**
     * 自定义消息
     *
     * @param msgInfo
     */
    private void processCmdMsg(MessageEvent.SxbMsgInfo msgInfo) {

        if (msgInfo.data != null && msgInfo.data instanceof ILVCustomCmd) {
            ILVCustomCmd cmd = (ILVCustomCmd) msgInfo.data;
            String name = msgInfo.senderId;
            if (msgInfo.profile != null && !TextUtils.isEmpty(msgInfo.profile.getNickName())) {
                name = msgInfo.profile.getNickName();
            }
            LogUtils.e("Observable",cmd.getCmd()+"");
            // Every custom command is dispatched first; after that its parameter may also be shown
            // as chat content.
            handleCustomMsg(cmd.getCmd(), cmd.getParam(), msgInfo.senderId, name);



            StringBuilder stringBuilder = new StringBuilder();
            List<String> emotionNames = new ArrayList<>();
            // Face values are 1-based positions in this list, which follows the key-set iteration
            // order of the classic emoji map.
            for (String emojiName: EmotionUtils.getEmojiMap(EmotionUtils.EMOTION_CLASSIC_TYPE).keySet()) {
                emotionNames.add(emojiName);
            }
            // 命令的参数不是 JSON 对象时（如 2050 的学生 id）不是聊天内容
            if (cmd.getParam() == null || !cmd.getParam().trim().startsWith("{")) {
                return;
            }
            Gson gson = new Gson();
            // The same parameter is parsed twice: Gson reads the contents list and fastjson reads
            // the type and url fields.
            CustomerMessageBean customerMessageBean = gson.fromJson(cmd.getParam(), CustomerMessageBean.class);
            JSONObject jsonObject = JSON.parseObject(cmd.getParam());
            // 命令消息的参数可能为空，此时没有可显示的内容
            if (jsonObject == null || customerMessageBean == null) {
                return;
            }
            jsonObject.get("url");
            // An image message shows only its url, with view type -1, and skips the contents list.
            if ("image".equals(jsonObject.get("type"))){
                stringBuilder.append(jsonObject.get("url"));
                mLiveView.refreshText(stringBuilder.toString(),-1,msgInfo.senderId);
                LogUtils.e("imageTest",stringBuilder.toString());
            }else {

                // Text parts append their value; a face part with value 3 appends
                // emotionNames.get(2), the third name; parts of any other type are skipped. An
                // empty contents list shows nothing.
                if ( customerMessageBean.getContents().size()>0){
                    for (int i = 0; i <customerMessageBean.getContents().size() ; i++) {

                        if (customerMessageBean.getContents().get(i).getType().equals("text")){
                            stringBuilder.append(customerMessageBean.getContents().get(i).getValue());
                        }else  if (customerMessageBean.getContents().get(i).getType().equals("face")){//表情
                            int  index=Integer.parseInt(customerMessageBean.getContents().get(i).getValue());
                            stringBuilder.append(emotionNames.get(index-1));
                        }
                    }

                    LogUtils.e("Observable",stringBuilder.toString());
                    mLiveView.refreshText(stringBuilder.toString(), 2, msgInfo.senderId);
                }

            }
        } else {
            LogUtils.e("showInviteDialog", "info.data = null");
        }

    }

    private void processOtherMsg(MessageEvent.SxbMsgInfo msgInfo) {
        if (msgInfo.data != null) {

            TIMMessage currMsg = (TIMMessage) msgInfo.data;
            // Only group messages addressed to another room are dropped; non-group messages and
            // group messages for this room go on to be rendered.
            if (currMsg != null&&currMsg.getConversation()!=null
                    && currMsg.getConversation().getPeer()!=null
                    && currMsg.getConversation().getType() == TIMConversationType.Group
                    && !roomId.equals(currMsg.getConversation().getPeer())) {
                //不是当前直播间的消息，丢弃掉
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                List<String> emotionNames = new ArrayList<>();
                for (String emojiName: EmotionUtils.getEmojiMap(EmotionUtils.EMOTION_CLASSIC_TYPE).keySet()) {
                    emotionNames.add(emojiName);
                }
                TIMElemType type=null;
                if (currMsg.getElementCount() > 0) {

                    for (int i = 0; i < currMsg.getElementCount(); i++) {
                        if (currMsg.getElement(i) != null) {
                            TIMElem elem =  currMsg.getElement(i);//获取消息元素

                            type = elem.getType();
                            // Each element is serialized with fastjson and read back through Gson
                            // to get a face index; a non-zero index n appends the nth emoji name,
                            // so index 1 gives the first.
                            ElemBeanResponse elemBeanResponse=new Gson().fromJson(JSON.toJSONString(elem), ElemBeanResponse.class);
                            if (elemBeanResponse.getIndex()!=0){
                                stringBuilder.append(emotionNames.get(elemBeanResponse.getIndex()-1));
                                LogUtils.e("stringBuilder.toString()",stringBuilder.toString());
                            }

                            LogUtils.e("processOtherMsg111",JSON.toJSONString(elem)+"/////"+type+"|||||");
                        }
                    }
                    // type holds the last non-null element's type, so a message ending in a
                    // group-system or custom element shows nothing even if earlier elements
                    // produced text.
                    if (type.toString().equals("GroupSystem")||type.toString().equals("Custom")){

                    }else {
                        LogUtils.e("processOtherMsg","" + stringBuilder.toString());
                        mLiveView.refreshText(stringBuilder.toString(), 2, msgInfo.senderId);
                    }

                }

            }
        }

    }


    /**
     * Maps a command number to a LiveView call; id is the sender and name is the nickname or,
     * failing that, the sender id. Numbers without a case, including 2051 and 2053 that this class
     * broadcasts, do nothing here.
     */
    private void handleCustomMsg(int action, String param, String id, String name) {
        if (mLiveView != null) {
            LogUtils.e("downMemberVideo", action + "");
            switch (action) {

                case 1://成员加入
                    mLiveView.memberJoin(id, name);
                    break;

                case 2://老师下课，退出教室
                    mLiveView.forceQuitRoom("");
                    break;
                case 3://点赞
                    mLiveView.refreshThumbUp();
                    break;
                case 5:
                    mLiveView.hostBack(id, name);
                    break;

                case 1800:
                    mLiveView.linkRoomReq( id,  name);

                    break;
                case 1801:
                    // For 1801 the command parameter is passed on in place of the nickname.
                    mLiveView.linkRoomAccept(id, param);
                    break;
                case 6://取消连麦
                    mLiveView.cancelInviteView("0");
                    break;
                case 2049://邀请其上麦_请求

                    LogUtils.e("showInviteDialog","showInviteDialog");
                    mLiveView.showInviteDialog();

                    break;
                case 2050://邀请其上麦_同意
                    LogUtils.e("downMemberVideo666",action+"///"+param+"///"+id+"///"+name+"///"+MySelfInfo.getInstance().getId()+"///"+UserInfoBean.getUserInfo(context).getStudent().getId());

                    // param is compared with the local user's id, so only the member it names
                    // closes its invite view.
                    if (param.equals(MySelfInfo.getInstance().getId())){//这个id是用户列表的id，
                        mLiveView.cancelInviteView("0");
                    }

                    break;

                case 2057://取消邀请
                    mLiveView.hideInviteDialog();
                    break;

                default:
                    break;
            }
        }
    }
    /******************************************
     * 加入连麦
     */

    public void upMemberVideo(final ImageView imageView) {
        if (!ILiveRoomManager.getInstance().isEnterRoom()) {
        }
        // Requests the video role under the role name user; on success shows the given view, sets
        // identity status 2 and broadcasts 2051 to the room group. Failures are only logged,
        // leaving the status and the view unchanged.
        ILVLiveManager.getInstance().upToVideoMember("user", false, true, new ILiveCallBack<ILVChangeRoleRes>() {
            @Override
            public void onSuccess(ILVChangeRoleRes data) {
                imageView.setVisibility(View.VISIBLE);
                ToastUtils.showToast(context,"连麦成功");


                LogUtils.e("upToVideoMember","upToVideoMember");
                MySelfInfo.getInstance().setIdStatus(2);
                // 通知所有人已上麦
                sendGroupCmd(2051, "", roomId+"");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e("upToVideoMemberonError",module+errMsg+errMsg);
            }
        });
    }

    /******************
     * 下麦
     */

    public void downMemberVideo(final ImageView imageView) {
        if (!ILiveRoomManager.getInstance().isEnterRoom()) {
        }
        // Mirror of upMemberVideo: on success hides the view, resets identity status to 0 and
        // broadcasts 2053; failures are only logged.
        ILVLiveManager.getInstance().downToNorMember("user", new ILiveCallBack<ILVChangeRoleRes>() {
            @Override
            public void onSuccess(ILVChangeRoleRes data) {
                imageView.setVisibility( View.GONE );

                LogUtils.e("downMemberVideo",data.getMicRes()+"");
                ToastUtils.showToast(context,"下麦成功");
                MySelfInfo.getInstance().setIdStatus(0);
                sendGroupCmd(2053, "", roomId+"");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e("downMemberVideo",module+errCode+errMsg);
            }
        });
    }
    @Override
    public void onDestory() {
        // Removes the subscription made in the constructor; without this call MessageEvent keeps
        // this helper and its view reachable and goes on delivering messages to it.
        MessageEvent.getInstance().deleteObserver(this);
    }

}
