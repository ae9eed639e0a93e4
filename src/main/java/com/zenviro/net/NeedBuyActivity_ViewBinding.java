/*
 * Binds NeedBuyActivity's refresh row and RecyclerView, and wires clicks on the row to
 * onViewClicked through a DebouncingOnClickListener. The row is also kept in llRefreshView so
 * unbind can detach that listener. A missing or mistyped view throws during binding. A second
 * unbind throws because the target is already null.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NeedBuyActivity_ViewBinding implements Unbinder {
    private NeedBuyActivity target;

    private View llRefreshView;

    @UiThread
    public NeedBuyActivity_ViewBinding(NeedBuyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NeedBuyActivity_ViewBinding(final NeedBuyActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing view reports both in
        // the exception.
        view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout before it is stored in the field.
        target.llRefresh = Utils.castView(view, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
        llRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the final target captured by the constructor, so the listener keeps
                // pointing at the activity until it is removed in unbind.
                target.onViewClicked();
            }
        });
        target.rvNeedBuy = Utils.findRequiredViewAsType(source, R.id.rv_need_buy, "field 'rvNeedBuy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NeedBuyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llRefresh = null;
        target.rvNeedBuy = null;

        // Removing the listener drops its reference to the activity, whose view fields were
        // cleared just above.
        llRefreshView.setOnClickListener(null);
        llRefreshView = null;
    }
}
