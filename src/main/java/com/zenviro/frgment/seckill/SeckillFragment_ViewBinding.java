/*
 * Binds SeckillFragment's rvSeckill to the view with id rv_seckill under the given root, and
 * unbind clears that field again.
 */
package com.zenviro.frgment.seckill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenviro.net.R;

public class SeckillFragment_ViewBinding implements Unbinder {
  private SeckillFragment target;

  @UiThread
  public SeckillFragment_ViewBinding(SeckillFragment target, View source) {
    this.target = target;

    target.rvSeckill = Utils.findRequiredViewAsType(source, R.id.rv_seckill, "field 'rvSeckill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSeckill = null;
  }
}
