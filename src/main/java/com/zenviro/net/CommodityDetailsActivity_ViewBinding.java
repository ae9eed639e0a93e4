/*
 * Binds the views of CommodityDetailsActivity's layout into the activity's fields and clears them
 * again. Constructing the binding looks up 23 view ids under a root view and stores each result
 * straight into an activity field, so those fields are usable only between construction and
 * unbind. No click listeners are attached here. The binding keeps only a reference to the
 * activity, which unbind drops before nulling every field it set, so unbind can run once per
 * binding instance.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CommodityDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null value also marks the binding as already
     * unbound.
     */
    private CommodityDetailsActivity target;

    /**
     * Uses the window's decor view as the search root, so each id below is looked up across the
     * whole window; the activity's content must already be set, or the required lookups throw.
     */
    @UiThread
    public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks each id up under source; findRequiredViewAsType throws if a view is absent or not of
     * the given class, and the quoted field text only feeds that error message. No assignment
     * depends on another, so lines can be added or reordered as long as unbind clears the same
     * fields.
     */
    @UiThread
    public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target, View source) {
        this.target = target;

        target.btnAddCart = Utils.findRequiredViewAsType(source, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
        target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
        target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
        target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", TextView.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
        target.clShop = Utils.findRequiredViewAsType(source, R.id.cl_shop, "field 'clShop'", ConstraintLayout.class);
        target.llServiceAssemble = Utils.findRequiredViewAsType(source, R.id.ll_service_assemble, "field 'llServiceAssemble'", LinearLayout.class);
        target.clAssemble = Utils.findRequiredViewAsType(source, R.id.cl_assemble, "field 'clAssemble'", ConstraintLayout.class);
        target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
        // Two separate ViewPager fields are bound, vp_goods here and viewpager further down; they
        // come from different ids and must not be swapped.
        target.vpGoods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vpGoods'", ViewPager.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        // Filled via findRequiredView with no class check, so any View found under
        // bg_toolbar_close is accepted.
        target.bgToolbarClose = Utils.findRequiredView(source, R.id.bg_toolbar_close, "field 'bgToolbarClose'");
        target.rlToolbarClose = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_close, "field 'rlToolbarClose'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.rlMyCart = Utils.findRequiredViewAsType(source, R.id.rl_my_cart, "field 'rlMyCart'", RelativeLayout.class);
    }

    /**
     * The target reference is read and cleared before any field is touched, so a second call
     * throws IllegalStateException instead of silently doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommodityDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point any activity code that reads these fields sees null.
        target.btnAddCart = null;
        target.btnBuy = null;
        target.llService = null;
        target.ivCart = null;
        target.tvCart = null;
        target.tvGoodsCount = null;
        target.clShop = null;
        target.llServiceAssemble = null;
        target.clAssemble = null;
        target.clBottom = null;
        target.vpGoods = null;
        target.tvNumber = null;
        target.ivBack = null;
        target.tabLayout = null;
        target.ivFavorite = null;
        target.ivShare = null;
        target.bgToolbarClose = null;
        target.rlToolbarClose = null;
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.viewpager = null;
        target.rlMyCart = null;
    }
}
