/*
 * Finds the login screen's widgets by resource id in a view tree, stores them in its fields, and
 * nulls them again in unbind. The one-argument constructor searches the window's decor view. A
 * binding can be unbound only once.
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
 * Assigns the login screen's fields directly; the language accepts this only if those fields are
 * not private.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Main-thread only; getDecorView searches the whole window, so the layout must already be set
   * when this runs.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // Each lookup throws if the id is missing or the view is of another class, with the quoted
    // field description in the message; btLogin is fetched as a TextView, so any TextView subclass
    // in the layout passes.
    target.etPhoneLogin = Utils.findRequiredViewAsType(source, R.id.etPhoneLogin, "field 'etPhoneLogin'", EditText.class);
    target.tvLoginVcode = Utils.findRequiredViewAsType(source, R.id.tvLoginVcode, "field 'tvLoginVcode'", TextView.class);
    target.etLoginVcode = Utils.findRequiredViewAsType(source, R.id.etLoginVcode, "field 'etLoginVcode'", EditText.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.btLogin, "field 'btLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling this.target before the field writes means the check fails on
    // any later call.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each widget reference goes back to null, so code that reads them afterwards gets null.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etPhoneLogin = null;
    target.tvLoginVcode = null;
    target.etLoginVcode = null;
    target.btLogin = null;
  }
}
