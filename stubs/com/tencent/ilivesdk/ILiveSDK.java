/*
 * Stand-in for the Tencent iLive SDK's ILiveSDK: the SDK's entry point. There is no live service
 * here, so initialising only keeps the settings and always succeeds.
 */
package com.tencent.ilivesdk;

import android.content.Context;

import com.tencent.ilivesdk.adapter.CommonConstants;

public class ILiveSDK {
    private static ILiveSDK instance;
    private Context context;
    private int appId;
    private int accountType;
    private CommonConstants.E_ChannelMode channelMode;

    public static ILiveSDK getInstance() {
        if (instance == null) {
            instance = new ILiveSDK();
        }
        return instance;
    }

    public void initSdk(Context context, int appId, int accountType) {
        this.context = context;
        this.appId = appId;
        this.accountType = accountType;
    }

    public void setChannelMode(CommonConstants.E_ChannelMode mode, String url) {
        this.channelMode = mode;
    }
}
