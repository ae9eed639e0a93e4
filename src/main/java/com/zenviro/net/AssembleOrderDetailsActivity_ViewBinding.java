/*
 * Assigns AssembleOrderDetailsActivity's pileView from the pile_view id under a root view, which
 * defaults to the window's decor view; unbind sets the field back to null.
 */
package com.zenviro.net;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenviro.widget.PileView;

public class AssembleOrderDetailsActivity_ViewBinding implements Unbinder {
  private AssembleOrderDetailsActivity target;

  @UiThread
  public AssembleOrderDetailsActivity_ViewBinding(AssembleOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssembleOrderDetailsActivity_ViewBinding(AssembleOrderDetailsActivity target,
      View source) {
    this.target = target;

    target.pileView = Utils.findRequiredViewAsType(source, R.id.pile_view, "field 'pileView'", PileView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssembleOrderDetailsActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pileView = null;
  }
}
