/*
 * Binds the six views MyProfitActivity declares with BindView and clears them on unbind. The
 * one-argument constructor uses the activity's window decor view as the search root. Each lookup
 * checks both the id and the expected class, so a layout without one of these ids, or with a
 * different view type there, stops binding with an exception. unbind nulls its own target first,
 * so a second call throws.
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

public class MyProfitActivity_ViewBinding implements Unbinder {
    private MyProfitActivity target;

    @UiThread
    public MyProfitActivity_ViewBinding(MyProfitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyProfitActivity_ViewBinding(MyProfitActivity target, View source) {
        this.target = target;

        // Lookups run in this order, so when one throws, the fields after it are left unset.
        target.tvTitleSubject = Utils.findRequiredViewAsType(source, R.id.tv_title_subject, "field 'tvTitleSubject'", TextView.class);
        target.tbTitleView = Utils.findRequiredViewAsType(source, R.id.tb_title_view, "field 'tbTitleView'", Toolbar.class);
        target.llProfitTop = Utils.findRequiredViewAsType(source, R.id.ll_profit_top, "field 'llProfitTop'", LinearLayout.class);
        target.llProfitState = Utils.findRequiredViewAsType(source, R.id.ll_profit_state, "field 'llProfitState'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyProfitActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field assigned in the constructor is cleared here, so the activity keeps no view
        // references after unbind.
        target.tvTitleSubject = null;
        target.tbTitleView = null;
        target.llProfitTop = null;
        target.llProfitState = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
