/*
 * Looks up the toolbar, list and refresh layout of an IntegraDetailsActivity by id and assigns
 * them to its fields, then nulls them again in unbind. The target is held only until unbind, so a
 * second unbind throws.
 */
package com.zenviro.net;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IntegraDetailsActivity_ViewBinding implements Unbinder {
  private IntegraDetailsActivity target;

  @UiThread
  public IntegraDetailsActivity_ViewBinding(IntegraDetailsActivity target) {
    // Searches the activity's whole window decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegraDetailsActivity_ViewBinding(IntegraDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class; the quoted string
    // names the field in that error.
    target.tbTitleView = Utils.findRequiredViewAsType(source, R.id.tb_title_view, "field 'tbTitleView'", Toolbar.class);
    target.rv_Integra = Utils.findRequiredViewAsType(source, R.id.rv_integra, "field 'rv_Integra'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegraDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitleView = null;
    target.rv_Integra = null;
    target.refreshLayout = null;
  }
}
