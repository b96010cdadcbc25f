/*
 * Stand-in for JPush's JPushInterface (push notifications). There is no push service here: setting
 * the alias only keeps it. The app's side of JPush is provider.MyReceiver.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}
