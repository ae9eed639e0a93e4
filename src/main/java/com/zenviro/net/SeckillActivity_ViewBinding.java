/*
 * Attaches the five annotated view fields of SeckillActivity to views looked up by id under a
 * source view, and unbind sets them back to null. The one-argument constructor uses the window's
 * decor view as the source, so it must run after the content view is set. Each lookup throws if
 * the id is absent or the view has another type, naming the field in the message.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class SeckillActivity_ViewBinding implements Unbinder {
  private SeckillActivity target;

  @UiThread
  public SeckillActivity_ViewBinding(SeckillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeckillActivity_ViewBinding(SeckillActivity target, View source) {
    this.target = target;

    target.tbSeckill = Utils.findRequiredViewAsType(source, R.id.tb_seckill, "field 'tbSeckill'", TabLayout.class);
    target.tvTitleSubject = Utils.findRequiredViewAsType(source, R.id.tv_title_subject, "field 'tvTitleSubject'", TextView.class);
    target.tbTitleView = Utils.findRequiredViewAsType(source, R.id.tb_title_view, "field 'tbTitleView'", Toolbar.class);
    target.llProfitTop = Utils.findRequiredViewAsType(source, R.id.ll_profit_top, "field 'llProfitTop'", LinearLayout.class);
    target.rvSeckill = Utils.findRequiredViewAsType(source, R.id.rv_seckill, "field 'rvSeckill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbSeckill = null;
    target.tvTitleSubject = null;
    target.tbTitleView = null;
    target.llProfitTop = null;
    target.rvSeckill = null;
  }
}
