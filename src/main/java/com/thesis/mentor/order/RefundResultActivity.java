/*
 * Shows the state of a refund request, chosen by the integer state_refund extra. States 10 or 11
 * mean submitted and waiting, 21 means refused and shows a re-apply button, and 31 or 32 mean
 * agreed. Time, amount and memo come from extras, and the product details and order id are kept
 * for re-applying. Re-applying reopens RefundActivity with state 10 and closes this screen.
 */
package com.thesis.mentor.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bang.lib.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thesis.mentor.R;

/**
 * 退款结果
 */
public class RefundResultActivity extends BaseActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.imgReBz)
    ImageView imgReBz;
    @BindView(R.id.tvRe1)
    TextView tvRe1;
    @BindView(R.id.tvRe2)
    TextView tvRe2;
    @BindView(R.id.tvAmountRe)
    TextView tvAmountRe;
    @BindView(R.id.tvReMemo)
    TextView tvReMemo;
    @BindView(R.id.tvReAgain)
    TextView tvReAgain;
    @BindView(R.id.tvReTime)
    TextView tvReTime;
    private int state_refund;
    private String product_time, product_amount, product_name, memo, product_kc,order_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_result);
        ButterKnife.bind(this);
        initView();
        initData();
        clickItem();
    }

    private void initView() {
        // The re-apply button is hidden by default, and only state 21 makes it visible.
        tvReAgain.setVisibility(View.GONE);
        Intent it=getIntent();
        product_name=it.getStringExtra("product_name");
        product_time=it.getStringExtra("product_time");
        product_amount=it.getStringExtra("amount");
        memo=it.getStringExtra("memo");
        product_kc=it.getStringExtra("product_kc");
        state_refund=it.getIntExtra("state_refund",0);
        order_id=it.getStringExtra("id");
        if(it.getStringExtra("time")==null){
        tvReTime.setText(it.getStringExtra(""));
        }else{
        tvReTime.setText(it.getStringExtra("time"));}

        // "元" is appended to the amount. Coming from RefundActivity, an extra of "¥50" is shown as
        // "¥50元".
        tvAmountRe.setText(it.getStringExtra("amount")+"元");
        // Requires a "memo" extra, because toString is called on it. The literal text "null" is
        // shown as an empty memo.
        if(it.getStringExtra("memo").toString().equals("null")){
            tvReMemo.setText("");
        }else{
        tvReMemo.setText(it.getStringExtra("memo"));}

        tvTitle.setText("退款");
        tvRight.setVisibility(View.GONE);

        // Any other state, including the default 0, leaves the image and both texts as the layout
        // sets them.
        if (state_refund == 10 || state_refund == 11) {
            //商家待同意
            imgReBz.setImageResource(R.mipmap.gth);
            tvRe1.setText("您的退款申请已提交！");
            tvRe2.setText("请耐心等待商家反馈的结果。");
        } else if (state_refund == 21) {
            //商家拒绝
            imgReBz.setImageResource(R.mipmap.ywc);
            tvRe1.setText("您的退款申请商家已拒绝！");
            tvReAgain.setVisibility(View.VISIBLE);
        } else if (state_refund == 31 || state_refund == 32) {
            //商家同意
            imgReBz.setImageResource(R.mipmap.ywc);
            tvRe1.setText("您的退款申请商家已同意！");
            tvRe2.setText("请及时查收退款金额。");
        }
    }


    private void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void clickItem() {
//重新提交申请
        tvReAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is checked again at click time, though the button is shown only when
                // it is 21.
                if (state_refund == 21) {
                    //商家拒绝
                  startActivity(new Intent(RefundResultActivity.this,RefundActivity.class)
                                .putExtra("amount",product_amount)
                  .putExtra("product_kc",product_kc)
                  .putExtra("product_name",product_name)
                  .putExtra("product_time",product_time)
                  .putExtra("id",""+order_id)
                  .putExtra("state_refund",10));
                    // Closing this screen means Back from the new request does not return to the
                    // refused result.
                    finish();

                }
            }
        });
    }
}
