/*
 * Assigns PayPassWordActivity's three view fields from the layout and clears them on unbind. Each
 * lookup throws if its id is missing or the view has another type. There are no click bindings, so
 * unbind has no listeners to detach.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenviro.widget.PayPsdInputView;

public class PayPassWordActivity_ViewBinding implements Unbinder {
  private PayPassWordActivity target;

  @UiThread
  public PayPassWordActivity_ViewBinding(PayPassWordActivity target) {
    // Uses the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPassWordActivity_ViewBinding(PayPassWordActivity target, View source) {
    this.target = target;

    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNumber'", TextView.class);
    target.tvPwPrompt = Utils.findRequiredViewAsType(source, R.id.tv_pw_prompt, "field 'tvPwPrompt'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", PayPsdInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPassWordActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountNumber = null;
    target.tvPwPrompt = null;
    target.password = null;
  }
}
