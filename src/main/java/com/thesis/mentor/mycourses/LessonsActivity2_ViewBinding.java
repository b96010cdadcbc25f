/*
 * Binds the views of LessonsActivity2's layout into that activity's fields, and later clears them.
 * The one-argument constructor takes the window's decor view as the search root and passes it to
 * the two-argument constructor. That constructor looks up each id and casts the view to the
 * field's type. unbind() nulls every field and the stored target, so it can succeed only once per
 * binding.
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

public class LessonsActivity2_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); null afterwards marks this binding as cleared.
   */
  private LessonsActivity2 target;

  @UiThread
  public LessonsActivity2_ViewBinding(LessonsActivity2 target) {
    // The decor view is the root of the whole window, so the lookups see only what setContentView
    // has already added. This constructor must therefore run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonsActivity2_ViewBinding(LessonsActivity2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the searched view tree or the view has another
    // type. The layout and these fields must change together.
    target.RCV1 = Utils.findRequiredViewAsType(source, R.id.RCV1, "field 'RCV1'", RecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tv_title_lesson = Utils.findRequiredViewAsType(source, R.id.tv_title_lesson, "field 'tv_title_lesson'", TextView.class);
    target.tv_time_lesson = Utils.findRequiredViewAsType(source, R.id.tv_time_lesson, "field 'tv_time_lesson'", TextView.class);
    target.tv_name_lesson = Utils.findRequiredViewAsType(source, R.id.tv_name_lesson, "field 'tv_name_lesson'", TextView.class);
    target.img_teacher_lesson = Utils.findRequiredViewAsType(source, R.id.img_teacher_lesson, "field 'img_teacher_lesson'", RoundedImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvImg1 = Utils.findRequiredViewAsType(source, R.id.tvImg1, "field 'tvImg1'", TextView.class);
    target.tvImg2 = Utils.findRequiredViewAsType(source, R.id.tvImg2, "field 'tvImg2'", TextView.class);
    target.RcvLessonsAll = Utils.findRequiredViewAsType(source, R.id.RcvLessonsAll, "field 'RcvLessonsAll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonsActivity2 target = this.target;
    // A second call throws rather than silently doing nothing, because the target was already
    // dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. The order of these
    // assignments does not matter.
    target.RCV1 = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tv_title_lesson = null;
    target.tv_time_lesson = null;
    target.tv_name_lesson = null;
    target.img_teacher_lesson = null;
    target.textView2 = null;
    target.textView = null;
    target.tvImg1 = null;
    target.tvImg2 = null;
    target.RcvLessonsAll = null;
  }
}
