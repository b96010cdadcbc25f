/*
 * Finds the account screen's widgets by resource id in a view tree, stores them in its fields, and
 * nulls them again in unbind. The one-argument constructor searches the window's decor view.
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
 * Writes straight into the activity's fields, which works because they have no access modifier and
 * both classes share the com.thesis.mentor.me package.
 */
public class AccountInformationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind fail.
   */
  private AccountInformationActivity target;

  /**
   * Must run on the main thread once the layout is set: getDecorView covers the whole window, and
   * onCreate calls setContentView before ButterKnife.bind, so the widgets exist by then.
   */
  @UiThread
  public AccountInformationActivity_ViewBinding(AccountInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInformationActivity_ViewBinding(AccountInformationActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not of the given class, stops binding with an exception
    // whose message includes the quoted field description.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvNameAccount = Utils.findRequiredViewAsType(source, R.id.tvNameAccount, "field 'tvNameAccount'", TextView.class);
    target.tvPhoneAccount = Utils.findRequiredViewAsType(source, R.id.tvPhoneAccount, "field 'tvPhoneAccount'", TextView.class);
    target.etNameAccount = Utils.findRequiredViewAsType(source, R.id.etNameAccount, "field 'etNameAccount'", EditText.class);
    target.tvEditName = Utils.findRequiredViewAsType(source, R.id.tvEditName, "field 'tvEditName'", TextView.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.etPassWord, "field 'etPassWord'", EditText.class);
    target.tvEditPassWord = Utils.findRequiredViewAsType(source, R.id.tvEditPassWord, "field 'tvEditPassWord'", TextView.class);
  }

  /**
   * Subclasses that override this must call super.unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets this.target be cleared before the fields, so a repeated call
    // fails at the check instead of clearing a second time.
    AccountInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's click handlers and onSuccess would find null widgets.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvNameAccount = null;
    target.tvPhoneAccount = null;
    target.etNameAccount = null;
    target.tvEditName = null;
    target.etPassWord = null;
    target.tvEditPassWord = null;
  }
}
