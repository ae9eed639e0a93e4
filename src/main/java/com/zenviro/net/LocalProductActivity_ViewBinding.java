/*
 * Binds the refresh area and list of a LocalProductActivity by id and routes clicks on the refresh
 * area to its onViewClicked. It keeps the clicked view so that unbind can remove the listener as
 * well as clear the fields. The target is dropped on unbind, so it can unbind only once.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LocalProductActivity_ViewBinding implements Unbinder {
  private LocalProductActivity target;

  /**
   * Held only so that unbind can detach the click listener from this view.
   */
  private View llRefreshView;

  @UiThread
  public LocalProductActivity_ViewBinding(LocalProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalProductActivity_ViewBinding(final LocalProductActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh' and method 'onViewClicked'");
    target.llRefresh = Utils.castView(view, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
    llRefreshView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvLocalProduct = Utils.findRequiredViewAsType(source, R.id.rv_local_product, "field 'rvLocalProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRefresh = null;
    target.rvLocalProduct = null;

    // Removing the listener drops the listener's reference to the target activity, along with this
    // view reference.
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
  }
}
