/*
 * Finds the replay screen's widgets by resource id in a view tree, stores them in its fields, and
 * nulls them again in unbind. The one-argument constructor searches the window's decor view. A
 * binding can be unbound only once.
 */
package com.thesis.mentor.mycourses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.thesis.mentor.R;

public class VideoPlayBackActivity_ViewBinding implements Unbinder {
  private VideoPlayBackActivity target;

  @UiThread
  public VideoPlayBackActivity_ViewBinding(VideoPlayBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayBackActivity_ViewBinding(VideoPlayBackActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.imgBack = null;
  }
}
