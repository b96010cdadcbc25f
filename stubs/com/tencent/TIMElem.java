/* Stand-in for the Tencent IM SDK's TIMElem: one element of a TIMMessage. */
package com.tencent;

public abstract class TIMElem {

    public abstract TIMElemType getType();
}
