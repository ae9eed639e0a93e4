/*
 * Binds MyVoucherActivity's plain view, tab strip and ViewPager by id and clears them on unbind.
 * The one-argument constructor searches the window decor view. view is fetched without a type
 * check, while tabLayout and viewpager must also match their classes, or binding throws. unbind
 * nulls its target first, so a second call throws.
 */
package com.zenviro.net;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

public class MyVoucherActivity_ViewBinding implements Unbinder {
    private MyVoucherActivity target;

    @UiThread
    public MyVoucherActivity_ViewBinding(MyVoucherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyVoucherActivity_ViewBinding(MyVoucherActivity target, View source) {
        this.target = target;

        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVoucherActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.view = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
