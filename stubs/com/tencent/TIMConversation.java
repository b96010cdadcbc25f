/* Stand-in for the Tencent IM SDK's TIMConversation: the conversation a message belongs to. */
package com.tencent;

public class TIMConversation {
    private TIMConversationType type;
    private String peer;

    public TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The other party: a user id for C2C, the group (room) id for Group. */
    public String getPeer() {
        return peer;
    }
}
