/*
 * Shows the result of a finished payment. On creation it closes the payment screen, labels the pay
 * method from the launching intent, and asks MsbkPresenter for the pay details of the order id
 * read through SPUtils. The presenter replies through the INetListener callbacks. onSuccess fills
 * the price and order number and keeps the order id that the detail row later passes to
 * OrderDetailActivity.
 */
package com.thesis.mentor.mingshibanke.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bang.lib.base.BaseActivity;
import bang.lib.base.INetListener;
import bang.lib.utils.SPUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thesis.mentor.R;
import com.thesis.mentor.mingshibanke.MsbkPresenter;
import com.thesis.mentor.mingshibanke.PaymentActivity;
import com.thesis.mentor.mingshibanke.bean.PayDetailResponse1;
import com.thesis.mentor.order.OrderDetailActivity;

public class PayResponseActivity extends BaseActivity implements INetListener {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.rlSeeDetail)
    RelativeLayout rlSeeDetail;


    private MsbkPresenter presenter;

    private String id;
    private String type;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payresponse);
        // Binding must run before initView and initData, because both use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Closes the payment screen that led here, if it still exists.
        if (PaymentActivity.paymentActivity != null) {
            PaymentActivity.paymentActivity.finish();
        }

        Intent intent = getIntent();
        // An extra of 1 selects the first label and 2 the second; any other or absent value, read
        // as the default 0, clears the text.
        if (intent.getIntExtra("type", 0) == 1) {
            tv_pay_type.setText("微信支付");
        } else if (intent.getIntExtra("type", 0) == 2) {
            tv_pay_type.setText("支付宝支付");
        } else {
            tv_pay_type.setText("");
        }
        presenter = new MsbkPresenter(this, this);
        tvTitle.setText("支付结果");
        tvRight.setVisibility(View.GONE);
        // Sent only after the presenter is built. The reply arrives later through onSuccess, so
        // until then price, order number and id stay unset.
        presenter.getPayResponse(SPUtils.Read(this, "order_id", "order_id"));
    }

    private void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlSeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If tapped before onSuccess has run, id is still null and "" + id passes the
                // string "null".
                startActivity(new Intent(PayResponseActivity.this, OrderDetailActivity.class).
                        putExtra("id", "" + id).putExtra("type", "" + SPUtils.Read(PayResponseActivity.this, "order_type", "order_type")));
            }
        });
    }

    @Override
    public void onSuccess(Object body) {
        // Bodies of any other type are ignored, leaving the labels unchanged.
        if (body instanceof PayDetailResponse1) {
            tv_pay_price.setText(""+((PayDetailResponse1) body).getReal_amount());
            tv_order_number.setText(((PayDetailResponse1) body).getSource_order_sn()+"");
            id = ((PayDetailResponse1) body).getOrders_id()+"";
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFailure(String msg) {

    }
}
