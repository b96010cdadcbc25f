/*
 * Stand-in for the Tencent iLive SDK's ILiveLoginManager: logs in to the live service. There is no
 * service here, so a login always succeeds. Like the SDK, it answers on the main thread, later.
 */
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    private static ILiveLoginManager instance;
    private boolean login;
    private String myUserId;

    public static ILiveLoginManager getInstance() {
        if (instance == null) {
            instance = new ILiveLoginManager();
        }
        return instance;
    }

    public void iLiveLogin(final String id, String sig, final ILiveCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                login = true;
                myUserId = id;
                callBack.onSuccess(0);
            }
        });
    }

    /** Logs out, which also leaves any room. The callback may be null. */
    public void iLiveLogout(final ILiveCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                login = false;
                myUserId = null;
                ILiveRoomManager.getInstance().leave();
                if (callBack != null) {
                    callBack.onSuccess(0);
                }
            }
        });
    }

    public boolean isLogin() {
        return login;
    }

    public String getMyUserId() {
        return myUserId;
    }
}
