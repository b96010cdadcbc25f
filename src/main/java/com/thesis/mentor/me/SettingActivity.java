/*
 * Shows the settings screen for a signed-in user. It checks the stored user info on creation,
 * opens address management and confirms logout through a dialog. With no user or no student
 * stored, it starts LoginActivity and resets the stored info and the ISLOGIN flag. In that case
 * the title and back arrow are left unset, but clickItem still wires the exit and address buttons.
 */
package com.thesis.mentor.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bang.lib.base.BaseActivity;
import bang.lib.utils.Atteribute;
import bang.lib.utils.CloseActivityClass;
import bang.lib.utils.SPUtils;
import bang.lib.utils.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thesis.mentor.R;
import com.thesis.mentor.me.bean.UserInfoBean;

/**
 * Function: 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rlAddressSetting)
    RelativeLayout rlAddressSetting;
    @BindView(R.id.btExit)
    Button btExit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        init();
        clickItem();
    }

    /*
    判断登录状态
     */
    private void init() {
        // A missing user and a user without a student both count as signed out; the empty string
        // overwrites whatever user info was saved, and the screen closes behind the login.
        if (UserInfoBean.getUserInfo(this) == null || UserInfoBean.getUserInfo(this).getStudent() == null) {
            ToastUtils.showToast(this, "请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            UserInfoBean.savaUserInfo(this, "");
            SPUtils.WritBoolean(this, Atteribute.ISLOGIN, false);
            finish();
        } else {
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            tvTitle.setText("系统设置");
            tvRight.setVisibility(View.GONE);
        }
    }

    /*
    退出登录
    地址管理
     */
    private void clickItem() {
        btExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        rlAddressSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address list with the extra aaaaa set to 1; no result is awaited here.
                startActivity(new Intent(SettingActivity.this, EditAddressActivity.class).putExtra("aaaaa", 1));
            }
        });
    }

    /*
    弹出退出界面
     */
    private void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("您确定退出登录吗？");
        dialog.setCancelable(true);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Logout order: LoginActivity is started first, then CloseActivityClass.exitClient
                // runs, then the stored user info is cleared and ISLOGIN is set to false, the same
                // reset init does for a signed-out user.
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                CloseActivityClass.exitClient(SettingActivity.this);
                UserInfoBean.savaUserInfo(SettingActivity.this, "");
                SPUtils.WritBoolean(SettingActivity.this, Atteribute.ISLOGIN, false);
            }
        });

        // Cancel only closes the dialog; setCancelable(true) also lets back or a tap outside close
        // it.
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        dialog.show();
    }
}
