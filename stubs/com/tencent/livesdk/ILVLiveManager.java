/*
 * Stand-in for the Tencent live SDK's ILVLiveManager: joins and leaves the live room, sends custom
 * commands and changes this user's role (on or off the mic). Like the SDK, every call answers on
 * the main thread, later: onSuccess once logged in, or once in a room where one is needed (group
 * commands and role changes), onError otherwise. There is no service here, so a command sent to
 * the room goes nowhere and is not echoed back.
 */
package com.tencent.livesdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;

public class ILVLiveManager {
    private static ILVLiveManager instance;
    private ILVLiveConfig config;

    public static ILVLiveManager getInstance() {
        if (instance == null) {
            instance = new ILVLiveManager();
        }
        return instance;
    }

    public int init(ILVLiveConfig config) {
        this.config = config;
        return 0;
    }

    public void onDestory() {
        config = null;
    }

    public int joinRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack callBack) {
        return ILiveRoomManager.getInstance().joinRoom(roomId, option, callBack);
    }

    public int quitRoom(ILiveCallBack callBack) {
        return ILiveRoomManager.getInstance().quitRoom(callBack);
    }

    public int sendCustomCmd(final ILVCustomCmd cmd, final ILiveCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!ILiveLoginManager.getInstance().isLogin()) {
                    callBack.onError(ILiveRoomManager.MODULE, ILiveRoomManager.ERR_NOT_LOGIN, "not logged in");
                } else if (cmd.getType() == ILVText.ILVTextType.eGroupMsg
                        && !ILiveRoomManager.getInstance().isEnterRoom()) {
                    callBack.onError(ILiveRoomManager.MODULE, ILiveRoomManager.ERR_NOT_IN_ROOM, "not in a room");
                } else {
                    callBack.onSuccess(cmd);
                }
            }
        });
        return 0;
    }

    public int upToVideoMember(String role, boolean camera, boolean mic, ILiveCallBack<ILVChangeRoleRes> callBack) {
        return changeRole(callBack);
    }

    public int downToNorMember(String role, ILiveCallBack<ILVChangeRoleRes> callBack) {
        return changeRole(callBack);
    }

    private int changeRole(final ILiveCallBack<ILVChangeRoleRes> callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!ILiveRoomManager.getInstance().isEnterRoom()) {
                    callBack.onError(ILiveRoomManager.MODULE, ILiveRoomManager.ERR_NOT_IN_ROOM, "not in a room");
                } else {
                    callBack.onSuccess(new ILVChangeRoleRes(0));
                }
            }
        });
        return 0;
    }
}
