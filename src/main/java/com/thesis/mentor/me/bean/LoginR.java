/*
 * Saves the phone number and auth code used to log in as a JSON string in the SPUtils store named
 * by SP_TAG, under that same key, and rebuilds a LoginR from it.
 */
package com.thesis.mentor.me.bean;

import android.content.Context;

import bang.lib.utils.SPUtils;

import com.alibaba.fastjson.JSON;

public class LoginR {
    public static String SP_TAG = "loginR";
    public String phone;
    public String auth_code;

    public LoginR() {
    }

    public LoginR(String phone, String auth_code) {
        this.phone = phone;
        this.auth_code = auth_code;
    }

    //保存用户账号数据
    public static boolean savaSignBean(Context mcontext, String str) {
        boolean isSuccess = false;
        try {
            SPUtils sp = new SPUtils(mcontext, SP_TAG);
            // The store is cleared before the write, so it keeps only the latest login; any
            // exception makes the method return false.
            sp.clear();
            SPUtils spUtils = new SPUtils(mcontext, SP_TAG);
            spUtils.putString(SP_TAG, str);
            isSuccess = true;
        } catch (Exception e) {
            return false;
        }


        return isSuccess;
    }

    //读取用户账号数据
    public static LoginR getSignBean(Context mcontext) {
        SPUtils sp = new SPUtils(mcontext, SP_TAG);
        String str = sp.getString(SP_TAG);

        // This empty LoginR is returned when nothing was saved or when parsing throws, since the
        // exception is swallowed.
        LoginR loginR = new LoginR();
        try {
            if (null != str)
                loginR = JSON.parseObject(str, LoginR.class);


        } catch (Exception e) {

        }
        return loginR;
    }
}
