/*
 * Finds the address detail screen's widgets by resource id in a view tree, stores them in its
 * fields, and nulls them again in unbind. The one-argument constructor searches the window's decor
 * view.
 */
package com.thesis.mentor.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.thesis.mentor.R;

/**
 * Sets the activity's fields directly, which the language allows only because they are not private
 * and this class shares their package.
 */
public class EditAddressDetailActivity_ViewBinding implements Unbinder {
  private EditAddressDetailActivity target;

  /**
   * Main-thread constructor for an activity whose content view is already set: onCreate calls
   * setContentView(R.layout.activity_edit_address_detail) before ButterKnife.bind.
   */
  @UiThread
  public EditAddressDetailActivity_ViewBinding(EditAddressDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressDetailActivity_ViewBinding(EditAddressDetailActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // The six EditTexts bound from here on are the fields that save() reads and init() fills in
    // edit mode; a wrong id or class fails here at bind time, naming the quoted field, rather than
    // later in save.
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.etConsignee, "field 'etConsignee'", EditText.class);
    target.etPhoneAddress = Utils.findRequiredViewAsType(source, R.id.etPhoneAddress, "field 'etPhoneAddress'", EditText.class);
    target.etProvince = Utils.findRequiredViewAsType(source, R.id.etProvince, "field 'etProvince'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etDistrict = Utils.findRequiredViewAsType(source, R.id.etDistrict, "field 'etDistrict'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    // tvSaveAddress only needs to be a TextView, since init just gives it a click listener.
    target.tvSaveAddress = Utils.findRequiredViewAsType(source, R.id.tvSaveAddress, "field 'tvSaveAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressDetailActivity target = this.target;
    // target is null only after an earlier unbind, so this check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, save() and init() would find null widgets, so neither may run after
    // unbind.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etConsignee = null;
    target.etPhoneAddress = null;
    target.etProvince = null;
    target.etCity = null;
    target.etDistrict = null;
    target.etAddress = null;
    target.tvSaveAddress = null;
  }
}
