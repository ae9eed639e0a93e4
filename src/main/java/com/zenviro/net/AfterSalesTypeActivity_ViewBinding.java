/*
 * Connects AfterSalesTypeActivity's fields to views found by id under a root view, and routes
 * clicks on the three option layouts to onViewClicked. The constructor looks up and assigns each
 * field and keeps the three clickable views in fields of its own. unbind nulls every field and
 * detaches those listeners. A binder can be unbound only once.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AfterSalesTypeActivity_ViewBinding implements Unbinder {
  private AfterSalesTypeActivity target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View viewRefunds;

  private View viewExchangeGoods;

  private View viewRefund;

  @UiThread
  public AfterSalesTypeActivity_ViewBinding(AfterSalesTypeActivity target) {
    // Without an explicit root, the binder searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSalesTypeActivity_ViewBinding(final AfterSalesTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type, and names the field in the
    // message.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.ivRefunds = Utils.findRequiredViewAsType(source, R.id.iv_refunds, "field 'ivRefunds'", ImageView.class);
    target.tvRefunds = Utils.findRequiredViewAsType(source, R.id.tv_refunds, "field 'tvRefunds'", TextView.class);
    target.tvRefundsDetails = Utils.findRequiredViewAsType(source, R.id.tv_refunds_details, "field 'tvRefundsDetails'", TextView.class);
    // Found and cast in two steps because the same view is both stored in clRefunds and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.cl_refunds, "field 'clRefunds' and method 'onViewClicked'");
    target.clRefunds = Utils.castView(view, R.id.cl_refunds, "field 'clRefunds'", ConstraintLayout.class);
    viewRefunds = view;
    // Debounced, so a rapid second tap is dropped instead of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivExchangeGoods = Utils.findRequiredViewAsType(source, R.id.iv_exchange_goods, "field 'ivExchangeGoods'", ImageView.class);
    target.tvExchangeGoods = Utils.findRequiredViewAsType(source, R.id.tv_exchange_goods, "field 'tvExchangeGoods'", TextView.class);
    target.tvExchangeGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_exchange_goods_details, "field 'tvExchangeGoodsDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_exchange_goods, "field 'clExchangeGoods' and method 'onViewClicked'");
    target.clExchangeGoods = Utils.castView(view, R.id.cl_exchange_goods, "field 'clExchangeGoods'", ConstraintLayout.class);
    viewExchangeGoods = view;
    // Routed to onViewClicked like the others, although that method's switch has no case for
    // cl_exchange_goods.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRefund = Utils.findRequiredViewAsType(source, R.id.iv_refund, "field 'ivRefund'", ImageView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.tvRefundDetails = Utils.findRequiredViewAsType(source, R.id.tv_refund_details, "field 'tvRefundDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_refund, "field 'clRefund' and method 'onViewClicked'");
    target.clRefund = Utils.castView(view, R.id.cl_refund, "field 'clRefund'", ConstraintLayout.class);
    viewRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesTypeActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.ivRefunds = null;
    target.tvRefunds = null;
    target.tvRefundsDetails = null;
    target.clRefunds = null;
    target.ivExchangeGoods = null;
    target.tvExchangeGoods = null;
    target.tvExchangeGoodsDetails = null;
    target.clExchangeGoods = null;
    target.ivRefund = null;
    target.tvRefund = null;
    target.tvRefundDetails = null;
    target.clRefund = null;

    // Each listener holds the activity through its captured target, so clearing it lets the views
    // drop that reference.
    viewRefunds.setOnClickListener(null);
    viewRefunds = null;
    viewExchangeGoods.setOnClickListener(null);
    viewExchangeGoods = null;
    viewRefund.setOnClickListener(null);
    viewRefund = null;
  }
}
