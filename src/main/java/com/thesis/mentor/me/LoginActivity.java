/*
 * Runs a phone-and-code login screen. Requesting a code starts a 60-second resend countdown and
 * posts the phone number. Submitting sends phone and code to a LoginPresenter, whose INetListener
 * callbacks on this activity close the progress dialog and, on a user-info result, open the home
 * screen. Leaving by the back key or the back arrow always opens the home screen too, not the
 * previous one. A finger-down outside the focused text field hides the soft keyboard.
 */
package com.thesis.mentor.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bang.lib.base.BaseActivity;
import bang.lib.base.INetListener;
import bang.lib.utils.LogUtils;
import bang.lib.utils.ToastUtils;
import bang.lib.view.DialogPop;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.thesis.mentor.R;
import com.thesis.mentor.home.HomeActivity;
import com.thesis.mentor.me.bean.LoginR;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.me.presenter.LoginPresenter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LoginActivity extends BaseActivity implements INetListener {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etPhoneLogin)
    EditText etPhoneLogin;
    @BindView(R.id.tvLoginVcode)
    TextView tvLoginVcode;
    @BindView(R.id.etLoginVcode)
    EditText etLoginVcode;
    @BindView(R.id.btLogin)
    TextView btLogin;
    /**
     * Progress dialog shown when login is submitted; each of the three presenter callbacks below
     * dismisses it, so every result path has to keep that call.
     */
    private DialogPop dialogPop;

    private LoginPresenter presenter;
    private CountDownTimer timer;

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Views must be bound before init, because init writes into them and creates the presenter
        // that the click handlers then use.
        init();
        clickItem();
    }

    /**
     * 初始化
     */
    private void init() {
        // Prefills the phone field from the data LoginR has stored, so only a new code has to be
        // typed.
        etPhoneLogin.setText(LoginR.getSignBean(this).phone);
        dialogPop = new DialogPop(this);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("示例书院");
        // The activity is passed for both arguments; its onSuccess, onError and onFailure methods
        // below are where login results are handled.
        presenter = new LoginPresenter(this, this);
    }

    /**
     * Back leaves login for the home screen: finish removes this screen and a new HomeActivity is
     * started.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, HomeActivity.class));
    }

    /**
     * item点击
     */
    private void clickItem() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            }
        });

        tvLoginVcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etPhoneLogin.getText())) {
                    ToastUtils.showToast(LoginActivity.this, "手机号不能为空");
                } else {
                    // On each tick the button is disabled and shows the whole seconds left, e.g.
                    // 59999 ms gives 59; after 60 s onFinish re-enables it. A failed request below
                    // ends the countdown at once.
                    timer = new CountDownTimer(60000, 1000) {  //每秒回调一次
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvLoginVcode.setEnabled(false);
                            tvLoginVcode.setText(millisUntilFinished / 1000 + "秒后可重发");
                        }

                        @Override
                        public void onFinish() {
                            tvLoginVcode.setEnabled(true);
                            tvLoginVcode.setText("获取验证码");
                        }
                    };
                    timer.start();
                    sendVcode();
                }
            }
        });

        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etPhoneLogin.getText())) {
                    ToastUtils.showToast(LoginActivity.this, "手机号不能为空");
                } else if (TextUtils.isEmpty(etLoginVcode.getText())) {
                    ToastUtils.showToast(LoginActivity.this, "验证码不能为空");
                } else {
                    // Shown before the call so it covers the wait; it is dismissed in whichever
                    // callback the presenter fires.
                    dialogPop.showDialog(R.layout.activity_login);
                    presenter.login(etPhoneLogin.getText().toString(), etLoginVcode.getText().toString());
                }
            }
        });
    }

    /**
     * 请求验证码
     */
    private void sendVcode() {
        // Posts the current phone text as the phone parameter with a source header of Android;
        // a failure says so and frees the resend button.
        OkHttpUtils
                .post()
                .url("https://mobile-agent.example/lms-service/auth-code-service/auth_codes")
                .addHeader("source", "Android")
                .addParams("phone", etPhoneLogin.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("loginVcode", e.toString());
                        ToastUtils.showToast(LoginActivity.this, "请求失败，请稍后再试");
                        timer.cancel();
                        timer.onFinish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("loginVcode", response);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object response) {
        dialogPop.dismiss();
        ToastUtils.showToast(this, "登录成功");

        // Only a UserInfoBean result moves on; any other success object just shows the toast and
        // stays here. The alias is built from the stored user info, not the response: S_ plus the
        // student id, e.g. S_42.
        if (response instanceof UserInfoBean) {
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            JPushInterface.setAlias(this, 0, "S_" + UserInfoBean.getUserInfo(this).getStudent().getId());
            finish();
        }
    }

    @Override
    public void onError() {
        dialogPop.dismiss();
    }

    @Override
    public void onFailure(String msg) {
        dialogPop.dismiss();
        ToastUtils.showToast(this, msg);
    }

    /**
     * On each finger-down, hides the keyboard when a text field has focus and the touch lands
     * outside it; the event is always passed on to super, so normal touch handling still runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {

                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            // Bounds are strict: with left 100 and width 200, right is 300, and a touch at raw x
            // 300 counts as outside and hides the keyboard.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // HIDE_NOT_ALWAYS leaves a keyboard showing if it was opened with SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
