/*
 * Wraps the order HTTP calls of the app: listing a user's orders, fetching one order's detail,
 * cancelling an order, applying for a refund and confirming receipt. Each public method builds an
 * OkHttpUtils request with the source, token and uid headers read from the stored UserInfoBean. It
 * sends the request with a callback and reports the outcome to the one INetListener given at
 * construction. Parsed data goes to onSuccess. For the three write calls, a reply with a nonzero
 * code goes to onFailure with a fixed message. Network or parse trouble goes to onError, and some
 * of those paths also show a toast.
 */
package com.thesis.mentor.order.presenter;

import android.content.Context;
import android.text.TextUtils;

import bang.lib.base.INetListener;
import bang.lib.http.HttpJsonBean;
import bang.lib.utils.LogUtils;
import bang.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.mingshibanke.bean.PayDetailResponse1;
import com.thesis.mentor.order.bean.ConfirmReceiptResponse;
import com.thesis.mentor.order.bean.OrderCancleResponse;
import com.thesis.mentor.order.bean.OrderListResponse;
import com.thesis.mentor.order.bean.OrderRefundResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderPresenter {
    /**
     * Shared by every request, so one listener hears all outcomes; callers can tell results apart
     * only by the type of object handed to onSuccess.
     */
    private INetListener listener;
    /**
     * Used both to read the stored user (token, uid, student id) for each request and to show
     * toasts from the callbacks.
     */
    private Context context;

    public OrderPresenter(Context context, INetListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 订单列表API
     */
    public void getOrderList() {
        // A GET with no body; the user id in the query is the stored student's id, read again on
        // each call.
        OkHttpUtils.get()
                .url("https://api.mentor.example/lms-service/course-order-service/www-orders/order-list?user_id="
                        + UserInfoBean.getUserInfo(context).getStudent().getId())
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("getOrderList", e.toString());
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("getOrderList", response);
                try {
                    // The body is expected to be a bare JSON array of orders. Anything else,
                    // including an empty body, ends in onError.
                    JSONArray jsonArray = JSON.parseArray(response);
                    // An empty array gives an empty list, so a user with no orders hears of it too.
                    if (jsonArray != null) {
                        // The bare array is wrapped in an OrderListResponse so the listener
                        // receives the same kind of object it would get from a wrapped reply.
                        OrderListResponse orderListResponse = new OrderListResponse();
                        List<OrderListResponse.ListBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each element is turned back into a string and mapped by Gson onto
                            // ListBean, so fastjson only splits the array and Gson decides the
                            // field mapping; a single element that fails to map throws, and the
                            // whole list is dropped through the catch. For example, a
                            // three-element array gives a list of three beans.
                            list.add(new Gson().fromJson(jsonArray.get(i).toString(), OrderListResponse.ListBean.class));
                        }
                        orderListResponse.setList(list);
                        LogUtils.e("getOrderList", orderListResponse.getList().size() + "");
                        listener.onSuccess(orderListResponse);
                    } else {
                        listener.onError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError();
                }
            }
        });
    }

    /**
     * 订单详情
     */
    public void getOrderDetail(String order_id) {
        // Fetches one order by id; the reply is an array whose first element holds the detail.
        OkHttpUtils.get()
                .url("https://api.mentor.example/lms-service/order_service/order-detail-map?order_id=" + order_id)
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("getOrderDetail", e.toString());
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("getOrderDetail", response);
                // If parseArray yields null, the size check throws and the catch reports onError.
                try {
                    // A body that is not an array, like an empty array, ends in onError.
                    JSONArray jsonArray = JSON.parseArray(response);
                    // Only the first element is used.
                    if (jsonArray.size() > 0) {
                        // The detail is mapped onto PayDetailResponse1, and that object is what
                        // onSuccess receives; any further elements are ignored.
                        listener.onSuccess(new Gson().fromJson(jsonArray.get(0).toString(), PayDetailResponse1.class));
                    } else {
                        listener.onError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError();
                }
            }
        });
    }

    /**
     * 取消订单API
     */
    public void cancelOrder(String order_id) {
        // The order id travels in a JSON body of the form {"orderId": id}, sent with PUT.
        MediaType mediaType = MediaType.parse("application/json");
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("orderId", order_id);
        String body = JSON.toJSONString(jsonObject);
        RequestBody requestBody = RequestBody.create(mediaType, body);

        OkHttpUtils.put().url("https://api.mentor.example/lms-service/order_service/cancel-order")
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .requestBody(requestBody)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("cancelOrder", e.toString() + "///" + id);
                // A transport failure shows the toast before telling the listener, so the user
                // sees feedback even if the listener does nothing.
                ToastUtils.showToast(context, "取消订单失败");
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("cancelOrder", response);
                // HttpJsonBean maps the raw reply onto OrderCancleResponse; getBean returning null
                // means the reply did not map.
                HttpJsonBean<OrderCancleResponse> httpJsonBean = new HttpJsonBean<>(response, OrderCancleResponse.class);
                if (httpJsonBean == null) {
                    ToastUtils.showToast(context, "取消订单失败");
                    listener.onError();
                } else {
                    OrderCancleResponse orderCancleResponse = httpJsonBean.getBean();
                    if (orderCancleResponse != null) {
                        // Code 0 is success. Any other code goes to onFailure without a toast,
                        // which leaves the message to the listener.
                        if (orderCancleResponse.getCode() == 0) {// 成功
                            listener.onSuccess(orderCancleResponse);
                        } else {
                            listener.onFailure("取消订单失败");
                        }
                    } else {
                        // An unmappable reply is reported as an error, not a failure, and is
                        // toasted here.
                        listener.onError();
                        ToastUtils.showToast(context, "取消订单失败");
                    }
                }
            }
        });
    }

    /**
     * 申请退款
     */
    public void refundOrder(String order_id, String memo) {// 没有退款理由时
        // The two request variants differ only in the memo form field: a null or empty memo leaves
        // it out entirely, and any other memo is sent as given.
        if (TextUtils.isEmpty(memo)) {
            OkHttpUtils.post().url("https://api.mentor.example/lms-service/order_service/apply-refund")
                    .addHeader("source", "Android")
                    .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                    .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                    .addParams("user_id", UserInfoBean.getUserInfo(context).getStudent().getId() + "")
                    .addParams("order_id", order_id)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e("refundOrder", e.toString());
                    ToastUtils.showToast(context, "请检查网络");
                    listener.onError();
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e("refundOrder", response);
                    HttpJsonBean<OrderRefundResponse> httpJsonBean = new HttpJsonBean<>(response, OrderRefundResponse.class);
                    if (httpJsonBean == null) {
                        ToastUtils.showToast(context, "请检查网络");
                        listener.onError();
                    } else {
                        OrderRefundResponse orderRefundResponse = httpJsonBean.getBean();
                        if (orderRefundResponse != null) {
                            if (orderRefundResponse.getCode() == 0) {// 成功
                                listener.onSuccess(orderRefundResponse);
                            } else {
                                // Both branches read the reply the same way: code 0 means success,
                                // any other code goes to onFailure, and an unmappable reply goes
                                // to onError with a toast.
                                listener.onFailure("申请订单失败");
                            }
                        } else {
                            listener.onError();
                            ToastUtils.showToast(context, "申请订单失败");
                        }
                    }
                }
            });
        } else {// 有退款理由时
            // The same endpoint and headers as the empty-memo branch, plus the memo field.
            OkHttpUtils.post().url("https://api.mentor.example/lms-service/order_service/apply-refund")
                    .addHeader("source", "Android")
                    .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                    .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                    .addParams("user_id", UserInfoBean.getUserInfo(context).getStudent().getId() + "")
                    .addParams("order_id", order_id)
                    .addParams("memo", memo)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e("refundOrder", e.toString());
                    ToastUtils.showToast(context, "请检查网络");
                    listener.onError();
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e("refundOrder", response);
                    HttpJsonBean<OrderRefundResponse> httpJsonBean = new HttpJsonBean<>(response, OrderRefundResponse.class);
                    if (httpJsonBean == null) {
                        ToastUtils.showToast(context, "请检查网络");
                        listener.onError();
                    } else {
                        OrderRefundResponse orderRefundResponse = httpJsonBean.getBean();
                        if (orderRefundResponse != null) {
                            if (orderRefundResponse.getCode() == 0) {// 成功
                                listener.onSuccess(orderRefundResponse);
                            } else {
                                listener.onFailure("申请订单失败");
                            }
                        } else {
                            listener.onError();
                            ToastUtils.showToast(context, "申请订单失败");
                        }
                    }
                }
            });
        }
    }

    /**
     * 确认收货
     */
    public void confirmReceipt(String order_id) {
        // The PUT body is an empty JSON object; the order id goes in the query string instead.
        MediaType mediaType = MediaType.parse("application/json");
        JSONObject jsonObject = new JSONObject();

        String body = JSON.toJSONString(jsonObject);
        RequestBody requestBody = RequestBody.create(mediaType, body);


        OkHttpUtils.put().url("https://api.mentor.example/lms-service/order_service/confirm-goods?orderId=" + order_id)
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(context).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(context).getUid())
                .requestBody(requestBody)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("confirmReceipt", e.toString());
                ToastUtils.showToast(context, "请检查网络");
                listener.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("confirmReceipt", response);
                HttpJsonBean<ConfirmReceiptResponse> httpJsonBean = new HttpJsonBean<>(response, ConfirmReceiptResponse.class);
                if (httpJsonBean == null) {
                    ToastUtils.showToast(context, "请检查网络");
                    listener.onError();
                } else {
                    ConfirmReceiptResponse confirmReceiptResponse = httpJsonBean.getBean();
                    if (confirmReceiptResponse != null) {
                        // Code 0 is success; any other code is passed to onFailure with the fixed
                        // message and no toast.
                        if (confirmReceiptResponse.getCode() == 0) {// 成功
                            listener.onSuccess(confirmReceiptResponse);
                        } else {
                            listener.onFailure("确认收货失败");
                        }
                    } else {
                        listener.onError();
                        ToastUtils.showToast(context, "确认收货失败");
                    }
                }
            }
        });
    }
}
