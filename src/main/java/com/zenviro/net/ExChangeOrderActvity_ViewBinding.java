/*
 * Looks up tabLayout, llTop and viewpager in ExChangeOrderActvity's layout by id, checks each
 * against its expected type, and stores them in the activity's fields. Without a source view, the
 * activity's decor view is searched. unbind nulls the three fields and drops the target, and
 * calling it again throws IllegalStateException.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

public class ExChangeOrderActvity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ExChangeOrderActvity target;

  @UiThread
  public ExChangeOrderActvity_ViewBinding(ExChangeOrderActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExChangeOrderActvity_ViewBinding(ExChangeOrderActvity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeOrderActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.llTop = null;
    target.viewpager = null;
  }
}
