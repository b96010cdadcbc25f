/*
 * Shows the current user's profile tab. After inflating and binding its layout, it fills in the
 * name and phone from the stored UserInfoBean, and each row opens another screen. When no student
 * record is stored, it sends the user to LoginActivity and clears the saved user info and the
 * login flag. The exit button does the same after a confirmation dialog, and also calls
 * CloseActivityClass.exitClient. Every call uses the Context saved in onAttach, so all of them
 * depend on the fragment being attached.
 */
package com.thesis.mentor.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bang.lib.utils.Atteribute;
import bang.lib.utils.CloseActivityClass;
import bang.lib.utils.SPUtils;
import bang.lib.utils.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thesis.mentor.R;
import com.thesis.mentor.me.AccountInformationActivity;
import com.thesis.mentor.me.LoginActivity;
import com.thesis.mentor.me.SettingActivity;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.order.OrderListActivity;

/**
 * title:我
 */

public class MeFragment extends Fragment {

    /**
     * Set in onAttach and used for toasts, intents, the dialog and preference writes; it is null
     * until the fragment is attached.
     */
    private Context context;
    @BindView(R.id.btExit1)
    Button btExit;
    @BindView(R.id.rlPersonal)
    RelativeLayout rlPersonal;
    @BindView(R.id.rlInformation)
    RelativeLayout rlInformation;
    @BindView(R.id.rlOrderList)
    RelativeLayout rlOrderList;
    @BindView(R.id.rlSetting)
    RelativeLayout rlSetting;
    @BindView(R.id.tv_name_me)
    TextView tv_name_me;
    @BindView(R.id.tv_phone_me)
    TextView tv_phone_me;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because init runs later inside onCreateView and reads user info through this
        // context.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must happen before init and clickItem, because both touch the @BindView fields,
        // which are null until bound.
        ButterKnife.bind(this, view);

        init();
        clickItem();
        return view;
    }

    /**
     * 初始化
     */
    private void init() {
        imgBack.setVisibility(View.GONE);
        tvTitle.setText("我");
        tvRight.setVisibility(View.GONE);

        // getUserInfo is called again for each field rather than kept in a local. Both the bean
        // and its student must be non-null before the name and phone are shown.
        if (UserInfoBean.getUserInfo(context) != null &&
                UserInfoBean.getUserInfo(context).getStudent() != null) {
            tv_name_me.setText(UserInfoBean.getUserInfo(context).getStudent().getName());
            tv_phone_me.setText(UserInfoBean.getUserInfo(context).getStudent().getPhone());
        } else {
            // With no logged-in student, the fragment still returns its view with the layout's
            // default text, while LoginActivity starts on top of it.
            ToastUtils.showToast(context, "请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            // Storing an empty string and writing ISLOGIN false puts the stored session into the
            // logged-out state that other screens read.
            UserInfoBean.savaUserInfo(context, "");
            SPUtils.WritBoolean(context, Atteribute.ISLOGIN, false);
        }
    }

    private void clickItem() {
        rlPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fragment's own startActivity, while init uses context.startActivity;
                // both launch from the host.
                startActivity(new Intent(context, AccountInformationActivity.class));
            }
        });
        rlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SettingActivity.class));
            }
        });
        rlInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rlOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, OrderListActivity.class));
            }
        });
        btExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    /**
     * 显示退出登录dialog
     */
    private void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("温馨提示");
        dialog.setMessage("您确定退出登录吗？");
        // Cancelable, so back or a tap outside dismisses the dialog with no effect, the same as
        // the cancel button.
        dialog.setCancelable(true);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The login screen is started first, then CloseActivityClass.exitClient runs, and
                // only then are the stored user info and ISLOGIN flag cleared, the same as in
                // init.
                startActivity(new Intent(context, LoginActivity.class));
                CloseActivityClass.exitClient(context);
                UserInfoBean.savaUserInfo(context, "");
                SPUtils.WritBoolean(context, Atteribute.ISLOGIN, false);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.show();
    }
}
