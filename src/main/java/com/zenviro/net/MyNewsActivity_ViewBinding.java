/*
 * Binds MyNewsActivity's refresh layout and RecyclerView by id and clears them again. The
 * one-argument constructor searches the activity's window decor view, and each lookup throws if
 * the view is missing or has the wrong type. unbind nulls its own target first, so a second call
 * throws instead of clearing twice.
 */
package com.zenviro.net;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyNewsActivity_ViewBinding implements Unbinder {
    private MyNewsActivity target;

    @UiThread
    public MyNewsActivity_ViewBinding(MyNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyNewsActivity_ViewBinding(MyNewsActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvMyNews = Utils.findRequiredViewAsType(source, R.id.rv_my_news, "field 'rvMyNews'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNewsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.rvMyNews = null;
    }
}
