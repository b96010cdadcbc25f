/* Stand-in for the Tencent live SDK's ILVChangeRoleRes: the result of a role change (0 = done). */
package com.tencent.livesdk;

public class ILVChangeRoleRes {
    private int micRes;

    public ILVChangeRoleRes(int micRes) {
        this.micRes = micRes;
    }

    public int getMicRes() {
        return micRes;
    }
}
