/*
 * Sends the logged-in student's profile and address requests to the server: rename, password
 * change, and listing, adding, editing and deleting shipping addresses. Each call reads the token,
 * uid and sometimes the student id from UserInfoBean.getUserInfo, which LoginPresenter fills by
 * saving the login reply, so a login must come first. Results go to the one INetListener given at
 * construction. changeName and editPassWord succeed only on the literal reply "success", and
 * getAdressList parses its reply. The add, edit and delete calls pass the raw reply string through
 * without checking it.
 */
package com.thesis.mentor.me.presenter;

import android.content.Context;

import bang.lib.base.INetListener;
import bang.lib.http.HttpJsonBean;
import bang.lib.utils.LogUtils;
import bang.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.thesis.mentor.me.bean.AddressListResponse;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MePresenter {
    private Context context;
    /**
     * This single listener receives the outcome of whichever request finishes, so overlapping
     * calls cannot be told apart by the callback alone.
     */
    private INetListener listener;

    public MePresenter(Context context, INetListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 修改名字
     */
    public void changeName(final String name) {
        // The stored student record is sent whole with only its name replaced, so the server gets
        // every other field unchanged.
        UserInfoBean.StudentBean studentBean = UserInfoBean.getUserInfo(context).getStudent();
        studentBean.setName(name);
        String json = JSON.toJSONString(studentBean);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        // The source, token and uid headers are set the same way in every request of this class.
        OkHttpUtils.put()
                .url("https://mobile-agent.tutor.example/lms-service/student-service/students")
                .requestBody(requestBody)
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("changeName", e.toString());
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("changeName", response);
                        // Only the exact body "success" counts as success; any other body,
                        // including an empty one, is reported as a failed change.
                        if (response.equals("success")) {
                            // The listener is notified before the stored user info is rewritten.
                            listener.onSuccess("success");

                            //更改数据
                            UserInfoBean userInfoBean = UserInfoBean.getUserInfo(context);
                            userInfoBean.getStudent().setName(name);
                            UserInfoBean.savaUserInfo(context, JSON.toJSONString(userInfoBean));
                        } else {
                            listener.onFailure("修改失败");
                        }
                    }
                });
    }


    /*
    修改密码
     */
    public void editPassWord(String pwd_new) {
        // The student id goes in the query string, so the request needs a stored student record
        // with an id.
        String url = "https://mobile-agent.tutor.example/lms-service/student-service/students/modifyPassword?student_id="
                + UserInfoBean.getUserInfo(context).getStudent().getId();
        // The new password goes in the form body, encoded, and not in the URL.
        RequestBody requestBody = new FormBody.Builder().add("pwd_new", pwd_new).build();
        OkHttpUtils.put()
                .url(url)
                .requestBody(requestBody)
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("editPassWord", e.toString());
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("editPassWord", response);
                        // The same exact-match rule as in changeName applies, but no local data is
                        // changed on success.
                        if (response.equals("success")) {
                            listener.onSuccess("success");
                        } else {
                            listener.onFailure("修改失败");
                        }
                    }
                });
    }


    /*
    收货地址列表
   */
    public void getAdressList() {
        OkHttpUtils.get()
                .url("https://mobile-agent.tutor.example/lms-service/recipient-service/recipients")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .addParams("userId", "" + UserInfoBean.getUserInfo(context).getStudent().getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                        LogUtils.e("getAdressList", e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("getAdressList", response);
                        try {
                            // The reply is wrapped in HttpJsonBean, and getBean then gives the
                            // parsed AddressListResponse, or null when nothing usable came back.
                            HttpJsonBean<AddressListResponse> httpJsonBean = new HttpJsonBean<AddressListResponse>(response, AddressListResponse.class);
                            if (httpJsonBean == null) {
                                listener.onError();
                                return;
                            }
                            AddressListResponse addressListResponse = httpJsonBean.getBean();
                            if (null == addressListResponse) {
                                listener.onError();
                                return;
                            }

                            // An empty list is reported as a failure carrying the no-address
                            // message, not as a success with an empty list. A null list throws and
                            // falls to the catch.
                            if (addressListResponse.getList().size() > 0) {
                                listener.onSuccess(addressListResponse);
                            } else {
                                listener.onFailure("当前没有地址");
                            }
                        } catch (Exception e) {
                            // Parse errors and null fields end up here, giving the same onError as
                            // a network failure.
                            listener.onError();
                        }
                    }
                });
    }


    /*
    添加收货地址
    */
    public void addAddress(String jsonContent) {
        LogUtils.e("addAdress", jsonContent);
        MediaType mediaType = MediaType.parse("application/json");
        // postString sends jsonContent as given, labelled application/json, so the caller must
        // supply the complete, serialized address object.
        OkHttpUtils.postString()
                .url("https://mobile-agent.tutor.example/lms-service/recipient-service/recipients")
                .mediaType(mediaType)
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .content(jsonContent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                        ToastUtils.showToast(context, "请求失败，请稍后再试");
                        LogUtils.e("addAdress", e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("addAdress", response + "///" + id);
                        // Every reply that reaches this method counts as success, whatever its
                        // body, so callers must inspect the raw string to detect a rejected
                        // address.
                        listener.onSuccess(response);
                    }
                });
    }


    /*
    修改收货地址
    */
    public void editAddress(String jsonContent) {
        LogUtils.e("editAddress", jsonContent);
        MediaType mediaType = MediaType.parse("application/json");
        // Unlike addAddress, this builds the request body itself and sends it with PUT to the same
        // collection URL. The address to change is therefore identified only by what jsonContent
        // contains.
        RequestBody requestBody = RequestBody.create(mediaType, jsonContent);
        OkHttpUtils.put()
                .url("https://mobile-agent.tutor.example/lms-service/recipient-service/recipients")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .requestBody(requestBody)
                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(context, "请求失败，请稍后再试");
                        LogUtils.e("editAddress", e.toString() + "///id=" + id);
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("editAddress", response + "///id=" + id);
                        // As with adding, any reply body is handed to onSuccess without checking.
                        listener.onSuccess(response);
                    }
                });
    }

    /*
    删除收货地址
    */
    public void deleteAddress(String addressId) {
        LogUtils.e("deleteAddress", addressId);
        // The address id is appended to the path, so an id of 7 targets recipients/7. A null id
        // becomes the segment "null".
        OkHttpUtils.delete()
                .url("https://mobile-agent.tutor.example/lms-service/recipient-service/recipients/" + addressId)
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("deleteAddress", e.toString());
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("deleteAddress", response);
                        // The raw reply is passed to onSuccess whatever it says.
                        listener.onSuccess(response);
                    }
                });
    }
}
