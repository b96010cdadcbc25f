/*
 * Connects HomeFragment's annotated view fields to the views in an inflated layout and later
 * releases them. The constructor looks up each id in source as a required view of the declared
 * type, so a missing id or a wrong view type fails at bind time rather than later in the fragment.
 * unbind sets each of those fields to null and drops the fragment reference. It can run only once.
 */
package com.thesis.mentor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.thesis.mentor.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.rcv_home_subject = Utils.findRequiredViewAsType(source, R.id.rcv_home_subject, "field 'rcv_home_subject'", RecyclerView.class);
    target.tv_subject_item1 = Utils.findRequiredViewAsType(source, R.id.tv_subject_item1, "field 'tv_subject_item1'", TextView.class);
    target.tv_subject_item3 = Utils.findRequiredViewAsType(source, R.id.tv_subject_item3, "field 'tv_subject_item3'", TextView.class);
    target.tv_subject_item4 = Utils.findRequiredViewAsType(source, R.id.tv_subject_item4, "field 'tv_subject_item4'", TextView.class);
    target.tv_subject_item5 = Utils.findRequiredViewAsType(source, R.id.tv_subject_item5, "field 'tv_subject_item5'", TextView.class);
    target.tvPeiyou = Utils.findRequiredViewAsType(source, R.id.tvPeiyou, "field 'tvPeiyou'", TextView.class);
    target.tvZhuanti = Utils.findRequiredViewAsType(source, R.id.tvZhuanti, "field 'tvZhuanti'", TextView.class);
    target.SRL_home = Utils.findRequiredViewAsType(source, R.id.SRL_home, "field 'SRL_home'", SmartRefreshLayout.class);
    target.RCV_home = Utils.findRequiredViewAsType(source, R.id.RCV_home, "field 'RCV_home'", RecyclerView.class);
    target.img_search_home = Utils.findRequiredViewAsType(source, R.id.img_search_home, "field 'img_search_home'", ImageView.class);
    target.et_search_home = Utils.findRequiredViewAsType(source, R.id.et_search_home, "field 'et_search_home'", EditText.class);
    target.tv_grade_pop = Utils.findRequiredViewAsType(source, R.id.tv_grade_pop, "field 'tv_grade_pop'", TextView.class);
    target.rcv_home_itemType = Utils.findRequiredViewAsType(source, R.id.rcv_home_itemType, "field 'rcv_home_itemType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree, so any use of them
    // after this point meets null.
    target.rcv_home_subject = null;
    target.tv_subject_item1 = null;
    target.tv_subject_item3 = null;
    target.tv_subject_item4 = null;
    target.tv_subject_item5 = null;
    target.tvPeiyou = null;
    target.tvZhuanti = null;
    target.SRL_home = null;
    target.RCV_home = null;
    target.img_search_home = null;
    target.et_search_home = null;
    target.tv_grade_pop = null;
    target.rcv_home_itemType = null;
  }
}
