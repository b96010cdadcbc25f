/*
 * Finds the Me tab's widgets by resource id in a view tree, stores them in its fields, and nulls
 * them again in unbind. The caller passes the inflated layout as the source. A binding can be
 * unbound only once.
 */
package com.thesis.mentor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.thesis.mentor.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is not found in source or
    // the view is not of the given type, and the quoted field name goes into that message. btExit
    // is looked up under R.id.btExit1.
    target.btExit = Utils.findRequiredViewAsType(source, R.id.btExit1, "field 'btExit'", Button.class);
    target.rlPersonal = Utils.findRequiredViewAsType(source, R.id.rlPersonal, "field 'rlPersonal'", RelativeLayout.class);
    target.rlInformation = Utils.findRequiredViewAsType(source, R.id.rlInformation, "field 'rlInformation'", RelativeLayout.class);
    target.rlOrderList = Utils.findRequiredViewAsType(source, R.id.rlOrderList, "field 'rlOrderList'", RelativeLayout.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rlSetting, "field 'rlSetting'", RelativeLayout.class);
    target.tv_name_me = Utils.findRequiredViewAsType(source, R.id.tv_name_me, "field 'tv_name_me'", TextView.class);
    target.tv_phone_me = Utils.findRequiredViewAsType(source, R.id.tv_phone_me, "field 'tv_phone_me'", TextView.class);
    // imgBack, tvTitle and tvRight are looked up in the same source, so the layout that is passed
    // in must contain them as well.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and cleared before anything else, so a second unbind finds
    // null and throws instead of clearing twice.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the fragment holds no views after this and must not use them.
    target.btExit = null;
    target.rlPersonal = null;
    target.rlInformation = null;
    target.rlOrderList = null;
    target.rlSetting = null;
    target.tv_name_me = null;
    target.tv_phone_me = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
