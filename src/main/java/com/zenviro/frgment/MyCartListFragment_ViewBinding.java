/*
 * Looks up each view of the cart screen in the given root view by resource id and stores it in the
 * matching field of MyCartListFragment, then routes clicks on four of those views to the
 * fragment's onViewClicked. The ButterKnife Utils lookups throw an exception naming the field when
 * a required view is missing or has the wrong type. unbind undoes all of it: it clears every field
 * it set and detaches the four listeners, and it can succeed only once per binding.
 */
package com.zenviro.frgment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenviro.net.R;

public class MyCartListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so it can reach the fields to clear; null afterwards marks the binding as
   * released.
   */
  private MyCartListFragment fragment;

  /**
   * The four views given click listeners are kept here because unbind nulls the typed fragment
   * fields first and still needs these references to detach the listeners.
   */
  private View btnOrderView;

  private View tvTotalPriceView;

  private View rlTotalPriceView;

  private View tvCartDelView;

  @UiThread
  public MyCartListFragment_ViewBinding(final MyCartListFragment target, View source) {
    fragment = target;

    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.alCart = Utils.findRequiredViewAsType(source, R.id.al_cart, "field 'alCart'", AppBarLayout.class);
    // Only findRequiredView is used here, so viewBg is kept as a plain View with no type check.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.rvGoodsLike = Utils.findRequiredViewAsType(source, R.id.rv_goods_like, "field 'rvGoodsLike'", RecyclerView.class);
    target.llYouLike = Utils.findRequiredViewAsType(source, R.id.ll_you_like, "field 'llYouLike'", LinearLayout.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    // Reused for each clickable view: it is found untyped so the same reference can be cast into
    // the field, saved for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass on the clicked view, so the shared onViewClicked tells the
        // sources apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice' and method 'onViewClicked'");
    target.tvTotalPrice = Utils.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    tvTotalPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_total_price, "field 'rlTotalPrice' and method 'onViewClicked'");
    target.rlTotalPrice = Utils.castView(view, R.id.rl_total_price, "field 'rlTotalPrice'", RelativeLayout.class);
    rlTotalPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvCartGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_goods_count, "field 'tvCartGoodsCount'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.llNoGoods = Utils.findRequiredViewAsType(source, R.id.ll_no_goods, "field 'llNoGoods'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cart_del, "field 'tvCartDel' and method 'onViewClicked'");
    target.tvCartDel = Utils.castView(view, R.id.tv_cart_del, "field 'tvCartDel'", TextView.class);
    tvCartDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srMyCart = Utils.findRequiredViewAsType(source, R.id.sr_my_cart, "field 'srMyCart'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCartListFragment target = fragment;
    // Clearing fragment before anything else makes a second unbind call fail here instead of
    // running on fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.rlTop = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.alCart = null;
    target.viewBg = null;
    target.rvGoodsList = null;
    target.rvGoodsLike = null;
    target.llYouLike = null;
    target.ivSelectAll = null;
    target.llSelectAll = null;
    target.btnOrder = null;
    target.btnDelete = null;
    target.tvTotalPrice = null;
    target.rlTotalPrice = null;
    target.rlBottom = null;
    target.tvCartGoodsCount = null;
    target.llGoods = null;
    target.llNoGoods = null;
    target.tvCartDel = null;
    target.srMyCart = null;

    // Removing each listener drops the anonymous class that captured target, so these views no
    // longer refer to the fragment.
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    tvTotalPriceView.setOnClickListener(null);
    tvTotalPriceView = null;
    rlTotalPriceView.setOnClickListener(null);
    rlTotalPriceView = null;
    tvCartDelView.setOnClickListener(null);
    tvCartDelView = null;
  }
}
