/*
 * Binds the views of LessonsActivity's layout into its fields, including the SRL1 refresh layout,
 * and later clears them. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor fills each field by id and type. unbind() nulls every field and the
 * stored target, and it fails if called twice.
 */
package com.thesis.mentor.mycourses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bang.lib.view.RoundedImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.thesis.mentor.R;

public class LessonsActivity_ViewBinding implements Unbinder {
  private LessonsActivity target;

  @UiThread
  public LessonsActivity_ViewBinding(LessonsActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonsActivity_ViewBinding(LessonsActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view that is not the expected class, raises an
    // exception here, so the layout and the field types must stay in step.
    target.SRL1 = Utils.findRequiredViewAsType(source, R.id.SRL1, "field 'SRL1'", SmartRefreshLayout.class);
    target.RCV1 = Utils.findRequiredViewAsType(source, R.id.RCV1, "field 'RCV1'", RecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tv_title_lesson = Utils.findRequiredViewAsType(source, R.id.tv_title_lesson, "field 'tv_title_lesson'", TextView.class);
    target.tv_time_lesson = Utils.findRequiredViewAsType(source, R.id.tv_time_lesson, "field 'tv_time_lesson'", TextView.class);
    target.tv_name_lesson = Utils.findRequiredViewAsType(source, R.id.tv_name_lesson, "field 'tv_name_lesson'", TextView.class);
    target.img_teacher_lesson = Utils.findRequiredViewAsType(source, R.id.img_teacher_lesson, "field 'img_teacher_lesson'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonsActivity target = this.target;
    // Null means unbind() already ran; repeating it is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references so the activity stops holding them once the binding is cleared.
    target.SRL1 = null;
    target.RCV1 = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tv_title_lesson = null;
    target.tv_time_lesson = null;
    target.tv_name_lesson = null;
    target.img_teacher_lesson = null;
  }
}
