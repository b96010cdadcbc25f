/*
 * Loads one order's detail through OrderPresenter and fills the screen from the PayDetailResponse1
 * it returns. It caches each field as a string so the buttons can act on it later. The order
 * status and refund status from that response set which buttons show and what tapping them does:
 * cancel, pay, confirm receipt, or open the refund request or refund result screen. Cancel and
 * confirm receipt each show a dialog, call the presenter, and finish the screen once onSuccess
 * receives the matching response. Every presenter callback dismisses the dialog first.
 */
package com.thesis.mentor.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bang.lib.base.BaseActivity;
import bang.lib.base.INetListener;
import bang.lib.utils.LogUtils;
import bang.lib.utils.ToastUtils;
import bang.lib.view.DialogPop;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thesis.mentor.R;
import com.thesis.mentor.mingshibanke.PaymentActivity;
import com.thesis.mentor.mingshibanke.bean.PayDetailResponse1;
import com.thesis.mentor.order.bean.ConfirmReceiptResponse;
import com.thesis.mentor.order.bean.OrderCancleResponse;
import com.thesis.mentor.order.presenter.OrderPresenter;

/**
 * Serves as its own INetListener, so every presenter result comes back through onSuccess, onError
 * or onFailure below.
 */
public class OrderDetailActivity extends BaseActivity implements INetListener {

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.tvOderPhone)
    TextView tvOderPhone;

    @BindView(R.id.tv_pay_name)
    TextView tv_pay_name;

    @BindView(R.id.tv_pay_qq)
    TextView tv_pay_qq;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.tvOrderKC)
    TextView tvOrderKC; //课程订单编号
    @BindView(R.id.tvOrderName)
    TextView tvOrderName; //学生姓名
    @BindView(R.id.tvOrderAddress)
    TextView tvOrderAddress; //地址
    @BindView(R.id.tvCourseNameT)
    TextView tvCourseNameT; // 课程名称
    @BindView(R.id.tvOrderAmount)
    TextView tvOrderAmount; //金额
    @BindView(R.id.tvOrderAmountAll)
    TextView tvOrderAmountAll; //实际付款
    @BindView(R.id.tvOrderStartTime)
    TextView tvOrderStartTime; //创建时间
    @BindView(R.id.tvOrderEndTime)
    TextView tvOrderEndTime; //付款时间
    @BindView(R.id.tvOrderLogistics)
    TextView tvOrderLogistics; //物流信息
    @BindView(R.id.tvOrderStateWQ)
    TextView tvOrderStateWQ; //退款状态
    @BindView(R.id.tvqxdd)
    TextView tvqxdd; //取消订单
    @BindView(R.id.tvqrsh)
    TextView tvqrsh; //确认付款 / 确认收货

    /**
     * Shown before the cancel and confirm-receipt requests, and dismissed on every callback,
     * including the first detail load.
     */
    private DialogPop dialogPop;
    /**
     * Built in initView with this activity as both context and listener.
     */
    private OrderPresenter presenter;

    /**
     * Holds only 0, 19, 30 or 40. It stays 0 until a detail response with a matching status
     * arrives, and while it is 0 the cancel and pay/confirm buttons do nothing.
     */
    private int state;
    /**
     * Holds the last recognised refund status, or 0 when none matched. It decides which screen the
     * refund label opens.
     */
    private int state_refund;
    /**
     * Taken from the launching intent and passed through unchanged to PaymentActivity.
     */
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must run before initView and initData, because both touch the bound views.
        ButterKnife.bind(this);
        // The detail request is sent before the listeners are set. The listeners only read the
        // cached fields, and those fields are not filled until onSuccess runs on a later callback.
        initView();
        initData();
    }

    private void initView() {
        dialogPop = new DialogPop(this);
        tvTitle.setText("订单详情");
        tvRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        presenter = new OrderPresenter(this, this);
        // The order id comes from the "id" extra. Its result arrives in onSuccess as a
        // PayDetailResponse1.
        presenter.getOrderDetail(intent.getStringExtra("id"));
    }

    private void initData() {
        tvqxdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling is allowed only for status 19. The OrderCancleResponse that follows
                // closes this screen.
                if (state == 19) {
                    dialogPop.showDialog(R.layout.activity_order_detail);
                    presenter.cancelOrder(order_id);
                }
            }
        });
        tvqrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Status 19 hands every cached order field to PaymentActivity and closes this
                // screen. Both "id" and "id1" carry the same order_id.
                if (state == 19) {
                    startActivity(new Intent(OrderDetailActivity.this, PaymentActivity.class).
                            putExtra("id", order_id).
                            putExtra("id1", order_id).
                            putExtra("type", type).
                            putExtra("time", time).
                            putExtra("content", content).
                            putExtra("discount", discount).
                            putExtra("amount", amount).
                            putExtra("realAmount", realAmount).
                            putExtra("discountMessage", discountMessage).
                            putExtra("recipient_id", recipient_id).
                            putExtra("address", address).
                            putExtra("province", province).
                            putExtra("shi", shi).
                            putExtra("qu", qu).
                            putExtra("name", name).
                            putExtra("phone", phone).
                            putExtra("qq", qq).
                            putExtra("childrenName", childrenName).
                            putExtra("class_course_type", class_course_type));
                    finish();
                } else if (state == 40) {
                    dialogPop.showDialog(R.layout.activity_order_detail);
                    presenter.confirmReceipt(order_id);
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.this.finish();
            }
        });
        tvOrderStateWQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refund statuses 10, 11, 21, 31 and 32 open the result screen with the cached
                // refund details. Every other value, including 0 before any refund status is
                // known, goes to the refund request screen in the else branch. For example, refund
                // status 21 sets state_refund to 21, so a tap opens RefundResultActivity and this
                // screen stays open.
                if (state_refund == 10 || state_refund == 11 || state_refund == 21 || state_refund == 31 || state_refund == 32) {
                    startActivity(new Intent(OrderDetailActivity.this, RefundResultActivity.class)
                            .putExtra("state_refund", state_refund)
                            .putExtra("time", refund_time)
                            .putExtra("amount", "" + refund_amount)
                            .putExtra("memo", memo)
                            .putExtra("product_kc", product_kc)
                            .putExtra("product_time", product_time)
                            .putExtra("id", order_id)
                            .putExtra("product_name", product_name));
                } else {
                    startActivity(new Intent(OrderDetailActivity.this, RefundActivity.class)
                            .putExtra("amount", "" + product_amount)
                            .putExtra("product_kc", product_kc)
                            .putExtra("product_name", product_name)
                            .putExtra("product_time", product_time)
                            .putExtra("id", "" + order_id)
                            .putExtra("state_refund", state_refund));
                    // Only the refund request path closes this screen, so returning from the
                    // result screen lands back here.
                    finish();
                }

            }
        });
    }

    /**
     * A cache filled only by onSuccess from the detail response. Each value is built by string
     * concatenation, so a null getter result is stored as the text "null", not as null. Before the
     * first response every field is null, except memo, which starts as "".
     */
    private String product_amount;
    private String product_name;
    private String product_time;
    private String refund_time;
    private String product_kc, memo = "";
    private String order_id;
    private String time;
    private String content;
    private String refund_amount;
    private String recipient_id;
    private String discountMessage;
    private String discount, amount, realAmount;
    private String address, province, shi, qu;
    private String name, phone, qq, childrenName, class_course_type;

    @Override
    public void onSuccess(Object response) {
        // Dismissed first because every response type ends the wait, whether the dialog was shown
        // or not.
        dialogPop.dismiss();
        if (response instanceof PayDetailResponse1) {
            memo = "" + ((PayDetailResponse1) response).getMemo();
            product_amount = "" + ((PayDetailResponse1) response).getAmount();
            product_name = "" + ((PayDetailResponse1) response).getProduct_name();
            product_time = "" + ((PayDetailResponse1) response).getInsert_time();
            refund_time = "" + ((PayDetailResponse1) response).getRefund_time();
            product_kc = "" + ((PayDetailResponse1) response).getSource_order_sn();
            // This order_id is the id the cancel, pay, confirm and refund actions send or pass on,
            // not the intent extra used for the first load.
            order_id = "" + ((PayDetailResponse1) response).getOrders_id();
            time = "" + ((PayDetailResponse1) response).getInsert_time();
            content = "" + ((PayDetailResponse1) response).getProduct_name();
            recipient_id = "" + ((PayDetailResponse1) response).getRecipient_id();
            refund_amount = "" + ((PayDetailResponse1) response).getRefund_amount();
            discountMessage = "" + ((PayDetailResponse1) response).getDiscount_type();
            address = "" + ((PayDetailResponse1) response).getAddress();
            province = "" + ((PayDetailResponse1) response).getProvince_name();
            shi = "" + ((PayDetailResponse1) response).getCity_name();
            qu = "" + ((PayDetailResponse1) response).getDistrict_name();
            name = "" + ((PayDetailResponse1) response).getName();
            phone = "" + ((PayDetailResponse1) response).getPhone();
            childrenName = "" + ((PayDetailResponse1) response).getChildren_name();
            discount = "" + ((PayDetailResponse1) response).getDiscount_amount();
            amount = "" + ((PayDetailResponse1) response).getAmount();
            realAmount = "" + ((PayDetailResponse1) response).getReal_amount();
            class_course_type = "" + ((PayDetailResponse1) response).getClass_course_type();
            qq = "" + ((PayDetailResponse1) response).getQq();
            PayDetailResponse1 detail = (PayDetailResponse1) response;
            tvOrderState.setText("" + detail.getStatus_name());
            tvOrderKC.setText("" + detail.getSource_order_sn());
            // Null phone, name and QQ values leave the layout's own text instead of showing
            // "null".
            if (detail.getChildren_name() != null) tvOrderName.setText("" + detail.getChildren_name());
            if (detail.getPhone() != null) tvOderPhone.setText("" + detail.getPhone());
            if (detail.getChildren_name() != null) tv_pay_name.setText("" + detail.getChildren_name());
            LogUtils.e("nullTest", "" + detail.getQq());
            if (detail.getQq() != null) {
                tv_pay_qq.setText("" + detail.getQq());
            }
            // The four address parts are joined with no separator, and a null part appears as
            // "null" within the text.
            tvOrderAddress.setText(detail.getProvince_name() + detail.getCity_name() + detail.getDistrict_name() + detail.getAddress());
            tvCourseNameT.setText("" + detail.getProduct_name());
            tvOrderAmount.setText("¥ " + detail.getAmount());
            // Order status sets state and button visibility. Statuses 30 and 32 both map to state
            // 30 with only the refund label shown. Status 40 also shows the confirm-receipt
            // button. Any other status leaves state and the buttons as they were. For example,
            // status 40 gives state 40, so a tap on tvqrsh calls confirmReceipt.
            if (detail.getStatus() == 19) {
                state = 19;
                tvqxdd.setVisibility(View.VISIBLE);
                tvqrsh.setVisibility(View.VISIBLE);
                tvqxdd.setText("取消订单");
                tvqrsh.setText("确认付款");
            } else if (detail.getStatus() == 30) {
                state = 30;
                tvOrderStateWQ.setVisibility(View.VISIBLE);
                tvOrderStateWQ.setText("申请退款");
            } else if (detail.getStatus() == 32) {
                state = 30;
                tvOrderStateWQ.setVisibility(View.VISIBLE);
                tvOrderStateWQ.setText("申请退款");
            } else if (detail.getStatus() == 40) {
                state = 40;
                tvOrderStateWQ.setVisibility(View.VISIBLE);
                tvOrderStateWQ.setText("申请退款");
                tvqrsh.setVisibility(View.VISIBLE);
                tvqrsh.setText("确认收货");
            }
            // Refund status runs after order status, so its text replaces the refund label set
            // above. Status 20 changes the text without making the label visible, so the label
            // shows only if the order status branch already made it visible. An unrecognised
            // refund status leaves state_refund at its previous value.
            if (detail.getRefund_status() == 10) {
                state_refund = 10;
                tvOrderStateWQ.setText("申请退款中");
                tvOrderStateWQ.setVisibility(View.VISIBLE);
            } else if (detail.getRefund_status() == 11) {
                state_refund = 11;
                tvOrderStateWQ.setText("再次申请退款中");
                tvOrderStateWQ.setVisibility(View.VISIBLE);
            } else if (detail.getRefund_status() == 15) {
                state_refund = 15;
                tvOrderStateWQ.setText("未定义");
                tvOrderStateWQ.setVisibility(View.VISIBLE);
            } else if (detail.getRefund_status() == 20) {
                state_refund = 20;
                tvOrderStateWQ.setText("商家同意退款");
            } else if (detail.getRefund_status() == 21) {
                state_refund = 21;
                tvOrderStateWQ.setText("拒绝退款");
                tvOrderStateWQ.setVisibility(View.VISIBLE);
            } else if (detail.getRefund_status() == 22) {
                state_refund = 22;
                tvOrderStateWQ.setText("等待卖家收货");
                tvOrderStateWQ.setVisibility(View.VISIBLE);
            } else if (detail.getRefund_status() == 30) {
                state_refund = 30;
                tvOrderStateWQ.setText("同意退款");
                tvOrderStateWQ.setVisibility(View.VISIBLE);
            } else if (detail.getRefund_status() == 31) {
                state_refund = 31;
                tvOrderStateWQ.setText("全部退款完成");
                tvOrderStateWQ.setVisibility(View.VISIBLE);
            } else if (detail.getRefund_status() == 32) {
                state_refund = 32;
                tvOrderStateWQ.setText("部分退款完成");
                tvOrderStateWQ.setVisibility(View.VISIBLE);
            } else if (detail.getRefund_status() == 40) {
                state_refund = 40;
                tvOrderStateWQ.setText("已关闭");
                tvOrderStateWQ.setVisibility(View.VISIBLE);
            } else if (detail.getRefund_status() == 41) {
                state_refund = 41;
                tvOrderStateWQ.setText("取消退款");
                tvOrderStateWQ.setVisibility(View.VISIBLE);
            }
            tvOrderAmountAll.setText("实际付款 ¥" + detail.getReal_amount());
            if (detail.getInsert_time() != null) tvOrderStartTime.setText("" + detail.getInsert_time());
            if (detail.getPayment_time() != null) tvOrderEndTime.setText("" + detail.getPayment_time());

        } else if (response instanceof OrderCancleResponse) {
            finish();
        } else if (response instanceof ConfirmReceiptResponse) {
            ToastUtils.showToast(this, "确认收货成功");
            finish();
        }
    }


    /**
     * A request error only hides the dialog. The screen keeps its current data and state, and
     * shows no message.
     */
    @Override
    public void onError() {
        dialogPop.dismiss();
    }

    /**
     * A failure message is ignored. As with onError, only the dialog is dismissed.
     */
    @Override
    public void onFailure(String msg) {
        dialogPop.dismiss();
    }
}
