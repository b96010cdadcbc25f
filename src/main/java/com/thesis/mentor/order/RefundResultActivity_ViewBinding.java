/*
 * Finds the refund result screen's widgets by resource id in a view tree, stores them in the
 * fields of a RefundResultActivity, and nulls them again in unbind. The one-argument constructor
 * searches the window's decor view. A binding can be unbound only once.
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

public class RefundResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which clears it to mark the binding as used.
   */
  private RefundResultActivity target;

  @UiThread
  public RefundResultActivity_ViewBinding(RefundResultActivity target) {
    // Runs only after setContentView, because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundResultActivity_ViewBinding(RefundResultActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class. The quoted name identifies
    // the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.imgReBz = Utils.findRequiredViewAsType(source, R.id.imgReBz, "field 'imgReBz'", ImageView.class);
    target.tvRe1 = Utils.findRequiredViewAsType(source, R.id.tvRe1, "field 'tvRe1'", TextView.class);
    target.tvRe2 = Utils.findRequiredViewAsType(source, R.id.tvRe2, "field 'tvRe2'", TextView.class);
    target.tvAmountRe = Utils.findRequiredViewAsType(source, R.id.tvAmountRe, "field 'tvAmountRe'", TextView.class);
    target.tvReMemo = Utils.findRequiredViewAsType(source, R.id.tvReMemo, "field 'tvReMemo'", TextView.class);
    target.tvReAgain = Utils.findRequiredViewAsType(source, R.id.tvReAgain, "field 'tvReAgain'", TextView.class);
    target.tvReTime = Utils.findRequiredViewAsType(source, R.id.tvReTime, "field 'tvReTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundResultActivity target = this.target;
    // The target is copied and cleared before the views are released, so a repeated unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed independently of the activity.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imgReBz = null;
    target.tvRe1 = null;
    target.tvRe2 = null;
    target.tvAmountRe = null;
    target.tvReMemo = null;
    target.tvReAgain = null;
    target.tvReTime = null;
  }
}
