/*
 * Binds the eight views that LessonsActivity1 uses into its fields by resource id, and releases
 * them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one accepts any root view. unbind may run only once, because it nulls the stored
 * target before clearing the fields and so makes a second call throw.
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

import com.thesis.mentor.R;

public class LessonsActivity1_ViewBinding implements Unbinder {
  private LessonsActivity1 target;

  @UiThread
  public LessonsActivity1_ViewBinding(LessonsActivity1 target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonsActivity1_ViewBinding(LessonsActivity1 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different class. The
    // quoted field name is used only in that error message.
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
    LessonsActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind reaches the exception above
    // instead of clearing the fields a second time.
    this.target = null;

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
