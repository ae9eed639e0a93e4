/*
 * Binds GoodClassifyActivity's list and refresh-layout fields to views from its layout, searching
 * the window's decor view when no source view is given; findRequiredViewAsType throws if a view is
 * missing or has another type.
 */
package com.zenviro.net;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodClassifyActivity_ViewBinding implements Unbinder {
  private GoodClassifyActivity target;

  @UiThread
  public GoodClassifyActivity_ViewBinding(GoodClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodClassifyActivity_ViewBinding(GoodClassifyActivity target, View source) {
    this.target = target;

    target.rvGoodsClassify = Utils.findRequiredViewAsType(source, R.id.rv_goods_classify, "field 'rvGoodsClassify'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodClassifyActivity target = this.target;
    // unbind clears both fields and works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodsClassify = null;
    target.refreshLayout = null;
  }
}
