/*
 * Lists the user's addresses through MePresenter.getAdressList in an AdressListAdapter. The int
 * extra "aaaaa" is the adapter's type: 1 manages the addresses (SettingActivity), 2 picks one for
 * PaymentActivity (request code 100), where the adapter returns the tapped row and finishes this
 * screen. Delete sends the row's id through MePresenter.deleteAddress and then reloads. The add
 * button opens EditAddressDetailActivity, and the list reloads on coming back from it.
 */
package com.thesis.mentor.me;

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
import bang.lib.utils.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thesis.mentor.R;
import com.thesis.mentor.me.adapter.AdressListAdapter;
import com.thesis.mentor.me.bean.AddressListResponse;
import com.thesis.mentor.me.presenter.MePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 地址管理
 */
public class EditAddressActivity extends BaseActivity implements INetListener, AdressListAdapter.MyItemOnClickListener {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rvAddress)
    RecyclerView rvAddress;
    @BindView(R.id.tvAddAddress)
    TextView tvAddAddress;

    private MePresenter presenter;
    private AdressListAdapter adapter;
    /**
     * The adapter holds this list, so a reload changes it in place.
     */
    private List<AddressListResponse.ListBean> listBeen = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        init();
        presenter.getAdressList();
    }

    private void init() {
        tvTitle.setText("地址管理");
        tvRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EditAddressActivity.this, EditAddressDetailActivity.class));
            }
        });
        presenter = new MePresenter(this, this);
        adapter = new AdressListAdapter(this, listBeen, this, getIntent().getIntExtra("aaaaa", 1), this);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(adapter);
    }

    /**
     * 从编辑、添加地址返回时刷新
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.getAdressList();
    }

    /**
     * 删除地址
     */
    @Override
    public void onItemOnClick(String addressId) {
        presenter.deleteAddress(addressId);
    }

    @Override
    public void onSuccess(Object body) {
        if (body instanceof AddressListResponse) {
            listBeen.clear();
            listBeen.addAll(((AddressListResponse) body).getList());
            adapter.notifyDataSetChanged();
        } else {
            // The delete reply: reload the list.
            ToastUtils.showToast(this, "删除成功");
            presenter.getAdressList();
        }
    }

    @Override
    public void onError() {
        ToastUtils.showToast(this, "请求失败，请稍后再试");
    }

    /**
     * An empty list ("当前没有地址") also clears the rows, e.g. after the last one is deleted.
     */
    @Override
    public void onFailure(String msg) {
        listBeen.clear();
        adapter.notifyDataSetChanged();
        ToastUtils.showToast(this, msg);
    }
}
