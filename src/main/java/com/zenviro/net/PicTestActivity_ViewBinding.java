/*
 * Binds PicTestActivity's recyclerView field to the recycler id under a given root, using the
 * window's decor view when only the activity is given, and nulls the field on unbind().
 */
package com.zenviro.net;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PicTestActivity_ViewBinding implements Unbinder {

    private PicTestActivity boundTarget;

    @UiThread
    public PicTestActivity_ViewBinding(PicTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PicTestActivity_ViewBinding(PicTestActivity target, View source) {
        this.boundTarget = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PicTestActivity target = this.boundTarget;
        // A second unbind() finds boundTarget already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundTarget = null;
            target.recyclerView = null;
        }
    }
}
