/* Stand-in for the Tencent live SDK's ILVCustomCmd: a custom command (a number and a parameter). */
package com.tencent.livesdk;

public class ILVCustomCmd {
    private int cmd;
    private String destId;
    private String param;
    private ILVText.ILVTextType type;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public ILVText.ILVTextType getType() {
        return type;
    }

    public void setType(ILVText.ILVTextType type) {
        this.type = type;
    }
}
