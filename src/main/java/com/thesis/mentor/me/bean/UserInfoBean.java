/*
 * Keeps the logged-in user as one JSON string in a preferences store and rebuilds it on demand.
 * savaUserInfo clears the store named SP_TAG and then writes the given string under the key
 * SP_TAG. getUserInfo reads that key back and parses it with fastjson into this class, including
 * the nested student. Writing an empty string makes a later read return null, just as if nothing
 * had ever been saved.
 */
package com.thesis.mentor.me.bean;

import android.content.Context;
import android.text.TextUtils;

import bang.lib.utils.SPUtils;

import com.alibaba.fastjson.JSON;

/**
 * Login reply and the stored user; the field names match the reply's keys. status "0" means the
 * login worked. The whole bean is stored as JSON, like LoginR beside it.
 */
public class UserInfoBean {
    /**
     * Serves as both the store name and the key, so both static methods depend on it; it is public
     * and not final, so reassigning it moves where both read and write.
     */
    public static String SP_TAG = "userInfo";

    private String status;
    private String message;
    private String token;
    private String uid;
    private StudentBean student;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    public static class StudentBean {
        private int id;
        private String name;
        private String phone;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    //保存用户数据，""为退出登录
    public static boolean savaUserInfo(Context mcontext, String str) {
        boolean isSuccess = false;
        // Any exception from SPUtils makes the method return false; isSuccess becomes true only
        // after putString returns without throwing.
        try {
            SPUtils sp = new SPUtils(mcontext, SP_TAG);
            // The clear runs on one SPUtils instance and the write on a second one opened with the
            // same name, so the clear always comes before the new value is put.
            sp.clear();
            SPUtils spUtils = new SPUtils(mcontext, SP_TAG);
            spUtils.putString(SP_TAG, str);
            isSuccess = true;
        } catch (Exception e) {
            return false;
        }
        return isSuccess;
    }

    //读取用户数据，没有登录时返回null
    public static UserInfoBean getUserInfo(Context mcontext) {
        SPUtils sp = new SPUtils(mcontext, SP_TAG);
        // TextUtils.isEmpty below treats null and "" alike, so a store that was never written and
        // one written with "" both give null without any attempt to parse.
        String str = sp.getString(SP_TAG);

        UserInfoBean userInfoBean = null;
        try {
            if (!TextUtils.isEmpty(str))
                userInfoBean = JSON.parseObject(str, UserInfoBean.class);
        } catch (Exception e) {
            // Malformed JSON also yields null, so a caller cannot tell corrupt stored data from a
            // logged-out state.
            userInfoBean = null;
        }
        return userInfoBean;
    }
}
