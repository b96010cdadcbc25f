/* Stand-in for the Tencent iLive SDK's ILiveRoomOption: the base of a room's join options. */
package com.tencent.ilivesdk.core;

public class ILiveRoomOption {

    /** Told when the room connection drops; the stand-in never drops it. */
    public interface onRoomDisconnectListener {
        void onRoomDisconnect(int errCode, String errMsg);
    }
}
