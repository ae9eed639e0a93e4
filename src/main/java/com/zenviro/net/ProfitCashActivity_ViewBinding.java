/*
 * Looks up the views of a withdrawal screen from a root view and stores each one in a field of the
 * given ProfitCashActivity. Two of those views get debounced click listeners that forward to the
 * activity's onViewClicked. The binding is built once in a constructor, and unbind must then be
 * called at most once to null the fields and remove both listeners. Butter Knife's required-view
 * lookups throw if a view id is missing from the layout, so a broken layout fails at bind time
 * rather than later.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfitCashActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; once it is set to null, the binding counts as
   * cleared.
   */
  private ProfitCashActivity target;

  /**
   * The two clickable views are kept separately because unbind needs them to detach the listeners
   * after the target's fields are nulled.
   */
  private View tvAllView;
  private View btnCashView;

  @UiThread
  public ProfitCashActivity_ViewBinding(ProfitCashActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitCashActivity_ViewBinding(final ProfitCashActivity target, View source) {
    this.target = target;

    target.tvCashTxt = Utils.findRequiredViewAsType(source, R.id.tv_cash_txt, "field 'tvCashTxt'", TextView.class);
    target.ivWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechatPay'", ImageView.class);
    target.tvWechatPay = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pay, "field 'tvWechatPay'", TextView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.tvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_money_icon, "field 'tvMoneyIcon'", TextView.class);
    // Found and cast in two steps because the same view is both stored in a field and given a
    // click listener.
    View view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", EditText.class);
    target.llCash = Utils.findRequiredViewAsType(source, R.id.ll_cash, "field 'llCash'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cash, "field 'btnCash' and method 'onViewClicked'");
    target.btnCash = Utils.castView(view, R.id.btn_cash, "field 'btnCash'", Button.class);
    btnCashView = view;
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
    ProfitCashActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCashTxt = null;
    target.ivWechatPay = null;
    target.tvWechatPay = null;
    target.llWechat = null;
    target.tvMoneyIcon = null;
    target.tvAll = null;
    target.edMoney = null;
    target.llCash = null;
    target.btnCash = null;

    // Removing the listeners drops the anonymous classes that still hold the activity, even after
    // the fields are nulled.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    btnCashView.setOnClickListener(null);
    btnCashView = null;
  }
}
