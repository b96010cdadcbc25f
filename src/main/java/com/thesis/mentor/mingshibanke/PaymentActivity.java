/*
 * Shows the checkout screen for one order and drives its payment. initView reads the order
 * (prices, discount, course type, id) and the recipient address from the launching Intent, fills
 * the views and preselects the first pay option. The confirm button sends the student details
 * through MsbkPresenter, and every reply comes back to onSuccess, which branches on the reply's
 * type. A StudentStateResponse leads either to a zero-amount order call or to a signed order for
 * WeChat or Alipay, which is then handed to that SDK. Address edits come back through
 * onActivityResult under request code 100, and the order id and type are stored with SPUtils
 * before the result screen opens.
 */
package com.thesis.mentor.mingshibanke;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bang.lib.base.BaseActivity;
import bang.lib.base.INetListener;
import bang.lib.utils.LogUtils;
import bang.lib.utils.SPUtils;
import bang.lib.utils.ToastUtils;
import bang.lib.view.DialogPop;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.thesis.mentor.R;
import com.thesis.mentor.me.EditAddressActivity;
import com.thesis.mentor.me.bean.UserInfoBean;
import com.thesis.mentor.mingshibanke.bean.AlipayResponse;
import com.thesis.mentor.mingshibanke.bean.StudentStateResponse;
import com.thesis.mentor.mingshibanke.bean.WechatResponse;
import com.thesis.mentor.mingshibanke.bean.ZeroResponse;
import com.thesis.mentor.mingshibanke.pay.PayResponseActivity;

import java.util.Map;

/**
 * payment order
 */

public class PaymentActivity extends BaseActivity implements INetListener {
    /**
     * Public and static, it holds the most recently created instance (set in initView) until that
     * instance is destroyed.
     */
    public static PaymentActivity paymentActivity;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rlLocation)
    RelativeLayout rlLocation;
    @BindView(R.id.pay_name)
    TextView pay_name;
    @BindView(R.id.tv_pay_pone)
    TextView tv_pay_pone;
    @BindView(R.id.tv_pay_location)
    TextView tv_pay_location;
    @BindView(R.id.cb_pay_check)
    CheckBox cb_pay_check;
    @BindView(R.id.cb_pay_check1)
    CheckBox cb_pay_check1;
    @BindView(R.id.tv_pay_content)
    TextView tv_pay_content;
    @BindView(R.id.tv_pay_peiyou)
    TextView tv_pay_peiyou;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_pay_discount)
    TextView tv_pay_discount;
    @BindView(R.id.tv_pay_end)
    TextView tv_pay_end;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tvConfirmPay)
    TextView tvConfirmPay;
    @BindView(R.id.et_pay_name)
    EditText et_pay_name;
    @BindView(R.id.et_pay_qq)
    EditText et_pay_qq;
    @BindView(R.id.tvPayDiscount)
    TextView tvPayDiscount;
    @BindView(R.id.rlWechat)
    RelativeLayout rlWechat;
    @BindView(R.id.rlAlipay)
    RelativeLayout rlAlipay;
    private DialogPop dialogPop;
    private MsbkPresenter presenter;
    /**
     * The address parts default to empty strings, so an Intent extra whose text is "null" leaves
     * them blank instead of being shown.
     */
    private String address = "";
    private String shi = "";
    private String qu = "";
    private String province = "";
    private String name = "";
    private String phone = "";
    private String childrenName = "";
    private String location = "";
    private String type, time;
    private String id;
    private String addressId = "";
    private String class_course_type;
    /**
     * Filled from the Intent in initView; amount must be numeric text, because onSuccess parses it
     * with Double.parseDouble.
     */
    private String discountMessage = "", amount = "", realAmount = "", discount = "";
    private String qq;
    private String url;
    private String content;
    /**
     * Created and registered in initData; onSuccess sends the WeChat PayReq through it.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Binding must come before initView, which writes into the bound views; otherwise those
        // fields are still null.
        ButterKnife.bind(this);
        initView();
        initData();
        clickItem();
    }

    private void initView() {
        paymentActivity = this;
        dialogPop = new DialogPop(this);
        // The activity passes itself as the INetListener, so presenter results arrive in
        // onSuccess, onError or onFailure.
        presenter = new MsbkPresenter(this, this);
        tvTitle.setText("付款");
        tvRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        time = intent.getStringExtra("time");
        addressId = intent.getStringExtra("recipient_id");
        content = intent.getStringExtra("content");
        discount = intent.getStringExtra("discount");
        amount = intent.getStringExtra("amount");
        realAmount = intent.getStringExtra("realAmount");
        discountMessage = intent.getStringExtra("discountMessage");
        class_course_type = intent.getStringExtra("class_course_type");
        id = intent.getStringExtra("id");
        // The QQ value stored after the last successful student update is the default; a "qq"
        // extra other than "null" replaces it further down.
        qq = SPUtils.Read(this, "qq", "qq");
        // An extra whose text is exactly "null" is skipped, so the field keeps its empty default.
        if (!"null".equals(intent.getStringExtra("address").toString())) {
            address = intent.getStringExtra("address");
        }
        if (!"null".equals(intent.getStringExtra("province").toString())) {
            province = intent.getStringExtra("province");
        }
        if (!"null".equals(intent.getStringExtra("shi").toString())) {
            shi = intent.getStringExtra("shi");
        }
        if (!"null".equals(intent.getStringExtra("qu").toString())) {
            qu = intent.getStringExtra("qu");
        }
        // The hyphen-joined form is what gets sent to the server, while the view shows the parts
        // run together; for province "P", shi "S", qu "Q" that is "P-S-Q" against "PSQ" plus the
        // street address, and all-empty parts give "--".
        location = province + "-" + shi + "-" + qu;
        if (!"null".equals(intent.getStringExtra("name").toString())) {
            name = intent.getStringExtra("name");
        }
        if (!"null".equals(intent.getStringExtra("phone").toString())) {
            phone = intent.getStringExtra("phone");
        }
        if (!"null".equals(intent.getStringExtra("childrenName").toString())) {
            childrenName = intent.getStringExtra("childrenName");
        }
        if (intent.getStringExtra("qq") != null && !"null".equals(intent.getStringExtra("qq"))) {
            qq = intent.getStringExtra("qq");
        }
        pay_name.setText(name);
        tv_pay_pone.setText(phone);
        tv_pay_location.setText(province + shi + qu + address);
        et_pay_name.setText(childrenName);
        et_pay_qq.setText(qq);
        tv_pay_content.setText(content);
        tv_pay_peiyou.setText(type);
        tv_pay_time.setText(time);
        tv_pay_price.setText("¥" + amount);
        tv_pay_discount.setText("-¥" + discount);
        tv_pay_end.setText("需支付：¥" + realAmount);
        tv_total.setText("¥" + realAmount);
        // The discount label is replaced only when the message is not the text "null"; otherwise
        // it keeps its layout text.
        if (!"null".equals(discountMessage))
            tvPayDiscount.setText("活动优惠(" + discountMessage + ")");
        // The first box is the WeChat option (rlWechat checks it), so a fresh screen has a payment
        // method chosen.
        cb_pay_check.setChecked(true);

    }

    private void initData() {
        api = WXAPIFactory.createWXAPI(this, null);
        // The app id must be registered before any PayReq is sent in onSuccess.
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void clickItem() {
        tvConfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("logPay", province + "///" + shi + "///" + qu + "///" + address + "///" + et_pay_name.getText().toString());
                // Checks run in order: recipient name and phone first (toast "请选择地址"), then the
                // student name (toast "请填写学生姓名"). The later checks on order id, stored student
                // name, addressId and stored phone show no message, and the tap does nothing when
                // one of them is empty.
                if (!TextUtils.isEmpty(pay_name.getText().toString()) && !TextUtils.isEmpty(tv_pay_pone.getText().toString())) {
                    if (!TextUtils.isEmpty(et_pay_name.getText().toString())) {
                        if (!TextUtils.isEmpty(id)) {
                            if (!TextUtils.isEmpty(UserInfoBean.getUserInfo(PaymentActivity.this).getStudent().getName())) {
                                if (!TextUtils.isEmpty(addressId)) {
                                    if (!TextUtils.isEmpty(UserInfoBean.getUserInfo(PaymentActivity.this).getStudent().getPhone())) {
                                        // The loading dialog shown here is dismissed in onSuccess,
                                        // onError or onFailure, whichever the presenter calls.
                                        dialogPop.showDialog(R.layout.activity_payment);
                                        // Sends the hyphenated location, the street address, the
                                        // student name, the QQ text, the stored phone and
                                        // addressId; a success arrives in onSuccess as a
                                        // StudentStateResponse.
                                        presenter.getStudentInformation(id, "" + pay_name.getText(), location.toString(), address, "" + et_pay_name.getText(), "" + et_pay_qq.getText(), UserInfoBean.getUserInfo(PaymentActivity.this).getStudent().getPhone(), addressId);
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtils.showToast(PaymentActivity.this, "请填写学生姓名");
                    }
                } else {
                    ToastUtils.showToast(PaymentActivity.this, "请选择地址");
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
        rlLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100 must match the check in onActivityResult, or the picked address
                // is ignored.
                startActivityForResult(new Intent(PaymentActivity.this, EditAddressActivity.class).putExtra("aaaaa", 2), 100);
                SPUtils.WritInt(PaymentActivity.this, "addressType", "addressType", 2);
            }
        });
        // The two checkboxes act as a radio pair: each click forces its own box on and the other
        // off, so tapping a checked box cannot leave both unchecked.
        cb_pay_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_pay_check.setChecked(true);
                cb_pay_check1.setChecked(false);
            }
        });
        cb_pay_check1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_pay_check1.setChecked(true);
                cb_pay_check.setChecked(false);
            }
        });
        rlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_pay_check.setChecked(true);
                cb_pay_check1.setChecked(false);
            }
        });
        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Alipay row selects the second box, which onSuccess maps to the Alipay
                // signing request.
                cb_pay_check.setChecked(false);
                cb_pay_check1.setChecked(true);
            }
        });
        et_pay_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * back for show dialog
     */
    private void showExitDialog() {
        // Confirming finishes the activity without paying; "继续支付" only closes the dialog, and
        // since it is cancelable, back or an outside tap closes it too.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("订单未完成，是否确认退出？");
        dialog.setCancelable(true);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        dialog.setNegativeButton("继续支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.show();
    }


    /**
     * Takes the address picked in EditAddressActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK with data replaces the recipient, the address parts and addressId. Result
        // code -2 from the same request keeps the old addressId and asks the presenter to refresh
        // that address instead.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            pay_name.setText(data.getStringExtra("consignee"));
            tv_pay_pone.setText(data.getStringExtra("phone"));
            province = data.getStringExtra("province");
            shi = data.getStringExtra("shi");
            qu = data.getStringExtra("qu");
            address = data.getStringExtra("address");
            location = null;
            // Rebuilt in the same hyphen format as initView so the next confirm sends the newly
            // picked address.
            location = province + "-" + shi + "-" + qu;
            LogUtils.e("address666", location.toString());
            tv_pay_location.setText(province + shi + qu + address);
            addressId = data.getStringExtra("addressId");
        } else if (requestCode == 100 && resultCode == -2) {
            presenter.upDataAddress(addressId);
        }
    }

    /**
     * 接口返回值
     * 付款接口
     * @param response
     */
    @Override
    public void onSuccess(Object response) {
        // The loading dialog is dismissed for every reply type before branching.
        dialogPop.dismiss();
        if (response instanceof StudentStateResponse) {
            // The QQ value is saved so the next initView preloads it.
            SPUtils.Writ(this, "qq", "qq", "" + et_pay_qq.getText().toString());
            // Only course type "2" with a zero price skips the payment SDKs: "0.00" parses to 0.0
            // and goes to zeroOrder, while "0.01" goes to signing. The order id and type are
            // stored first for the result screen.
            double amountValue = Double.parseDouble(amount);
            if (class_course_type.equals("2") && amountValue == 0) {
                LogUtils.e("class_course_type", class_course_type);
                SPUtils.Writ(this, "order_id", "order_id", id);
                SPUtils.Writ(this, "order_type", "order_type", "" + tv_pay_peiyou.getText());
                presenter.zeroOrder(id);
            } else {
                // The checked box picks the signing endpoint and the number passed to getSigOrder
                // (1 or 2); the signed reply is handled below by its type.
                if (cb_pay_check.isChecked()) {
                    url = "https://mobile-agent.example/lms-service/payment_service/payment?type=APP&order_id=" + id;
                    presenter.getSigOrder(url, 1);
                } else if (cb_pay_check1.isChecked()) {
                    url = "https://mobile-agent.example/lms-service/payment_service/alipay-sign?type=APP&order_id=" + id;
                    presenter.getSigOrder(url, 2);
                } else {
                    ToastUtils.showToast(this, "请选择支付方式");
                }
            }
        } else if (response instanceof WechatResponse) {
            LogUtils.e("WechatResponse", JSON.toJSONString(response));
            // The request is filled from the server-signed fields; the fixed package value
            // "Sign=WXPay" is the one the WeChat app-pay API expects.
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "" + ((WechatResponse) response).getPartnerid();
            request.prepayId = "" + ((WechatResponse) response).getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = "" + ((WechatResponse) response).getNoncestr();
            request.timeStamp = "" + ((WechatResponse) response).getTimestamp();
            request.sign = "" + ((WechatResponse) response).getSign();
            request.sign = "" + ((WechatResponse) response).getSign();
            request.extData = "app data";
            api.sendReq(request);
            // The order id and type are stored right after the request is sent.
            SPUtils.Writ(this, "order_id", "order_id", id);
            SPUtils.Writ(this, "order_type", "order_type", "" + tv_pay_peiyou.getText());
        } else if (response instanceof AlipayResponse) {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread; payResult moves
            // the outcome back to the UI thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PaymentActivity.this);
                    Map<String, String> result = alipay.payV2(((AlipayResponse) response).getData(), true);
                    LogUtils.e("alipayResult", "" + result.get("resultStatus"));
                    payResult(result.get("resultStatus"));
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (response instanceof ZeroResponse) {
            // Type 0 marks the zero-amount path on the result screen; Alipay success passes 2.
            startActivity(new Intent(this, PayResponseActivity.class).putExtra("type", 0));
        }
    }

    /**
     * Parses the Alipay resultStatus on the UI thread. Only 9000 is treated as success: it stores
     * the order, shows "支付成功" and opens the result screen. Other codes do nothing, and a null or
     * non-numeric status throws NumberFormatException, which is caught and printed.
     */
    private void payResult(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int result = Integer.valueOf(msg);
                    if (result == 9000) {
                        SPUtils.Writ(PaymentActivity.this, "order_id", "order_id", id);
                        SPUtils.Writ(PaymentActivity.this, "order_type", "order_type", "" + tv_pay_peiyou.getText());
                        ToastUtils.showToast(PaymentActivity.this, "支付成功");
                        startActivity(new Intent(PaymentActivity.this, PayResponseActivity.class).putExtra("type", 2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (paymentActivity == this) {
            paymentActivity = null;
        }
    }

    /**
     * when error
     */
    @Override
    public void onError() {
        // Only closes the loading dialog; the user sees no message here, unlike onFailure.
        dialogPop.dismiss();
    }

    /**
     * when failure
     * @param msg
     */
    @Override
    public void onFailure(String msg) {
        // Shows the failure text passed in by the presenter after closing the dialog.
        dialogPop.dismiss();
        ToastUtils.showToast(PaymentActivity.this, msg);
    }
}
