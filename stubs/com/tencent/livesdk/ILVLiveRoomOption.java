/* Stand-in for the Tencent live SDK's ILVLiveRoomOption: the options for joining a room, set by chaining. */
package com.tencent.livesdk;

import com.tencent.ilivesdk.core.ILiveRoomOption;

/**
 * Each setter only stores its value, and there are no getters, so no option takes effect here; in
 * the iLive SDK, joining applies them, e.g. autoCamera opens the camera.
 */
public class ILVLiveRoomOption extends ILiveRoomOption {
    private String hostId;
    private byte[] authBuffer;
    private long authBits;
    private String controlRole;
    private onRoomDisconnectListener roomDisconnectListener;
    private int videoMode;
    private int videoRecvMode;
    private boolean autoRender;
    private boolean autoCamera;
    private boolean autoMic;

    public ILVLiveRoomOption(String hostId) {
        this.hostId = hostId;
    }

    public ILVLiveRoomOption authBuffer(byte[] authBuffer) {
        this.authBuffer = authBuffer;
        return this;
    }

    public ILVLiveRoomOption authBits(long authBits) {
        this.authBits = authBits;
        return this;
    }

    public ILVLiveRoomOption controlRole(String controlRole) {
        this.controlRole = controlRole;
        return this;
    }

    public ILVLiveRoomOption roomDisconnectListener(onRoomDisconnectListener listener) {
        this.roomDisconnectListener = listener;
        return this;
    }

    public ILVLiveRoomOption videoMode(int videoMode) {
        this.videoMode = videoMode;
        return this;
    }

    public ILVLiveRoomOption videoRecvMode(int videoRecvMode) {
        this.videoRecvMode = videoRecvMode;
        return this;
    }

    public ILVLiveRoomOption autoRender(boolean autoRender) {
        this.autoRender = autoRender;
        return this;
    }

    public ILVLiveRoomOption autoCamera(boolean autoCamera) {
        this.autoCamera = autoCamera;
        return this;
    }

    public ILVLiveRoomOption autoMic(boolean autoMic) {
        this.autoMic = autoMic;
        return this;
    }
}
