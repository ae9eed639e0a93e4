/*
 * Binds the prompt text and the password input of PassWordDialogFragment from a layout root, and
 * clears them again in unbind. The constructor looks each view up by id and type. unbind nulls
 * both fields and drops the target, so it can succeed only once.
 */
package com.zenviro.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenviro.net.R;
import com.zenviro.widget.PayPsdInputView;

public class PassWordDialogFragment_ViewBinding implements Unbinder {
  private PassWordDialogFragment target;

  @UiThread
  public PassWordDialogFragment_ViewBinding(PassWordDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the error message.
    target.tvPwPrompt = Utils.findRequiredViewAsType(source, R.id.tv_pw_prompt, "field 'tvPwPrompt'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", PayPsdInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassWordDialogFragment target = this.target;
    // Once target is cleared, any further call to unbind ends in this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPwPrompt = null;
    target.password = null;
  }
}
