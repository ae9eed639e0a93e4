/*
 * Binds GoodsProfileFragment's views from an inflated layout into its fields and routes clicks on
 * five of them to its onViewClicked. The constructor does every lookup at once and fails if any
 * required id is missing or has the wrong type. unbind reverses the work by clearing every field
 * and detaching the click listeners. The two calls are expected once each and in that order,
 * because a second unbind throws. The target's fields must be visible to this class, since it
 * writes them directly.
 */
package com.zenviro.frgment.commoditydetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.zenviro.image.CircleImageView;
import com.zenviro.net.R;
import com.zenviro.widget.RatingBar;

public class GoodsProfileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null here marks the binding as spent.
   */
  private GoodsProfileFragment target;

  /**
   * The clickable views are held here, apart from the target's fields, so unbind can remove their
   * listeners after it has nulled those fields.
   */
  private View clStandardsView;

  private View clGoodsDeliverView;

  private View tvAssembleCountView;

  private View clVoucherView;

  private View clMoreCommentView;

  /**
   * Must run on the main thread. source is the root searched by resource id, and the quoted
   * strings serve only to name the failing field or method in the exception message.
   */
  @UiThread
  public GoodsProfileFragment_ViewBinding(final GoodsProfileFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in four steps: look it up, cast it into the field, keep the
    // raw view, and attach the listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.cl_standards, "field 'clStandards' and method 'onViewClicked'");
    // castView throws if the found view is not a ConstraintLayout, so a change to the view type in
    // the layout must be matched by the fragment field.
    target.clStandards = Utils.castView(view, R.id.cl_standards, "field 'clStandards'", ConstraintLayout.class);
    clStandardsView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread returns to its
    // queue after the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, which receives the clicked view and can
        // tell them apart by its id.
        target.onViewClicked(p0);
      }
    });
    // Same four steps for the delivery row.
    view = Utils.findRequiredView(source, R.id.cl_goods_deliver, "field 'clGoodsDeliver' and method 'onViewClicked'");
    target.clGoodsDeliver = Utils.castView(view, R.id.cl_goods_deliver, "field 'clGoodsDeliver'", ConstraintLayout.class);
    clGoodsDeliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A TextView rather than a container, but it is bound and made clickable in the same way.
    view = Utils.findRequiredView(source, R.id.tv_assemble_count, "field 'tvAssembleCount' and method 'onViewClicked'");
    target.tvAssembleCount = Utils.castView(view, R.id.tv_assemble_count, "field 'tvAssembleCount'", TextView.class);
    tvAssembleCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here, plain lookups find and cast in one call. These views get no listener and are
    // touched again only when unbind nulls them.
    target.tvProfileGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_profile_goods_name, "field 'tvProfileGoodsName'", TextView.class);
    target.tvProfileGoods = Utils.findRequiredViewAsType(source, R.id.tv_profile_goods, "field 'tvProfileGoods'", TextView.class);
    target.tvProfileShipping = Utils.findRequiredViewAsType(source, R.id.tv_profile_shipping, "field 'tvProfileShipping'", TextView.class);
    target.tvProfileSale = Utils.findRequiredViewAsType(source, R.id.tv_profile_sale, "field 'tvProfileSale'", TextView.class);
    target.tvProfileGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_profile_goods_price, "field 'tvProfileGoodsPrice'", TextView.class);
    target.tvProfileGoodsMarketprice = Utils.findRequiredViewAsType(source, R.id.tv_profile_goods_marketprice, "field 'tvProfileGoodsMarketprice'", TextView.class);
    target.ivSeckill = Utils.findRequiredViewAsType(source, R.id.iv_seckill, "field 'ivSeckill'", ImageView.class);
    target.tvProfileDiscount = Utils.findRequiredViewAsType(source, R.id.tv_profile_discount, "field 'tvProfileDiscount'", TextView.class);
    target.ivDiscountEnter = Utils.findRequiredViewAsType(source, R.id.iv_discount_enter, "field 'ivDiscountEnter'", ImageView.class);
    // Voucher row, the fourth of the five clickable views.
    view = Utils.findRequiredView(source, R.id.cl_voucher, "field 'clVoucher' and method 'onViewClicked'");
    target.clVoucher = Utils.castView(view, R.id.cl_voucher, "field 'clVoucher'", ConstraintLayout.class);
    clVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVoucherLimit = Utils.findRequiredViewAsType(source, R.id.tv_voucher_limit, "field 'tvVoucherLimit'", TextView.class);
    target.tvProfileSelect = Utils.findRequiredViewAsType(source, R.id.tv_profile_select, "field 'tvProfileSelect'", TextView.class);
    target.ivSelectEnter = Utils.findRequiredViewAsType(source, R.id.iv_select_enter, "field 'ivSelectEnter'", ImageView.class);
    target.tvProfileService = Utils.findRequiredViewAsType(source, R.id.tv_profile_service, "field 'tvProfileService'", TextView.class);
    target.tvProfileParameter = Utils.findRequiredViewAsType(source, R.id.tv_profile_parameter, "field 'tvProfileParameter'", TextView.class);
    target.ivParameterEnter = Utils.findRequiredViewAsType(source, R.id.iv_parameter_enter, "field 'ivParameterEnter'", ImageView.class);
    // CircleImageView, and RatingBar below, are project widgets; the cast checks against those
    // exact classes.
    target.ivProfileShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_profile_shop_logo, "field 'ivProfileShopLogo'", CircleImageView.class);
    target.tvProfileShopName = Utils.findRequiredViewAsType(source, R.id.tv_profile_shop_name, "field 'tvProfileShopName'", TextView.class);
    target.tvProfileShopEnter = Utils.findRequiredViewAsType(source, R.id.tv_profile_shop_enter, "field 'tvProfileShopEnter'", TextView.class);
    target.ivProfileCommentEnter = Utils.findRequiredViewAsType(source, R.id.iv_profile_comment_enter, "field 'ivProfileCommentEnter'", ImageView.class);
    target.ivProfileComment = Utils.findRequiredViewAsType(source, R.id.iv_profile_comment, "field 'ivProfileComment'", CircleImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.ratingbarStar = Utils.findRequiredViewAsType(source, R.id.ratingbar_star, "field 'ratingbarStar'", RatingBar.class);
    target.clComment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // Last clickable view; everything bound after it has no listener.
    view = Utils.findRequiredView(source, R.id.cl_more_comment, "field 'clMoreComment' and method 'onViewClicked'");
    target.clMoreComment = Utils.castView(view, R.id.cl_more_comment, "field 'clMoreComment'", ConstraintLayout.class);
    clMoreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as the WebView from com.tencent.smtt.sdk rather than android.webkit, so the layout
    // must hold a view of that class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.llSeckill = Utils.findRequiredViewAsType(source, R.id.ll_seckill, "field 'llSeckill'", LinearLayout.class);
    target.clSeckill = Utils.findRequiredViewAsType(source, R.id.cl_seckill, "field 'clSeckill'", ConstraintLayout.class);
    target.flWeb = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'flWeb'", FrameLayout.class);
  }

  /**
   * Per CallSuper, a subclass that overrides this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsProfileFragment target = this.target;
    // A second call lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clears, so the binding is marked spent even if a later step throws.
    this.target = null;

    // Drops the fragment's references to the old view tree.
    target.clStandards = null;
    target.clGoodsDeliver = null;
    target.tvAssembleCount = null;
    target.tvProfileGoodsName = null;
    target.tvProfileGoods = null;
    target.tvProfileShipping = null;
    target.tvProfileSale = null;
    target.tvProfileGoodsPrice = null;
    target.tvProfileGoodsMarketprice = null;
    target.ivSeckill = null;
    target.tvProfileDiscount = null;
    target.ivDiscountEnter = null;
    target.clVoucher = null;
    target.tvVoucherLimit = null;
    target.tvProfileSelect = null;
    target.ivSelectEnter = null;
    target.tvProfileService = null;
    target.tvProfileParameter = null;
    target.ivParameterEnter = null;
    target.ivProfileShopLogo = null;
    target.tvProfileShopName = null;
    target.tvProfileShopEnter = null;
    target.ivProfileCommentEnter = null;
    target.ivProfileComment = null;
    target.tvCommentName = null;
    target.tvSpec = null;
    target.tvCommentCount = null;
    target.ratingbarStar = null;
    target.clComment = null;
    target.tvTime = null;
    target.tvComment = null;
    target.clMoreComment = null;
    target.webView = null;
    target.tvHours = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.llSeckill = null;
    target.clSeckill = null;
    target.flWeb = null;

    // Listeners are removed through the kept views because the target's fields are already null.
    // Each kept view is then dropped as well.
    clStandardsView.setOnClickListener(null);
    clStandardsView = null;
    clGoodsDeliverView.setOnClickListener(null);
    clGoodsDeliverView = null;
    tvAssembleCountView.setOnClickListener(null);
    tvAssembleCountView = null;
    clVoucherView.setOnClickListener(null);
    clVoucherView = null;
    clMoreCommentView.setOnClickListener(null);
    clMoreCommentView = null;
  }
}
