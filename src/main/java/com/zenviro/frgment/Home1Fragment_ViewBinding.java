/*
 * Binds Home1Fragment's fields to views found by id in a root view, and wires six image views to
 * the fragment's onViewClicked. The constructor does every lookup and sets every listener in one
 * pass. unbind later nulls each bound field, detaches the six listeners and drops the fragment
 * reference, and a second unbind call throws. The six click views are held here only so that
 * unbind can remove their listeners.
 */
package com.zenviro.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zenviro.net.R;

public class Home1Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here marks the binding as already
   * released.
   */
  private Home1Fragment target;

  /**
   * Kept only so unbind can detach this view's listener. The same holds for the five zone fields
   * below.
   */
  private View ivClickView;

  private View zone1ClickView;

  private View zone2ClickView;

  private View zone3ClickView;

  private View zone4ClickView;

  private View zone5ClickView;

  @UiThread
  public Home1Fragment_ViewBinding(final Home1Fragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // The raw view is fetched once for two uses: it is cast into the iv field, and it also
    // receives the click listener.
    View view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivClickView = view;
    // DebouncingOnClickListener suppresses clicks that follow the first one until it re-enables
    // itself on the main thread, so rapid taps are forwarded once. All six clickable views call
    // the same target method, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSeckill = Utils.findRequiredViewAsType(source, R.id.tv_seckill, "field 'tvSeckill'", TextView.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tv_rest, "field 'tvRest'", TextView.class);
    target.rlSeckill = Utils.findRequiredViewAsType(source, R.id.rl_seckill, "field 'rlSeckill'", RelativeLayout.class);
    target.rvGoodsRecommend = Utils.findRequiredViewAsType(source, R.id.rv_goods_recommend, "field 'rvGoodsRecommend'", RecyclerView.class);
    target.tbSeckill = Utils.findRequiredViewAsType(source, R.id.tb_seckill, "field 'tbSeckill'", TabLayout.class);
    target.svHome = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'svHome'", NestedScrollView.class);
    target.rvSeckill = Utils.findRequiredViewAsType(source, R.id.rv_seckill, "field 'rvSeckill'", RecyclerView.class);
    target.rvIcon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'rvIcon'", RecyclerView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // The local view variable is reused for each zone image. Each value is saved to its own click
    // field before the variable is overwritten.
    view = Utils.findRequiredView(source, R.id.iv_zone_1, "field 'ivZone1' and method 'onViewClicked'");
    target.ivZone1 = Utils.castView(view, R.id.iv_zone_1, "field 'ivZone1'", ImageView.class);
    zone1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zone_2, "field 'ivZone2' and method 'onViewClicked'");
    target.ivZone2 = Utils.castView(view, R.id.iv_zone_2, "field 'ivZone2'", ImageView.class);
    zone2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zone_3, "field 'ivZone3' and method 'onViewClicked'");
    target.ivZone3 = Utils.castView(view, R.id.iv_zone_3, "field 'ivZone3'", ImageView.class);
    zone3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zone_4, "field 'ivZone4' and method 'onViewClicked'");
    target.ivZone4 = Utils.castView(view, R.id.iv_zone_4, "field 'ivZone4'", ImageView.class);
    zone4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zone_5, "field 'ivZone5' and method 'onViewClicked'");
    target.ivZone5 = Utils.castView(view, R.id.iv_zone_5, "field 'ivZone5'", ImageView.class);
    zone5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These last two lookups are plain field bindings with no click handling.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading_img = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loading_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before anything else. A repeated
    // unbind then hits the null check and throws IllegalStateException instead of running the
    // clearing a second time.
    Home1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to views of the released layout. Code
    // in Home1Fragment that reads them after unbind will get null.
    target.mBanner = null;
    target.iv = null;
    target.tvSeckill = null;
    target.tvRest = null;
    target.rlSeckill = null;
    target.rvGoodsRecommend = null;
    target.tbSeckill = null;
    target.svHome = null;
    target.rvSeckill = null;
    target.rvIcon = null;
    target.tvHours = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.llEmpty = null;
    target.ivZone1 = null;
    target.ivZone2 = null;
    target.ivZone3 = null;
    target.ivZone4 = null;
    target.ivZone5 = null;
    target.refreshLayout = null;
    target.loading_img = null;

    // Each anonymous listener holds the fragment as target. Clearing the listeners and the stored
    // views removes that link from the view tree to the fragment.
    ivClickView.setOnClickListener(null);
    ivClickView = null;
    zone1ClickView.setOnClickListener(null);
    zone1ClickView = null;
    zone2ClickView.setOnClickListener(null);
    zone2ClickView = null;
    zone3ClickView.setOnClickListener(null);
    zone3ClickView = null;
    zone4ClickView.setOnClickListener(null);
    zone4ClickView = null;
    zone5ClickView.setOnClickListener(null);
    zone5ClickView = null;
  }
}
