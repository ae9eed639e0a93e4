/*
 * Finds seven views of an IntegralTaskActivity's layout by id and stores them in its fields in the
 * constructor, then sets all of them back to null in unbind. The target reference is dropped on
 * unbind, so the object can unbind once; a second call throws IllegalStateException.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class IntegralTaskActivity_ViewBinding implements Unbinder {
  private IntegralTaskActivity target;

  @UiThread
  public IntegralTaskActivity_ViewBinding(IntegralTaskActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralTaskActivity_ViewBinding(IntegralTaskActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or belongs to a different view class; the quoted
    // string names the field for that error message.
    target.tvTitleSubject = Utils.findRequiredViewAsType(source, R.id.tv_title_subject, "field 'tvTitleSubject'", TextView.class);
    target.tbTitleView = Utils.findRequiredViewAsType(source, R.id.tb_title_view, "field 'tbTitleView'", Toolbar.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    target.tvGoShopping = Utils.findRequiredViewAsType(source, R.id.tv_go_shopping, "field 'tvGoShopping'", TextView.class);
    target.llProfitTop = Utils.findRequiredViewAsType(source, R.id.ll_profit_top, "field 'llProfitTop'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralTaskActivity target = this.target;
    // Because target is nulled just below, this check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleSubject = null;
    target.tbTitleView = null;
    target.tvMyIntegral = null;
    target.tvGoShopping = null;
    target.llProfitTop = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
