/*
 * Binds the tab strip and the ViewPager of a MyAssembleActivity to its fields and nulls them on
 * unbind. The single-argument constructor uses the window's decor view as the search root. Unbind
 * may run only once per binding.
 */
package com.zenviro.net;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

public class MyAssembleActivity_ViewBinding implements Unbinder {
    private MyAssembleActivity target;

    @UiThread
    public MyAssembleActivity_ViewBinding(MyAssembleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAssembleActivity_ViewBinding(MyAssembleActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view found is not of the
        // expected class.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAssembleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeat unbind call fails the null check
        // above.
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
    }
}
