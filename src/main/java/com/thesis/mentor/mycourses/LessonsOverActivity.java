/*
 * Shows a paged list of completed lessons. onCreate sets the layout, binds the views, then init()
 * requests page 1 through MycoursePresenter and wires the list and the refresh callbacks.
 * Responses come back through onSuccess, which appends the items and records the page count.
 * Load-more asks for the next page while page is still below that count.
 */
package com.thesis.mentor.mycourses;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bang.lib.base.BaseActivity;
import bang.lib.base.INetListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thesis.mentor.R;
import com.thesis.mentor.mycourses.adapter.LessonsOverAdapter;
import com.thesis.mentor.mycourses.bean.LessonsOverResponse;

import java.util.ArrayList;
import java.util.List;

public class LessonsOverActivity extends BaseActivity implements INetListener,OnRefreshListener,OnLoadmoreListener {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.RCV)
    RecyclerView RCV;
    @BindView(R.id.SRL)
    SmartRefreshLayout SRL;
    /**
     * Built with this activity as both the context and the INetListener, so results arrive in
     * onSuccess, onError and onFailure below.
     */
    public MycoursePresenter presenter;
    private LessonsOverAdapter adapter;
    private List<LessonsOverResponse.ListBean> listBeen;
    /**
     * page is the last page requested and not failed, and pageNum is the count from the latest
     * response. Both start at 1, so load-more sends nothing until a response raises pageNum.
     */
    private int page = 1;
    private int pageNum = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessonsover);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {
        tvTitle.setText("已上的课");
        tvRight.setVisibility(View.GONE);
        presenter = new MycoursePresenter(this,this);
        // The page number is sent as a string, e.g. "1" for the first call.
        presenter.getLessonsCompleted(page+"");
        SRL.setOnRefreshListener(this);
        SRL.setOnLoadmoreListener(this);
        listBeen = new ArrayList<>();
        // The adapter and this activity share listBeen, so onSuccess only has to append to it and
        // notify.
        adapter = new LessonsOverAdapter(listBeen,this);
        RCV.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        RCV.setAdapter(adapter);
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
    public void onSuccess(Object obj) {
        if (obj instanceof LessonsOverResponse){
            // Pages are appended, never replaced, so the items of page 2 follow those of page 1.
            listBeen.addAll(((LessonsOverResponse) obj).getList());
            pageNum = ((LessonsOverResponse) obj).getPageNum();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Errors and failures leave the list as it is and show nothing. A failed request gives its
     * page back, so the next load-more asks for it again.
     */
    @Override
    public void onError() {
        page--;
    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The indicator closes after 1500 ms whether or not a request is sent or answered.
        refreshlayout.finishLoadmore(1500);
        // Example: with pageNum 3, two load-more gestures fetch pages 2 and 3, and later ones send
        // nothing.
        if(page<pageNum){
            page++;
            presenter.getLessonsCompleted(page+"");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh only closes the indicator after 1500 ms. The list and the page counters stay as
        // they are.
        refreshlayout.finishRefresh(1500);

    }
}
