/*
 * Finds each widget of the order detail screen in a view tree by resource id and stores it in the
 * matching field of an OrderDetailActivity, then clears those fields again in unbind. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * searches any root it is given. A binding object can be unbound only once: unbind clears its own
 * target reference first and throws on any later call.
 */
package com.thesis.mentor.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.thesis.mentor.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It stays set from construction until unbind, and null
   * afterwards marks this binding as spent.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Passing the decor view searches the whole window content, so this must run after the
    // activity has set its content view, or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: Utils.findRequiredViewAsType throws if source has no view with
    // that id or the view is not of the given class. The quoted text names the field in that
    // error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvOrderKC = Utils.findRequiredViewAsType(source, R.id.tvOrderKC, "field 'tvOrderKC'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvOrderName, "field 'tvOrderName'", TextView.class);
    target.tvOderPhone = Utils.findRequiredViewAsType(source, R.id.tvOderPhone, "field 'tvOderPhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tvOrderAddress, "field 'tvOrderAddress'", TextView.class);
    target.tvOrderLogistics = Utils.findRequiredViewAsType(source, R.id.tvOrderLogistics, "field 'tvOrderLogistics'", TextView.class);
    target.tvCourseNameT = Utils.findRequiredViewAsType(source, R.id.tvCourseNameT, "field 'tvCourseNameT'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderStateWQ = Utils.findRequiredViewAsType(source, R.id.tvOrderStateWQ, "field 'tvOrderStateWQ'", TextView.class);
    target.tvOrderAmountAll = Utils.findRequiredViewAsType(source, R.id.tvOrderAmountAll, "field 'tvOrderAmountAll'", TextView.class);
    target.tvOrderStartTime = Utils.findRequiredViewAsType(source, R.id.tvOrderStartTime, "field 'tvOrderStartTime'", TextView.class);
    target.tvOrderEndTime = Utils.findRequiredViewAsType(source, R.id.tvOrderEndTime, "field 'tvOrderEndTime'", TextView.class);
    target.tvqrsh = Utils.findRequiredViewAsType(source, R.id.tvqrsh, "field 'tvqrsh'", TextView.class);
    target.tvqxdd = Utils.findRequiredViewAsType(source, R.id.tvqxdd, "field 'tvqxdd'", TextView.class);
    target.tv_pay_name = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tv_pay_name'", TextView.class);
    target.tv_pay_qq = Utils.findRequiredViewAsType(source, R.id.tv_pay_qq, "field 'tv_pay_qq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // The target is copied to a local and the field cleared before any view is released, so a
    // second unbind call fails at this check instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so those views are not kept
    // alive through the activity after unbinding.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvOrderState = null;
    target.tvOrderKC = null;
    target.tvOrderName = null;
    target.tvOderPhone = null;
    target.tvOrderAddress = null;
    target.tvOrderLogistics = null;
    target.tvCourseNameT = null;
    target.tvOrderAmount = null;
    target.tvOrderStateWQ = null;
    target.tvOrderAmountAll = null;
    target.tvOrderStartTime = null;
    target.tvOrderEndTime = null;
    target.tvqrsh = null;
    target.tvqxdd = null;
    target.tv_pay_name = null;
    target.tv_pay_qq = null;
  }
}
