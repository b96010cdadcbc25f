/* Stand-in for the Tencent iLive SDK's CommonConstants: the channel modes and the host's auth bits. */
package com.tencent.ilivesdk.adapter;

public class CommonConstants {
    /** Every permission bit, as a host has. */
    public static final long Const_Auth_Host = -1L;

    public enum E_ChannelMode {
        E_ChannelIMSDK, E_ChannelIMRestAPI
    }
}
