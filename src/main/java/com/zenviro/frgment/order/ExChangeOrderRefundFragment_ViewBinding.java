/*
 * Connects ExChangeOrderRefundFragment's list and refresh-layout fields to views found by id under
 * a root view, and sets them back to null on unbind. The fields are valid only between those two
 * calls.
 */
package com.zenviro.frgment.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenviro.net.R;

public class ExChangeOrderRefundFragment_ViewBinding implements Unbinder {
  private ExChangeOrderRefundFragment target;

  @UiThread
  public ExChangeOrderRefundFragment_ViewBinding(ExChangeOrderRefundFragment target, View source) {
    this.target = target;

    // Butterknife throws if the id is absent or the view has another type. The quoted field name
    // is only used in that error.
    target.rvExchangeOrder = Utils.findRequiredViewAsType(source, R.id.rv_exchange_order, "field 'rvExchangeOrder'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeOrderRefundFragment target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExchangeOrder = null;
    target.refreshLayout = null;
  }
}
