/*
 * Fills PaymentActivity's @BindView fields by looking up each id under a root view, and sets them
 * back to null on unbind. The one-argument constructor uses the activity window's decor view as
 * that root, so setContentView must already have run, as onCreate ensures. Each lookup uses
 * ButterKnife's findRequiredViewAsType, which throws when the id is missing or the view has
 * another type, so a layout change surfaces at bind time rather than later.
 */
package com.thesis.mentor.mingshibanke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.thesis.mentor.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fields to clear; it is set to null once unbind has run.
   */
  private PaymentActivity target;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // The decor view covers the whole window, so any id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message if the lookup fails.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    target.pay_name = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'pay_name'", TextView.class);
    target.tv_pay_pone = Utils.findRequiredViewAsType(source, R.id.tv_pay_pone, "field 'tv_pay_pone'", TextView.class);
    target.tv_pay_location = Utils.findRequiredViewAsType(source, R.id.tv_pay_location, "field 'tv_pay_location'", TextView.class);
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rlWechat, "field 'rlWechat'", RelativeLayout.class);
    target.cb_pay_check = Utils.findRequiredViewAsType(source, R.id.cb_pay_check, "field 'cb_pay_check'", CheckBox.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rlAlipay, "field 'rlAlipay'", RelativeLayout.class);
    target.cb_pay_check1 = Utils.findRequiredViewAsType(source, R.id.cb_pay_check1, "field 'cb_pay_check1'", CheckBox.class);
    target.tv_pay_content = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tv_pay_content'", TextView.class);
    target.tv_pay_peiyou = Utils.findRequiredViewAsType(source, R.id.tv_pay_peiyou, "field 'tv_pay_peiyou'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_pay_discount = Utils.findRequiredViewAsType(source, R.id.tv_pay_discount, "field 'tv_pay_discount'", TextView.class);
    target.tv_pay_end = Utils.findRequiredViewAsType(source, R.id.tv_pay_end, "field 'tv_pay_end'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tvConfirmPay = Utils.findRequiredViewAsType(source, R.id.tvConfirmPay, "field 'tvConfirmPay'", TextView.class);
    target.et_pay_name = Utils.findRequiredViewAsType(source, R.id.et_pay_name, "field 'et_pay_name'", EditText.class);
    target.et_pay_qq = Utils.findRequiredViewAsType(source, R.id.et_pay_qq, "field 'et_pay_qq'", EditText.class);
    target.tvPayDiscount = Utils.findRequiredViewAsType(source, R.id.tvPayDiscount, "field 'tvPayDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws, so the fields are cleared at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds its views; listeners that run later would find these
    // fields null.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlLocation = null;
    target.pay_name = null;
    target.tv_pay_pone = null;
    target.tv_pay_location = null;
    target.rlWechat = null;
    target.cb_pay_check = null;
    target.rlAlipay = null;
    target.cb_pay_check1 = null;
    target.tv_pay_content = null;
    target.tv_pay_peiyou = null;
    target.tv_pay_time = null;
    target.tv_pay_price = null;
    target.tv_pay_discount = null;
    target.tv_pay_end = null;
    target.tv_total = null;
    target.tvConfirmPay = null;
    target.et_pay_name = null;
    target.et_pay_qq = null;
    target.tvPayDiscount = null;
  }
}
