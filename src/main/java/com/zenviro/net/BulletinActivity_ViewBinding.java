/*
 * Assigns BulletinActivity's four bound fields from the view tree, using the window's decor view
 * unless another root is given, and clears them in unbind. No click listeners are involved, so
 * only fields are set and cleared.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Keeps the target only between construction and unbind.
 */
public class BulletinActivity_ViewBinding implements Unbinder {
  private BulletinActivity target;

  @UiThread
  public BulletinActivity_ViewBinding(BulletinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BulletinActivity_ViewBinding(BulletinActivity target, View source) {
    this.target = target;

    target.llCooperate = Utils.findRequiredViewAsType(source, R.id.ll_cooperate, "field 'llCooperate'", LinearLayout.class);
    target.rvCooperate = Utils.findRequiredViewAsType(source, R.id.rv_cooperate, "field 'rvCooperate'", RecyclerView.class);
    target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BulletinActivity target = this.target;
    // Calling unbind twice throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCooperate = null;
    target.rvCooperate = null;
    target.llNews = null;
    target.rvNews = null;
  }
}
