/*
 * Binds MyOrderActiviy's plain view, tab strip and ViewPager by id, and nulls them on unbind. The
 * one-argument constructor searches the window decor view; view is fetched without a type cast,
 * while the other two are checked against their classes and throw if missing or mistyped. unbind
 * clears its own target before the fields, so calling it twice throws.
 */
package com.zenviro.net;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

public class MyOrderActiviy_ViewBinding implements Unbinder {
    private MyOrderActiviy target;

    @UiThread
    public MyOrderActiviy_ViewBinding(MyOrderActiviy target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActiviy_ViewBinding(MyOrderActiviy target, View source) {
        this.target = target;

        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActiviy target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.view = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
