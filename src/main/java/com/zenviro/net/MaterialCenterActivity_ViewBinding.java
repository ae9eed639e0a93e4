/*
 * Binds three views of a MaterialCenterActivity to its fields when constructed and nulls them
 * again on unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches whatever root it is given. A binding can be cleared only once, because
 * unbind drops its target reference before touching the fields.
 */
package com.zenviro.net;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MaterialCenterActivity_ViewBinding implements Unbinder {
    private MaterialCenterActivity target;

    @UiThread
    public MaterialCenterActivity_ViewBinding(MaterialCenterActivity target) {
        // The whole window is the search root, so the activity's content view must already be in
        // place when this runs, or the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialCenterActivity_ViewBinding(MaterialCenterActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the given class,
        // and the quoted field name goes into that error.
        target.tbMaterial = Utils.findRequiredViewAsType(source, R.id.tb_material, "field 'tbMaterial'", TabLayout.class);
        target.rvMaterial = Utils.findRequiredViewAsType(source, R.id.rv_material, "field 'rvMaterial'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference first makes a second unbind call hit the check above and throw
        // instead of clearing twice.
        this.target = null;

        target.tbMaterial = null;
        target.rvMaterial = null;
        target.refreshLayout = null;
    }
}
