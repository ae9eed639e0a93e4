/*
 * Connects OrderDetailsActivity's view fields to the views of an inflated layout, sends clicks on
 * twelve of them to the activity's single onViewClicked method, and undoes both on unbind. The
 * constructor finds each view by id under the source view, casts it to the field's type and
 * assigns it directly into the activity. For each clickable view it also keeps its own reference,
 * so the listener can be removed later. Every lookup is required, so binding must happen after the
 * layout is in place, because ButterKnife throws when an id is missing or the view has another
 * type. unbind may run only once; a second call throws.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, and a null value means
   * the bindings are already gone.
   */
  private OrderDetailsActivity target;

  /**
   * One such field exists for each clickable view. It holds the same object as the activity's
   * typed field, so unbind can still detach the listener after the activity's fields have been
   * nulled.
   */
  private View serviceView;

  private View waitPayView;

  private View deleteOrderView;

  private View confirmReceiveView;

  private View logisticsView;

  private View receivingConfirmReceiveView;

  private View receivingLogisticsView;

  private View evaluateView;

  private View completeLogisticsView;

  private View deliverBackSaleView;

  private View receiveBackSaleView;

  private View completeBackSaleView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Binds against the window's decor view, which contains the content layout, so the layout must
    // already be attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    // Scratch slot reused for each clickable view. The view is found untyped first, so the same
    // object can be cast for the field and kept for listener removal.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not the
    // requested class. The quoted description appears only in that error message.
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_state_desc, "field 'tvStateDesc'", TextView.class);
    target.tvOrderStateDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_state_detail, "field 'tvOrderStateDetail'", TextView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvShippingCode = Utils.findRequiredViewAsType(source, R.id.tv_shipping_code, "field 'tvShippingCode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    // The description names both the field and the method, so a missing view reports that the
    // click handler cannot be bound either.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    serviceView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a quick double tap reaches onViewClicked once. The clicked view is passed
    // through, so the handler has to tell the twelve views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay' and method 'onViewClicked'");
    target.tvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    waitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_order, "field 'tvDeleteOrder' and method 'onViewClicked'");
    target.tvDeleteOrder = Utils.castView(view, R.id.tv_delete_order, "field 'tvDeleteOrder'", TextView.class);
    deleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Containers such as clWaitPay are plain typed lookups with no listener, so they need no extra
    // reference for unbind.
    target.clWaitPay = Utils.findRequiredViewAsType(source, R.id.cl_wait_pay, "field 'clWaitPay'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_receive, "field 'tvConfirmReceive' and method 'onViewClicked'");
    target.tvConfirmReceive = Utils.castView(view, R.id.tv_confirm_receive, "field 'tvConfirmReceive'", TextView.class);
    confirmReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics' and method 'onViewClicked'");
    target.tvLogistics = Utils.castView(view, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clWaitDeliver = Utils.findRequiredViewAsType(source, R.id.cl_wait_deliver, "field 'clWaitDeliver'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_receiving_confirm_receive, "field 'tvReceivingConfirmReceive' and method 'onViewClicked'");
    target.tvReceivingConfirmReceive = Utils.castView(view, R.id.tv_receiving_confirm_receive, "field 'tvReceivingConfirmReceive'", TextView.class);
    receivingConfirmReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receiving_logistics, "field 'tvReceivingLogistics' and method 'onViewClicked'");
    target.tvReceivingLogistics = Utils.castView(view, R.id.tv_receiving_logistics, "field 'tvReceivingLogistics'", TextView.class);
    receivingLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clWaitReceiving = Utils.findRequiredViewAsType(source, R.id.cl_wait_receiving, "field 'clWaitReceiving'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_logistics, "field 'tvCompleteLogistics' and method 'onViewClicked'");
    target.tvCompleteLogistics = Utils.castView(view, R.id.tv_complete_logistics, "field 'tvCompleteLogistics'", TextView.class);
    completeLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clOrderComplete = Utils.findRequiredViewAsType(source, R.id.cl_order_complete, "field 'clOrderComplete'", ConstraintLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The field named view is bound with no type check and no listener, so any View subclass at
    // that id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tv_deliver_back_sale, "field 'tvDeliverBackSale' and method 'onViewClicked'");
    target.tvDeliverBackSale = Utils.castView(view, R.id.tv_deliver_back_sale, "field 'tvDeliverBackSale'", TextView.class);
    deliverBackSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive_back_sale, "field 'tvReceiveBackSale' and method 'onViewClicked'");
    target.tvReceiveBackSale = Utils.castView(view, R.id.tv_receive_back_sale, "field 'tvReceiveBackSale'", TextView.class);
    receiveBackSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_back_sale, "field 'tvCompleteBackSale' and method 'onViewClicked'");
    target.tvCompleteBackSale = Utils.castView(view, R.id.tv_complete_back_sale, "field 'tvCompleteBackSale'", TextView.class);
    completeBackSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields are assigned one by one. If any earlier lookup throws, the activity is left with some
    // fields set and the rest null.
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field. The remaining lines can still reach the
    // activity, while a second unbind already sees null and throws.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any use of these fields inside the activity meets null, so the activity
    // must not touch its views after unbinding.
    target.ivOrderState = null;
    target.tvStateDesc = null;
    target.tvOrderStateDetail = null;
    target.clTop = null;
    target.ivAddress = null;
    target.tvNamePhone = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.rvGoods = null;
    target.tvOrderSn = null;
    target.tvShippingCode = null;
    target.tvTime = null;
    target.llOrder = null;
    target.tvService = null;
    target.tvWaitPay = null;
    target.tvDeleteOrder = null;
    target.clWaitPay = null;
    target.tvConfirmReceive = null;
    target.tvLogistics = null;
    target.clWaitDeliver = null;
    target.tvReceivingConfirmReceive = null;
    target.tvReceivingLogistics = null;
    target.clWaitReceiving = null;
    target.tvEvaluate = null;
    target.tvCompleteLogistics = null;
    target.clOrderComplete = null;
    target.llBottom = null;
    target.view = null;
    target.tvDeliverBackSale = null;
    target.tvReceiveBackSale = null;
    target.tvCompleteBackSale = null;
    target.tvGoodsAmount = null;

    // Removing each listener drops the activity reference captured by the anonymous class, so the
    // view no longer keeps the activity reachable. This relies on the constructor having filled
    // all twelve fields.
    serviceView.setOnClickListener(null);
    serviceView = null;
    waitPayView.setOnClickListener(null);
    waitPayView = null;
    deleteOrderView.setOnClickListener(null);
    deleteOrderView = null;
    confirmReceiveView.setOnClickListener(null);
    confirmReceiveView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    receivingConfirmReceiveView.setOnClickListener(null);
    receivingConfirmReceiveView = null;
    receivingLogisticsView.setOnClickListener(null);
    receivingLogisticsView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    completeLogisticsView.setOnClickListener(null);
    completeLogisticsView = null;
    deliverBackSaleView.setOnClickListener(null);
    deliverBackSaleView = null;
    receiveBackSaleView.setOnClickListener(null);
    receiveBackSaleView = null;
    completeBackSaleView.setOnClickListener(null);
    completeBackSaleView = null;
  }
}
