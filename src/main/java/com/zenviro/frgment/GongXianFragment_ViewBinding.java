/*
 * Connects the fragment's two view fields to views found by id in the given root view, and keeps
 * the fragment as its target. unbind nulls those fields and the target so the views are no longer
 * held.
 */
package com.zenviro.frgment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenviro.net.R;

public class GongXianFragment_ViewBinding implements Unbinder {
  private GongXianFragment target;

  @UiThread
  public GongXianFragment_ViewBinding(GongXianFragment target, View source) {
    this.target = target;

    target.rvProfitDetails = Utils.findRequiredViewAsType(source, R.id.rv_profit_details, "field 'rvProfitDetails'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GongXianFragment target = this.target;
    // A second unbind call throws here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProfitDetails = null;
    target.tvEmpty = null;
  }
}
