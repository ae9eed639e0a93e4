/*
 * Binds HuoLiFragment's RecyclerView and empty-state TextView by id from a root view, and unbind
 * nulls both and releases the fragment. Both lookups are required, so a missing id throws during
 * construction, and a second unbind throws IllegalStateException.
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

public class HuoLiFragment_ViewBinding implements Unbinder {
  private HuoLiFragment target;

  @UiThread
  public HuoLiFragment_ViewBinding(HuoLiFragment target, View source) {
    this.target = target;

    target.rvProfitDetails = Utils.findRequiredViewAsType(source, R.id.rv_profit_details, "field 'rvProfitDetails'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoLiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProfitDetails = null;
    target.tvEmpty = null;
  }
}
