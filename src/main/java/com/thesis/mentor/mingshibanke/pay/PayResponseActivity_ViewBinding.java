/*
 * Finds the payment result screen's widgets by resource id in a view tree, stores them in its
 * fields, and nulls them again in unbind. The one-argument constructor searches the window's decor
 * view. A binding can be unbound only once.
 */
package com.thesis.mentor.mingshibanke.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.thesis.mentor.R;

/**
 * Filled in one pass by the two-argument constructor and emptied in one pass by unbind.
 */
public class PayResponseActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the null check in unbind relies on it.
   */
  private PayResponseActivity target;

  @UiThread
  public PayResponseActivity_ViewBinding(PayResponseActivity target) {
    // Searches the window's decor view, so views anywhere in the activity layout are found, not
    // just inside one container.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResponseActivity_ViewBinding(PayResponseActivity target, View source) {
    this.target = target;

    // Butter Knife throws at bind time when a required id is absent or has another widget type, so
    // the layout must contain all seven views.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // tv_pay_price, tv_pay_type and tv_order_number are all TextViews; changing any of them in the
    // layout to another class breaks binding.
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    // Bound as a RelativeLayout, so the layout element with this id must be that class or a
    // subclass.
    target.rlSeeDetail = Utils.findRequiredViewAsType(source, R.id.rlSeeDetail, "field 'rlSeeDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResponseActivity target = this.target;
    // A second call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the views be released; any later access through the activity's fields
    // throws NullPointerException.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tv_pay_price = null;
    target.tv_pay_type = null;
    target.tv_order_number = null;
    target.rlSeeDetail = null;
  }
}
