/*
 * Stand-in for the Tencent iLive SDK's ILiveRoomManager: the live room that this user is in. Like
 * the SDK, every call answers on the main thread, later: joining needs a login, and quitting and
 * sending need a room. There is no service here, so a message sent to the room goes nowhere and is
 * not echoed back.
 */
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveRoomManager {
    public static final String MODULE = "ILiveSDK";
    public static final int ERR_NOT_LOGIN = 8006;
    public static final int ERR_NOT_IN_ROOM = 8007;

    private static ILiveRoomManager instance;
    private boolean enterRoom;
    private int roomId;

    public static ILiveRoomManager getInstance() {
        if (instance == null) {
            instance = new ILiveRoomManager();
        }
        return instance;
    }

    public int joinRoom(final int roomId, ILiveRoomOption option, final ILiveCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!ILiveLoginManager.getInstance().isLogin()) {
                    callBack.onError(MODULE, ERR_NOT_LOGIN, "not logged in");
                    return;
                }
                ILiveRoomManager.this.roomId = roomId;
                enterRoom = true;
                callBack.onSuccess(0);
            }
        });
        return 0;
    }

    public int quitRoom(final ILiveCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!enterRoom) {
                    callBack.onError(MODULE, ERR_NOT_IN_ROOM, "not in a room");
                    return;
                }
                leave();
                callBack.onSuccess(0);
            }
        });
        return 0;
    }

    public boolean isEnterRoom() {
        return enterRoom;
    }

    /** Sends to the room's group; on success the message carries this user as sender. */
    public int sendGroupMessage(final TIMMessage message, final ILiveCallBack<TIMMessage> callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!enterRoom) {
                    callBack.onError(MODULE, ERR_NOT_IN_ROOM, "not in a room");
                    return;
                }
                message.setSender(ILiveLoginManager.getInstance().getMyUserId());
                message.setConversation(new TIMConversation(TIMConversationType.Group, String.valueOf(roomId)));
                callBack.onSuccess(message);
            }
        });
        return 0;
    }

    void leave() {
        enterRoom = false;
        roomId = 0;
    }
}
