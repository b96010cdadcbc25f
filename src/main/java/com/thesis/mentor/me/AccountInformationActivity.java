/*
 * Shows the stored user's name and phone, and changes the name or the password through
 * MePresenter. An empty field gives a toast, and so does each reply. After a name change,
 * MePresenter has stored the new name; this screen writes "editname"=100 and opens HomeActivity
 * again, whose TabFragment then opens on the Me tab.
 */
package com.thesis.mentor.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bang.lib.base.BaseActivity;
import bang.lib.base.INetListener;
import bang.lib.utils.SPUtils;
import bang.lib.utils.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thesis.mentor.R;
import com.thesis.mentor.home.HomeActivity;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.me.presenter.MePresenter;

/**
 * Function: 账户信息
 */
public class AccountInformationActivity extends BaseActivity implements INetListener {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvNameAccount)
    TextView tvNameAccount;
    @BindView(R.id.tvPhoneAccount)
    TextView tvPhoneAccount;
    @BindView(R.id.etNameAccount)
    EditText etNameAccount;
    @BindView(R.id.tvEditName)
    TextView tvEditName;
    @BindView(R.id.etPassWord)
    EditText etPassWord;
    @BindView(R.id.tvEditPassWord)
    TextView tvEditPassWord;

    private MePresenter presenter;
    /**
     * Which change was sent last: true for the name, false for the password. Both replies arrive
     * in onSuccess as "success".
     */
    private boolean editName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_information);
        ButterKnife.bind(this);
        init();
        clickItem();
    }

    private void init() {
        tvTitle.setText("账户信息");
        tvRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (UserInfoBean.getUserInfo(this) == null || UserInfoBean.getUserInfo(this).getStudent() == null) {
            ToastUtils.showToast(this, "请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        presenter = new MePresenter(this, this);
        tvNameAccount.setText(UserInfoBean.getUserInfo(this).getStudent().getName());
        tvPhoneAccount.setText(UserInfoBean.getUserInfo(this).getStudent().getPhone());
    }

    /*
    修改姓名
    修改密码
     */
    private void clickItem() {
        tvEditName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etNameAccount.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(AccountInformationActivity.this, "请输入姓名");
                    return;
                }
                editName = true;
                presenter.changeName(name);
            }
        });
        tvEditPassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = etPassWord.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(AccountInformationActivity.this, "请输入新密码");
                    return;
                }
                editName = false;
                presenter.editPassWord(pwd);
            }
        });
    }

    @Override
    public void onSuccess(Object body) {
        ToastUtils.showToast(this, "修改成功");
        if (editName) {
            // TabFragment reads 100 once and opens the Me tab.
            SPUtils.WritInt(this, "editname", "editname", 100);
            startActivity(new Intent(this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            etPassWord.setText("");
        }
    }

    @Override
    public void onError() {
        ToastUtils.showToast(this, "请求失败，请稍后再试");
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showToast(this, msg);
    }
}
