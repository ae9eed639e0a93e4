package com.zenviro.net;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Generated binder that finds rv_warm_zone in a root view and assigns it to the activity's
 * rvWarmZone field. The one-argument constructor uses the window's decor view as that root. unbind
 * nulls the field and can run only once; a second call throws IllegalStateException because the
 * target is cleared first.
 */
public class WarmZoneActivity_ViewBinding implements Unbinder {
    private WarmZoneActivity target;

    @UiThread
    public WarmZoneActivity_ViewBinding(WarmZoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WarmZoneActivity_ViewBinding(WarmZoneActivity target, View source) {
        this.target = target;

        target.rvWarmZone = Utils.findRequiredViewAsType(source, R.id.rv_warm_zone, "field 'rvWarmZone'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WarmZoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWarmZone = null;
    }
}
