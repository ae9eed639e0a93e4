/*
 * Binds NewsInformationActivity's title text, toolbar and article list fields to the views with
 * matching ids, and clears them again on unbind. The one-argument constructor searches the
 * activity's window decor view, so the layout must already be set. findRequiredViewAsType fails
 * when a view is missing or of another type.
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

public class NewsInformationActivity_ViewBinding implements Unbinder {
  private NewsInformationActivity target;

  @UiThread
  public NewsInformationActivity_ViewBinding(NewsInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsInformationActivity_ViewBinding(NewsInformationActivity target, View source) {
    this.target = target;

    target.tvTitleSubject = Utils.findRequiredViewAsType(source, R.id.tv_title_subject, "field 'tvTitleSubject'", TextView.class);
    target.tbTitleView = Utils.findRequiredViewAsType(source, R.id.tb_title_view, "field 'tbTitleView'", Toolbar.class);
    target.rvNewsInformation = Utils.findRequiredViewAsType(source, R.id.rv_news_information, "field 'rvNewsInformation'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewsInformationActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitleSubject = null;
    target.tbTitleView = null;
    target.rvNewsInformation = null;
  }
}
