/* Stand-in for the Tencent live SDK's ILVText: a text message in a live room. */
package com.tencent.livesdk;

public class ILVText {

    /** Whether a message goes to the room's group or to one user. */
    public enum ILVTextType {
        eGroupMsg, eC2CMsg
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
