/*
 * Binds NoviceTreasureActivity's toolbar, treasure list and title text fields to their views by
 * id, and nulls them on unbind. The one-argument constructor looks in the activity's decor view,
 * so the layout must already be set. A missing or mistyped view makes findRequiredViewAsType fail.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NoviceTreasureActivity_ViewBinding implements Unbinder {
  private NoviceTreasureActivity target;

  @UiThread
  public NoviceTreasureActivity_ViewBinding(NoviceTreasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoviceTreasureActivity_ViewBinding(NoviceTreasureActivity target, View source) {
    this.target = target;

    target.tbTitleView = Utils.findRequiredViewAsType(source, R.id.tb_title_view, "field 'tbTitleView'", Toolbar.class);
    target.rvTreasure = Utils.findRequiredViewAsType(source, R.id.rv_treasure, "field 'rvTreasure'", RecyclerView.class);
    target.tvTitleSubject = Utils.findRequiredViewAsType(source, R.id.tv_title_subject, "field 'tvTitleSubject'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NoviceTreasureActivity target = this.target;
    // target is cleared on the first unbind, so calling unbind again throws instead of silently
    // passing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tbTitleView = null;
    target.rvTreasure = null;
    target.tvTitleSubject = null;
  }
}
