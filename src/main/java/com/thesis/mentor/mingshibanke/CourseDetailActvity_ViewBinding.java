/*
 * Finds the course detail screen's widgets by resource id in a view tree, stores them in its
 * fields, and nulls them again in unbind. The one-argument constructor searches the window's decor
 * view. A binding can be unbound only once.
 */
package com.thesis.mentor.mingshibanke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.thesis.mentor.R;

/**
 * Both constructors end in the two-argument one, which fills every view field before returning.
 */
public class CourseDetailActvity_ViewBinding implements Unbinder {
  private CourseDetailActvity target;

  @UiThread
  public CourseDetailActvity_ViewBinding(CourseDetailActvity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActvity_ViewBinding(CourseDetailActvity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws at bind time if the id is missing or the view
    // is not a RecyclerView; the quoted field name goes into that error message.
    target.RCV_detail = Utils.findRequiredViewAsType(source, R.id.RCV_detail, "field 'RCV_detail'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    target.llKefu = Utils.findRequiredViewAsType(source, R.id.llKefu, "field 'llKefu'", LinearLayout.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be nulled first while the fields below are still cleared
    // through the saved reference.
    CourseDetailActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any use of the activity's view fields throws NullPointerException,
    // so unbind must come after the last access to them.
    target.RCV_detail = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.imgShare = null;
    target.llKefu = null;
    target.tv_buy = null;
  }
}
