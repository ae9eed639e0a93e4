/*
 * Finds the rv_assemble RecyclerView in the given root view and stores it in the fragment's
 * rvAssemble field. unbind nulls that field and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.zenviro.frgment.assemble;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenviro.net.R;

public class AssembleAllFragment_ViewBinding implements Unbinder {
  private AssembleAllFragment target;

  @UiThread
  public AssembleAllFragment_ViewBinding(AssembleAllFragment target, View source) {
    this.target = target;

    target.rvAssemble = Utils.findRequiredViewAsType(source, R.id.rv_assemble, "field 'rvAssemble'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssembleAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field makes any later unbind fail the check above.
    this.target = null;

    target.rvAssemble = null;
  }
}
