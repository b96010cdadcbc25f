/* Stand-in for the Tencent IM SDK's TIMUserProfile: the sender's profile handed with a message. */
package com.tencent;

public class TIMUserProfile {
    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
