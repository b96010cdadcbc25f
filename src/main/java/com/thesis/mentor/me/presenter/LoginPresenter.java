/*
 * Sends a phone number and verification code to the login endpoint and reports the result to the
 * INetListener. On success it saves two things: the credentials that were sent, through LoginR,
 * and the returned user record, through UserInfoBean. Those saves must finish before MePresenter
 * can build its token and uid headers. Transport errors, unparsable replies and nonzero status
 * values each lead to a different listener call.
 */
package com.thesis.mentor.me.presenter;

import android.content.Context;

import bang.lib.base.INetListener;
import bang.lib.http.HttpJsonBean;
import bang.lib.utils.LogUtils;
import bang.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.thesis.mentor.me.bean.LoginR;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LoginPresenter {
    private Context context;
    private INetListener listener;

    public LoginPresenter(Context context, INetListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void login(String phone, String vcode) {
        // The credentials are built before the request so the callback can save exactly the values
        // that were posted.
        LoginR loginR = new LoginR(phone, vcode);
        OkHttpUtils
                .post()
                .url("https://mobile-agent.tutor.example/login/check")
                .addHeader("source", "Android")
                .addParams("phone", phone)
                .addParams("auth_code", vcode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("login", e.getMessage());
                        // A transport failure calls the listener and also shows a toast here, so
                        // callers need not show their own.
                        listener.onError();
                        ToastUtils.showToast(context, "请求失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("login", response);
                        try {
                            HttpJsonBean<UserInfoBean> httpJsonBean = new HttpJsonBean<>(response, UserInfoBean.class);
                            if (httpJsonBean == null) {
                                listener.onError();
                                return;
                            }
                            UserInfoBean bean = httpJsonBean.getBean();
                            if (null == bean) {
                                listener.onError();
                                return;
                            }
                            // A status of "0" is the only success case. A null status throws,
                            // which the catch below turns into onError.
                            if (bean.getStatus().equals("0")) {

                                //保存数据
                                LoginR.savaSignBean(context, JSON.toJSONString(loginR));

                                UserInfoBean.savaUserInfo(context, JSON.toJSONString(bean));

                                listener.onSuccess(bean);
                            } else {
                                // Prefixing with "" turns a null server message into the text
                                // "null" rather than passing null to the listener.
                                listener.onFailure("" + bean.getMessage());
                            }
                        } catch (Exception e) {
                            // Any parse or field-access exception in the block ends up here as a
                            // plain onError, with no message.
                            listener.onError();
                        }


                    }
                });
    }
}
