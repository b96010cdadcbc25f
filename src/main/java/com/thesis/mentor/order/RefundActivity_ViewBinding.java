/*
 * Finds the refund screen's widgets by resource id in a view tree, stores them in the fields of a
 * RefundActivity, and nulls them in unbind. The one-argument form searches the window's decor
 * view. Each binding can be unbound exactly once.
 */
package com.thesis.mentor.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.thesis.mentor.R;

public class RefundActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards means the bindings are cleared.
   */
  private RefundActivity target;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // The content view must already be set, because all lookups below are required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target, View source) {
    this.target = target;

    // Each call throws if the id is missing from source or the view has another class. The quoted
    // field name appears in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvRefundName = Utils.findRequiredViewAsType(source, R.id.tvRefundName, "field 'tvRefundName'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tvRefundAmount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundKC = Utils.findRequiredViewAsType(source, R.id.tvRefundKC, "field 'tvRefundKC'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tvRefundTime, "field 'tvRefundTime'", TextView.class);
    // The memo field is the only one bound as an EditText; all the other texts are TextViews.
    target.etRefundMemo = Utils.findRequiredViewAsType(source, R.id.etRefundMemo, "field 'etRefundMemo'", EditText.class);
    target.tvRefundCommit = Utils.findRequiredViewAsType(source, R.id.tvRefundCommit, "field 'tvRefundCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // Reading and clearing the target first makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the views.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvRefundName = null;
    target.tvRefundAmount = null;
    target.tvRefundKC = null;
    target.tvRefundTime = null;
    target.etRefundMemo = null;
    target.tvRefundCommit = null;
  }
}
