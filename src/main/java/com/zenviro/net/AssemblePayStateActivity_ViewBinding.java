/*
 * Connects AssemblePayStateActivity's bound fields and click handler to its views. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor looks up each id, casts it to the field type and installs DebouncingOnClickListener
 * instances that forward to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AssemblePayStateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null value as its guard against a second call.
   */
  private AssemblePayStateActivity target;

  /**
   * Kept so that unbind can detach the listener from this view, which has no field on the
   * activity.
   */
  private View viewAssemblePayFill;

  private View viewAssembleCheckOrder;

  @UiThread
  public AssemblePayStateActivity_ViewBinding(AssemblePayStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssemblePayStateActivity_ViewBinding(final AssemblePayStateActivity target, View source) {
    this.target = target;

    View view;
    target.rvAssemblePay = Utils.findRequiredViewAsType(source, R.id.rv_assemble_pay, "field 'rvAssemblePay'", RecyclerView.class);
    target.rvAssembleLike = Utils.findRequiredViewAsType(source, R.id.rv_assemble_like, "field 'rvAssembleLike'", RecyclerView.class);
    // The check-order view is both a bound field and a click source, so it is found once and then
    // cast separately for the field.
    view = Utils.findRequiredView(source, R.id.tv_assemble_check_order, "field 'tvAssembleCheckOrder' and method 'onViewClicked'");
    target.tvAssembleCheckOrder = Utils.castView(view, R.id.tv_assemble_check_order, "field 'tvAssembleCheckOrder'", TextView.class);
    viewAssembleCheckOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay-fill view only receives a click listener; it is never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.ll_assemble_pay_fill, "method 'onViewClicked'");
    viewAssemblePayFill = view;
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
    AssemblePayStateActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAssemblePay = null;
    target.rvAssembleLike = null;
    target.tvAssembleCheckOrder = null;

    // Removing the listeners drops their references to the activity, which were captured when the
    // constructor installed them.
    viewAssembleCheckOrder.setOnClickListener(null);
    viewAssembleCheckOrder = null;
    viewAssemblePayFill.setOnClickListener(null);
    viewAssemblePayFill = null;
  }
}
