/*
 * Binds PartakeAssembleActivity's ten view fields to its layout and connects the button and the
 * RelativeLayout to the activity's onViewClicked. It keeps those two views so unbind can detach
 * their listeners. Each lookup runs against the source view and throws if its id is missing or the
 * view has another type.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenviro.widget.SelectableRoundedImageView;

public class PartakeAssembleActivity_ViewBinding implements Unbinder {
  private PartakeAssembleActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View partakeAssembleView;

  private View assembleVisibleView;

  @UiThread
  public PartakeAssembleActivity_ViewBinding(PartakeAssembleActivity target) {
    // Uses the window's decor view, so the content layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartakeAssembleActivity_ViewBinding(final PartakeAssembleActivity target, View source) {
    this.target = target;

    View view;
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", SelectableRoundedImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    target.tvGoodsSold = Utils.findRequiredViewAsType(source, R.id.tv_goods_sold, "field 'tvGoodsSold'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.clGoods = Utils.findRequiredViewAsType(source, R.id.cl_goods, "field 'clGoods'", ConstraintLayout.class);
    target.rvPartakeAssemble = Utils.findRequiredViewAsType(source, R.id.rv_partake_assemble, "field 'rvPartakeAssemble'", RecyclerView.class);
    // Found as a plain View first, so one object serves both the typed field and later listener
    // removal.
    view = Utils.findRequiredView(source, R.id.btn_partake_assemble, "field 'btnPartakeAssemble' and method 'onViewClicked'");
    target.btnPartakeAssemble = Utils.castView(view, R.id.btn_partake_assemble, "field 'btnPartakeAssemble'", Button.class);
    partakeAssembleView = view;
    // Debounced: repeat taps are ignored until the listener re-enables itself on the main thread,
    // so a double tap starts the next activity once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_assemble_visible, "field 'rlAssembleVisible' and method 'onViewClicked'");
    target.rlAssembleVisible = Utils.castView(view, R.id.rl_assemble_visible, "field 'rlAssembleVisible'", RelativeLayout.class);
    assembleVisibleView = view;
    // The row's taps go to the same handler, which picks its branch from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartakeAssembleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvGoodsTitle = null;
    target.tvGoodsDetail = null;
    target.tvGoodsSold = null;
    target.tvGoodsMoney = null;
    target.clGoods = null;
    target.rvPartakeAssemble = null;
    target.btnPartakeAssemble = null;
    target.rlAssembleVisible = null;
    target.tvContent = null;

    // Detaching the listeners drops the activity reference captured by the anonymous classes.
    partakeAssembleView.setOnClickListener(null);
    partakeAssembleView = null;
    assembleVisibleView.setOnClickListener(null);
    assembleVisibleView = null;
  }
}
