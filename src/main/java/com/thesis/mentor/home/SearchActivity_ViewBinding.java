/*
 * Finds the search screen's widgets by resource id in a view tree, stores them in its fields, and
 * nulls them again in unbind. The one-argument constructor searches the window's decor view. A
 * binding can be unbound only once.
 */
package com.thesis.mentor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.thesis.mentor.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.RCV = Utils.findRequiredViewAsType(source, R.id.RCV, "field 'RCV'", RecyclerView.class);
    target.SRL = Utils.findRequiredViewAsType(source, R.id.SRL, "field 'SRL'", SmartRefreshLayout.class);
    target.et_search_home = Utils.findRequiredViewAsType(source, R.id.et_search_home, "field 'et_search_home'", EditText.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RCV = null;
    target.SRL = null;
    target.et_search_home = null;
    target.imgBack = null;
  }
}
