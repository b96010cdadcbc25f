/*
 * Binds MyCourseFragment's refresh layout, list, filter rows and filter labels from the view
 * passed in, and later clears them. There is only the two-argument constructor, so the caller must
 * supply the root. onCreateView does this by passing the inflated layout to ButterKnife.bind(this,
 * view). unbind() nulls every field and the target, and it fails if repeated.
 */
package com.thesis.mentor.mycourses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.thesis.mentor.R;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  @UiThread
  public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
    this.target = target;

    // Each id must exist in the inflated layout with the expected class, or construction throws.
    // Bind only after inflation.
    target.SRLMyCourse = Utils.findRequiredViewAsType(source, R.id.SRLMyCourse, "field 'SRLMyCourse'", SmartRefreshLayout.class);
    target.RCVMyCourse = Utils.findRequiredViewAsType(source, R.id.RCVMyCourse, "field 'RCVMyCourse'", RecyclerView.class);
    target.ll_calender = Utils.findRequiredViewAsType(source, R.id.ll_calender, "field 'll_calender'", LinearLayout.class);
    target.llLessonsOver = Utils.findRequiredViewAsType(source, R.id.llLessonsOver, "field 'llLessonsOver'", LinearLayout.class);
    target.ll_courseOp = Utils.findRequiredViewAsType(source, R.id.ll_courseOp, "field 'll_courseOp'", LinearLayout.class);
    target.ll_subjectOp = Utils.findRequiredViewAsType(source, R.id.ll_subjectOp, "field 'll_subjectOp'", LinearLayout.class);
    target.ll_typeOp = Utils.findRequiredViewAsType(source, R.id.ll_typeOp, "field 'll_typeOp'", LinearLayout.class);
    target.tv_course = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragment target = this.target;
    // Throws on a second unbind, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the fragment drop its view references while the fragment object itself
    // may still be kept.
    target.SRLMyCourse = null;
    target.RCVMyCourse = null;
    target.ll_calender = null;
    target.llLessonsOver = null;
    target.ll_courseOp = null;
    target.ll_subjectOp = null;
    target.ll_typeOp = null;
    target.tv_course = null;
    target.tv_subject = null;
    target.tv_type = null;
  }
}
