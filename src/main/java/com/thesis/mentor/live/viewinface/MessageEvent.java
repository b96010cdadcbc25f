/*
 * The one listener the live SDK is given for room messages (the lesson screens pass getInstance()
 * to ILVLiveConfig.setLiveMsgListener). Each text, custom-command or other message is wrapped in
 * an SxbMsgInfo and handed to the observers, which is LiveHelper while a room is open.
 */
package com.thesis.mentor.live.viewinface;

import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVText;

import java.util.Observable;

public class MessageEvent extends Observable implements ILVLiveConfig.ILVLiveMsgListener {
    public static final int MSGTYPE_TEXT = 0;
    public static final int MSGTYPE_CMD = 1;
    public static final int MSGTYPE_OTHER = 2;

    /**
     * data is an ILVText (MSGTYPE_TEXT), an ILVCustomCmd (MSGTYPE_CMD) or a TIMMessage
     * (MSGTYPE_OTHER).
     */
    public static class SxbMsgInfo {
        public int msgType;
        public String senderId;
        public TIMUserProfile profile;
        public Object data;

        public SxbMsgInfo(int msgType, String senderId, TIMUserProfile profile, Object data) {
            this.msgType = msgType;
            this.senderId = senderId;
            this.profile = profile;
            this.data = data;
        }
    }

    private static MessageEvent instance;

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    @Override
    public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {
        notifyMsg(new SxbMsgInfo(MSGTYPE_TEXT, SenderId, userProfile, text));
    }

    @Override
    public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile) {
        notifyMsg(new SxbMsgInfo(MSGTYPE_CMD, id, userProfile, cmd));
    }

    @Override
    public void onNewOtherMsg(TIMMessage message) {
        notifyMsg(new SxbMsgInfo(MSGTYPE_OTHER, message.getSender(), null, message));
    }

    private void notifyMsg(SxbMsgInfo info) {
        setChanged();
        notifyObservers(info);
    }
}
