/*
 * Finds the course calendar screen's widgets by resource id in a view tree, stores them in its
 * fields, and nulls them again in unbind. The one-argument constructor searches the window's decor
 * view. A binding can be unbound only once.
 */
package com.thesis.mentor.mycourses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.thesis.mentor.R;

/**
 * Binds seven views and clears the same seven in unbind, so adding a field means changing both
 * places.
 */
public class CourseCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which nulls it before clearing the fields.
   */
  private CourseCalendarActivity target;

  @UiThread
  public CourseCalendarActivity_ViewBinding(CourseCalendarActivity target) {
    // Binding the decor view covers the whole window, so this form is only valid after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCalendarActivity_ViewBinding(CourseCalendarActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing or the view has another type, naming
    // the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    // Cast to the third-party CalendarView class, so the layout must use that widget at this id or
    // binding fails.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tv_calendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tv_calendar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Likewise cast to SmartRefreshLayout; a plain container with this id would fail the type
    // check.
    target.smartRefresh_calendar = Utils.findRequiredViewAsType(source, R.id.smartRefresh_calendar, "field 'smartRefresh_calendar'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy kept so the fields can be cleared after this.target is set to null.
    CourseCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, code that still touches calendarView or recyclerView, for example in a late
    // callback, gets a NullPointerException.
    target.tvTitle = null;
    target.tvRight = null;
    target.imgBack = null;
    target.calendarView = null;
    target.tv_calendar = null;
    target.recyclerView = null;
    target.smartRefresh_calendar = null;
  }
}
