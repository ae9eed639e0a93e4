/*
 * Binds the browse-history list, the state text and the refresh layout of a MyFoodPrint screen to
 * its fields, and nulls them on unbind. Without an explicit root, lookups search the window's
 * decor view. The target reference is cleared first, so unbind succeeds only once.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFoodPrint_ViewBinding implements Unbinder {
    private MyFoodPrint target;

    @UiThread
    public MyFoodPrint_ViewBinding(MyFoodPrint target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFoodPrint_ViewBinding(MyFoodPrint target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent or the view is not the requested class, and
        // quotes the field name.
        target.rvFoodprint = Utils.findRequiredViewAsType(source, R.id.rv_foodprint, "field 'rvFoodprint'", RecyclerView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFoodPrint target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first turns any repeat unbind into the exception above.
        this.target = null;

        target.rvFoodprint = null;
        target.tvState = null;
        target.refreshLayout = null;
    }
}
