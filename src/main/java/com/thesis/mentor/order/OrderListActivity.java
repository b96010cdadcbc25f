/*
 * Shows the signed-in student's course orders as a vertical list. On create it checks for stored
 * user info with a student. If there is one, it wires pull-to-refresh, creates the shared list and
 * its adapter, and fetches the orders; if not, it opens login and resets the stored login state. A
 * fetch is a GET with the student id in the query and token and uid headers, and its JSON array
 * reply is parsed on the UI thread and replaces the rows of listBeen. Pull-to-refresh and returning
 * to the screen both clear the list before fetching again.
 */
package com.thesis.mentor.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bang.lib.base.BaseActivity;
import bang.lib.base.INetListener;
import bang.lib.utils.Atteribute;
import bang.lib.utils.LogUtils;
import bang.lib.utils.SPUtils;
import bang.lib.utils.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thesis.mentor.R;
import com.thesis.mentor.me.LoginActivity;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.order.adapter.OrderListAdapter;
import com.thesis.mentor.order.bean.OrderListResponse;
import com.thesis.mentor.order.presenter.OrderPresenter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity implements INetListener, OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.SRL)
    SmartRefreshLayout SRL;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.RCV)
    RecyclerView RCV;

    private OrderListAdapter adapter;
    /**
     * Created once in initView and handed to the adapter. Later code only clears it or appends to
     * it in place, then calls notifyDataSetChanged.
     */
    private List<OrderListResponse.ListBean> listBeen;
    private OrderPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Without a stored user initView sent the user to login and made no list: try again now.
        if (listBeen == null) {
            initView();
            return;
        }
        // The list is emptied while the orders are fetched again.
        listBeen.clear();
        adapter.notifyDataSetChanged();
        getOrderList();
    }

    private void initView() {
        // A student record is required because its id is placed in the order-list URL. Both
        // getUserInfo results are read from storage again here and in getOrderList.
        if (UserInfoBean.getUserInfo(this) != null && UserInfoBean.getUserInfo(this).getStudent() != null) {

            SRL.setOnRefreshListener(this);
            SRL.setOnLoadmoreListener(this);
            listBeen = new ArrayList<>();

            presenter = new OrderPresenter(this, this);
            tvTitle.setText("订单");
            tvRight.setVisibility(View.GONE);
            // The request runs asynchronously and its reply reaches listBeen through show.
            getOrderList();
            adapter = new OrderListAdapter(this, listBeen);
            RCV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            RCV.setAdapter(adapter);
        } else {
            // In this branch the list, adapter and presenter are never created. The user is sent
            // to login, and the stored user info and login flag are reset.
            ToastUtils.showToast(OrderListActivity.this, "请先登录");
            startActivity(new Intent(OrderListActivity.this, LoginActivity.class));
            UserInfoBean.savaUserInfo(this, "");
            SPUtils.WritBoolean(this, Atteribute.ISLOGIN, false);
        }
    }

    private void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onSuccess(Object object) {
        // Appends every item of an OrderListResponse to the shown list without clearing it first.
        // Results of any other type are ignored.
        if (object instanceof OrderListResponse) {
            for (int i = 0; i < ((OrderListResponse) object).getList().size(); i++) {
                listBeen.add(((OrderListResponse) object).getList().get(i));
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onError() {

    }

    @Override
    public void onFailure(String msg) {

    }

    public void getOrderList() {
        // The user info, including its student, token and uid, must still be stored each time this
        // runs, because all three request parts read it again.
        OkHttpUtils
                .get()
                .url("https://api.mentor.example/lms-service/course-order-service/www-orders/order-list?user_id=" + UserInfoBean.getUserInfo(this).getStudent().getId())
                .addHeader("source", "Android")
                .addHeader("token", UserInfoBean.getUserInfo(this).getToken())
                .addHeader("uid", UserInfoBean.getUserInfo(this).getUid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors are only logged, and the list keeps whatever it already
                        // holds.
                        LogUtils.e("getOrderList", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("getOrderList", response);
                        // show posts its work to the UI thread, so listBeen and the adapter are
                        // changed only there.
                        show(response);
                    }
                });
    }

    private void show(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body is expected to be a bare JSON array of order objects. Each element
                    // is turned back into text and read by Gson as a ListBean; for example,
                    // "[{…},{…}]" shows two rows. Any exception ends the work and is logged.
                    // Each reply replaces the rows, so an earlier fetch still in flight adds none.
                    listBeen.clear();
                    JSONArray jsonArray = JSON.parseArray(response);

                    // An empty array adds nothing, but the adapter is still notified.
                    if (jsonArray.size() > 0)
                        for (int i = 0; i < jsonArray.size(); i++) {
                            listBeen.add(new Gson().fromJson(jsonArray
                                    .get(i).toString(), OrderListResponse.ListBean.class));
                        }
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    LogUtils.e("getOrderList", e.toString());
                }
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more requests no further page. It only closes the loading indicator after 1000 ms.
        refreshlayout.finishLoadmore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The indicator closes after 1000 ms whether or not the new request has finished. The list
        // is then emptied and fetched again.
        refreshlayout.finishRefresh(1000);
        listBeen.clear();
        adapter.notifyDataSetChanged();
        getOrderList();
    }
}
