/*
 * Searches courses by keyword and lists the results in a RecyclerView. Pressing the keyboard's
 * search action or Enter with non-empty text clears the list, builds a GET URL from the
 * URL-encoded keyword, shows a DialogPop and calls getClassHome. The response is parsed on the UI
 * thread as a JSON array of groups, and every course of every group is flattened into listBeen.
 * Because HomeClassAdapter shares that list, notifying the adapter is enough to redraw.
 * Pull-to-refresh and load-more only close their indicators after a delay and fetch nothing.
 */
package com.thesis.mentor.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bang.lib.base.BaseActivity;
import bang.lib.utils.LogUtils;
import bang.lib.utils.ToastUtils;
import bang.lib.view.DialogPop;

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
import com.thesis.mentor.mingshibanke.adapter.HomeClassAdapter;
import com.thesis.mentor.mingshibanke.bean.ClassListResponse2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Built over the same listBeen instance. Assigning a new list to listBeen instead of clearing
     * it would leave the adapter showing the old data.
     */
    private HomeClassAdapter adapter;
    /**
     * Flat list of courses; each item's typeSuper holds the name of the group it came from.
     */
    private List<ClassListResponse2.ListBeanX.ListBean> listBeen;
    @BindView(R.id.RCV)
    RecyclerView RCV;
    @BindView(R.id.SRL)
    SmartRefreshLayout SRL;
    @BindView(R.id.et_search_home)
    EditText et_search_home;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    private String keyword;
    private String url;
    private DialogPop dialogPop;
    private String grade;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Makes the soft keyboard show a search action, which the editor listener set in initData
        // checks for.
        et_search_home.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        SRL.setOnRefreshListener(this);
        SRL.setOnLoadmoreListener(this);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        grade = getIntent().getStringExtra("grade");
        dialogPop = new DialogPop(this);
        listBeen = new ArrayList<>();
        adapter = new HomeClassAdapter(this, listBeen);
        RCV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RCV.setAdapter(adapter);

        et_search_home.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware Enter key. event can be null
                // for IME actions, hence the null check. Returning true consumes the action both
                // when a search starts and when the text is empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //搜索请求
                    if (!TextUtils.isEmpty(et_search_home.getText())) {
                        // Clearing and notifying before the request removes the old results from
                        // the screen at once.
                        listBeen.clear();
                        adapter.notifyDataSetChanged();
                        keyword = et_search_home.getText() + "";
                        // Uri.encode escapes spaces and non-ASCII characters; for example, a
                        // keyword "java web" is sent as "java%20web".
                        url = "https://mobile-agent.example/lms-service/product-service/course-dimension-v1.1.1?keyword="
                                + Uri.encode(keyword);
                        dialogPop.showDialog(R.layout.activity_search);
                        getClassHome(url);
                    } else {
                        ToastUtils.showToast(SearchActivity.this, "请输入搜索关键词");
                    }
                    return true;
                }
                return false;
            }
        });
    }


    public void getClassHome(String url) {
        // Clears the list again so that any caller starts from an empty result.
        listBeen.clear();
        LogUtils.e("getClassHome", url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("source", "Android")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the dialog is dismissed and a toast says the request failed.
                        dialogPop.dismiss();
                        LogUtils.e("getClassHome", e.toString());
                        ToastUtils.showToast(SearchActivity.this, "请求失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialogPop.dismiss();
                        LogUtils.e("getClassHome", response);
                        // The raw string goes to show, which posts the parsing and list changes to
                        // the UI thread.
                        show(response);
                    }
                });
    }

    private void show(String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //数据解析与绑定
                try {
                    // Expected shape: an array of groups, each with a name and a list of courses.
                    // For example, [{name:"A",list:[c1,c2]},{name:"B",list:[c3]}] gives listBeen
                    // [c1,c2,c3] with typeSuper A, A, B.
                    JSONArray jsonArray = JSON.parseArray(response);
                    if (jsonArray.size() > 0) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each element is turned back into a string with toString and then
                            // parsed by a new Gson into ListBeanX.
                            ClassListResponse2.ListBeanX duanjie = new Gson().fromJson(jsonArray.get(i).toString(),
                                    ClassListResponse2.ListBeanX.class);
                            // If the response is not an array or a group's list is null, the
                            // exception is caught below, which drops the courses added so far.
                            for (int j = 0; j < duanjie.getList().size(); j++) {
                                listBeen.add(duanjie.getList().get(j));
                                duanjie.getList().get(j).setTypeSuper(duanjie.getName());
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    listBeen.clear();
                    adapter.notifyDataSetChanged();
                    ToastUtils.showToast(SearchActivity.this, "服务器内部错误");
                    return;
                }
                // An empty result shows the no-courses toast.
                adapter.notifyDataSetChanged();
                if (listBeen.size() == 0) {
                    ToastUtils.showToast(SearchActivity.this, "当前没有课程");
                }
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Only closes the load-more indicator after 1000 ms; no next page is requested.
        refreshlayout.finishLoadmore(1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Likewise only closes the refresh indicator after 1000 ms; no new request is sent.
        refreshlayout.finishRefresh(1000);
    }
}
