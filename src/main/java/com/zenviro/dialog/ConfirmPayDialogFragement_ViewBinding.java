/*
 * Binds the confirm-payment dialog's views to the fragment's fields and wires its close icon and
 * confirm button to onViewClicked; unbind undoes all of it. The constructor looks up each view id
 * in the source view and assigns the result to the matching target field. unbind clears those
 * fields and both click listeners, and may run only once per binding.
 */
package com.zenviro.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenviro.net.R;

public class ConfirmPayDialogFragement_ViewBinding implements Unbinder {
  private ConfirmPayDialogFragement target;

  private View ivCloseView;
  private View btnConfirmPayView;

  @UiThread
  public ConfirmPayDialogFragement_ViewBinding(final ConfirmPayDialogFragement target, View source) {
    this.target = target;

    target.tvBenefit = Utils.findRequiredViewAsType(source, R.id.tv_benefit, "field 'tvBenefit'", TextView.class);
    // findRequiredView throws when the id is missing from the source view, so every view bound
    // here must exist there or construction fails.
    View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechatPay'", ImageView.class);
    target.tvWechatPay = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pay, "field 'tvWechatPay'", TextView.class);
    target.viewSolid = Utils.findRequiredView(source, R.id.view_solid, "field 'viewSolid'");
    view = Utils.findRequiredView(source, R.id.btn_confirm_pay, "field 'btnConfirmPay' and method 'onViewClicked'");
    target.btnConfirmPay = Utils.castView(view, R.id.btn_confirm_pay, "field 'btnConfirmPay'", Button.class);
    btnConfirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPayDialogFragement target = this.target;
    // Clearing target right after this check means a second unbind call reaches the check with
    // null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBenefit = null;
    target.ivClose = null;
    target.ivWechatPay = null;
    target.tvWechatPay = null;
    target.viewSolid = null;
    target.btnConfirmPay = null;
    target.tvMoney = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnConfirmPayView.setOnClickListener(null);
    btnConfirmPayView = null;
  }
}
