/*
 * Lets the user request a refund for one order. The order id, the refund state and the display
 * texts arrive as intent extras. The commit button shows a dialog and asks the presenter to refund
 * the order with the typed memo. Every result arrives through INetListener and dismisses the
 * dialog, and an OrderRefundResponse opens RefundResultActivity with the state and with the time,
 * amount and memo as shown on this screen.
 */
package com.thesis.mentor.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bang.lib.base.BaseActivity;
import bang.lib.base.INetListener;
import bang.lib.view.DialogPop;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thesis.mentor.R;
import com.thesis.mentor.order.bean.OrderRefundResponse;
import com.thesis.mentor.order.presenter.OrderPresenter;

/**
 * 订单退款申请
 */
public class RefundActivity extends BaseActivity implements INetListener {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRefundName)
    TextView tvRefundName;
    @BindView(R.id.tvRefundAmount)
    TextView tvRefundAmount;
    @BindView(R.id.tvRefundKC)
    TextView tvRefundKC;
    @BindView(R.id.tvRefundTime)
    TextView tvRefundTime;
    @BindView(R.id.etRefundMemo)
    EditText etRefundMemo;
    @BindView(R.id.tvRefundCommit)
    TextView tvRefundCommit;

    private OrderPresenter presenter;
    /**
     * Of these, only order_id is assigned here, from the "id" extra. It is the order passed to
     * refundOrder.
     */
    private String order_id, product_time,product_amount,product_name,product_kc;
    private int state_refund;
    private DialogPop dialogPop;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        presenter = new OrderPresenter(this, this);
        tvTitle.setText("退款");
        tvRight.setVisibility(View.GONE);
        Intent it=getIntent();
        order_id = it.getStringExtra("id");
        // Defaults to 0 when the extra is missing. It is forwarded unchanged, and the result
        // screen picks its message from it.
        state_refund=it.getIntExtra("state_refund",0);
        tvRefundName.setText(it.getStringExtra("product_name"));
        // The amount is shown with a ¥ prefix, and this prefixed text is what gets forwarded: an
        // extra of "50" is shown as "¥50".
        tvRefundAmount.setText("¥"+it.getStringExtra("amount"));
        tvRefundKC.setText(it.getStringExtra("product_kc"));
        tvRefundTime.setText(it.getStringExtra("product_time"));
        dialogPop=new DialogPop(this);
    }

    private void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRefundCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The dialog is opened before the request starts, and each of the three listener
               // callbacks dismisses it.
               dialogPop.showDialog(R.layout.activity_refund);
                // The memo is read at the moment of the click, so later edits are not sent.
                presenter.refundOrder(order_id,etRefundMemo.getText().toString());
            }
        });

    }

    @Override
    public void onSuccess(Object object) {
        dialogPop.dismiss();
        if(object instanceof OrderRefundResponse){
         // "" + getText() turns each CharSequence into a String extra, so the result screen
         // receives the displayed texts, including the ¥ prefix.
         startActivity(new Intent(this,RefundResultActivity.class)
                 .putExtra("state_refund",state_refund)
                 .putExtra("time",""+tvRefundTime.getText())
                 .putExtra("amount",""+tvRefundAmount.getText())
                 .putExtra("memo",""+etRefundMemo.getText())
         );
        }
    }

    @Override
    public void onError() {
dialogPop.dismiss();
    }

    @Override
    public void onFailure(String msg) {
        dialogPop.dismiss();
    }
}
