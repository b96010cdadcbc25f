/*
 * Finds the address list screen's widgets by resource id in a view tree, stores them in its fields,
 * and nulls them again in unbind. The one-argument constructor searches the window's decor view.
 */
package com.thesis.mentor.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.thesis.mentor.R;

/**
 * Assigns the activity's modifier-less fields from the same package; the lookups run in order, and
 * the first missing view throws before the rest are bound.
 */
public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // The activity calls setContentView(R.layout.activity_edit_address) before ButterKnife.bind,
    // so the decor view already holds these widgets.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // Accepts a RecyclerView or a subclass; init then sets its layout manager and adapter on the
    // bound field.
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rvAddress, "field 'rvAddress'", RecyclerView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tvAddAddress, "field 'tvAddAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // Reached when unbind runs twice, because the first call set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Later use of rvAddress or the other fields finds null.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvAddress = null;
    target.tvAddAddress = null;
  }
}
