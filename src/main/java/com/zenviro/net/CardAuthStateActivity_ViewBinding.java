/*
 * Assigns CardAuthStateActivity's btnSubmit from the window's decor view, or from a given root,
 * and clears it in unbind. No listener is installed here, because the activity sets its own.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardAuthStateActivity_ViewBinding implements Unbinder {
  private CardAuthStateActivity target;

  @UiThread
  public CardAuthStateActivity_ViewBinding(CardAuthStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardAuthStateActivity_ViewBinding(CardAuthStateActivity target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or if that view is not a Button.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAuthStateActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
  }
}
