/*
 * Binds MemberIntegralFragment's single RecyclerView field by id from a root view, throwing if the
 * id is absent. unbind nulls that field and the fragment reference, and a second unbind throws
 * IllegalStateException.
 */
package com.zenviro.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenviro.net.R;

public class MemberIntegralFragment_ViewBinding implements Unbinder {
  private MemberIntegralFragment target;

  @UiThread
  public MemberIntegralFragment_ViewBinding(MemberIntegralFragment target, View source) {
    this.target = target;

    target.rvMemberIntegral = Utils.findRequiredViewAsType(source, R.id.rv_member_integral, "field 'rvMemberIntegral'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberIntegralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMemberIntegral = null;
  }
}
