/*
 * Binds the favorites RecyclerView, the state text and the refresh layout of a MyFavoritesActivity
 * to its fields, and nulls them on unbind. Lookups run against the window's decor view unless
 * another root is passed in. Unbind clears its target reference before the fields, so a second
 * call throws.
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

public class MyFavoritesActivity_ViewBinding implements Unbinder {
    private MyFavoritesActivity target;

    @UiThread
    public MyFavoritesActivity_ViewBinding(MyFavoritesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFavoritesActivity_ViewBinding(MyFavoritesActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the view is of another class, and
        // names the field in the message.
        target.rvFavorites = Utils.findRequiredViewAsType(source, R.id.rv_favorites, "field 'rvFavorites'", RecyclerView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFavoritesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once this is null, any further unbind call fails the check above.
        this.target = null;

        target.rvFavorites = null;
        target.tvState = null;
        target.refreshLayout = null;
    }
}
