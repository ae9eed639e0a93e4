/*
 * Binds a fragment's layout to its view fields. The constructor looks up each view by id in
 * source, casts it and stores it on the target, and unbind later clears those fields. Six image
 * views (iv and ivZone1 to ivZone5) also get a debounced click listener that forwards to
 * target.onViewClicked. Their View references are kept in this object so unbind can detach those
 * listeners. The constructor needs an inflated layout that holds every id it reads, and unbind may
 * run only once, since a second call throws.
 */
package com.zenviro.frgment.home.mall;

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

public class IndexMallHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so a null here means the bindings were
   * already cleared.
   */
  private IndexMallHomeFragment fragment;

  /**
   * Each of these six View fields holds a clickable view only so that unbind can remove its
   * listener. The matching target field is nulled separately.
   */
  private View ivView;

  private View ivZone1View;

  private View ivZone2View;

  private View ivZone3View;

  private View ivZone4View;

  private View ivZone5View;

  /**
   * Runs on the UI thread. Each lookup fails with an exception if its id is absent or the view has
   * the wrong type, and the description string names the field in that error.
   */
  @UiThread
  public IndexMallHomeFragment_ViewBinding(final IndexMallHomeFragment target, View source) {
    this.fragment = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // Looked up untyped first because the same view is both stored as an ImageView field and kept
    // as a click source.
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    this.ivView = view;
    // The debounced listener drops rapid repeat clicks before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    // Each zone image forwards to the same onViewClicked, so that method must tell the views apart
    // by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_zone_1, "field 'ivZone1' and method 'onViewClicked'");
    target.ivZone1 = Utils.castView(view, R.id.iv_zone_1, "field 'ivZone1'", ImageView.class);
    this.ivZone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zone_2, "field 'ivZone2' and method 'onViewClicked'");
    target.ivZone2 = Utils.castView(view, R.id.iv_zone_2, "field 'ivZone2'", ImageView.class);
    this.ivZone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zone_3, "field 'ivZone3' and method 'onViewClicked'");
    target.ivZone3 = Utils.castView(view, R.id.iv_zone_3, "field 'ivZone3'", ImageView.class);
    this.ivZone3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zone_4, "field 'ivZone4' and method 'onViewClicked'");
    target.ivZone4 = Utils.castView(view, R.id.iv_zone_4, "field 'ivZone4'", ImageView.class);
    this.ivZone4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zone_5, "field 'ivZone5' and method 'onViewClicked'");
    target.ivZone5 = Utils.castView(view, R.id.iv_zone_5, "field 'ivZone5'", ImageView.class);
    this.ivZone5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plain fields below are only assigned and get no listener.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading_img = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loading_img'", ImageView.class);
  }

  /**
   * Subclasses that override this must call through, because it clears both the target's fields
   * and the kept listener views.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexMallHomeFragment target = this.fragment;
    // Guards against a double unbind. Without it the second call would fail with a
    // NullPointerException on the listener views below instead of a clear message.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later call hits the guard above.
    this.fragment = null;

    // Nulling the target's fields drops its references to views that belong to the unbound layout.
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

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the target fragment and could otherwise outlive the binding.
    this.ivView.setOnClickListener(null);
    this.ivView = null;
    this.ivZone1View.setOnClickListener(null);
    this.ivZone1View = null;
    this.ivZone2View.setOnClickListener(null);
    this.ivZone2View = null;
    this.ivZone3View.setOnClickListener(null);
    this.ivZone3View = null;
    this.ivZone4View.setOnClickListener(null);
    this.ivZone4View = null;
    this.ivZone5View.setOnClickListener(null);
    this.ivZone5View = null;
  }
}
