/*
 * Connects MyVoucherUsedFragment's four annotated view fields to views found by id under a root
 * view, and sets them back to null on unbind. The constructor must run before the fragment touches
 * those fields. After unbind they are null again.
 */
package com.zenviro.frgment.myvoucher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenviro.net.R;

public class MyVoucherUsedFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Its null value marks the bindings as released.
   */
  private MyVoucherUsedFragment target;

  @UiThread
  public MyVoucherUsedFragment_ViewBinding(MyVoucherUsedFragment target, View source) {
    this.target = target;

    // Butterknife throws if the id is missing from the layout or the view is not of the given
    // type. The quoted field name only appears in that error.
    target.rvMyVoucher = Utils.findRequiredViewAsType(source, R.id.rv_my_voucher, "field 'rvMyVoucher'", RecyclerView.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoucherUsedFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyVoucher = null;
    target.ivNull = null;
    target.tvState = null;
    target.refreshLayout = null;
  }
}
