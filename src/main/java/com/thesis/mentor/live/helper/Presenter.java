/*
 * Base for helpers that release their resources through onDestory.
 */
package com.thesis.mentor.live.helper;

public abstract class Presenter {
    /**
     * 销毁
     */
    public abstract void onDestory();
}
