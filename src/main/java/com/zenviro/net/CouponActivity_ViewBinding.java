/*
 * Binds the coupon list and the refresh row of CouponActivity and routes debounced clicks on that
 * row to onViewClicked, which takes no argument. The refresh view is kept in llRefreshView so
 * unbind can remove its listener after clearing the activity's two fields; unbind throws if it is
 * called again.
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

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    private View llRefreshView;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        this.target = target;

        // ll_refresh is looked up before rv_coupon; if either id is missing, construction throws.
        View view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh' and method 'onViewClicked'");
        target.llRefresh = Utils.castView(view, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
        llRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // No view is passed, since the target method takes none.
                target.onViewClicked();
            }
        });
        target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRefresh = null;
        target.rvCoupon = null;

        // Detaching here stops the row from calling into the activity after its fields are
        // cleared.
        llRefreshView.setOnClickListener(null);
        llRefreshView = null;
    }
}
