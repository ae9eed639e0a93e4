/*
 * Connects PayStateActivity's eight annotated view fields to views under a given root and releases
 * them again. The one-argument constructor uses the activity window's decor view as that root.
 * unbind() clears every field and may be called only once.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PayStateActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while the bindings are live; unbind() nulls it, which is how a second unbind is
     * detected.
     */
    private PayStateActivity boundTarget;

    @UiThread
    public PayStateActivity_ViewBinding(PayStateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayStateActivity_ViewBinding(PayStateActivity target, View source) {
        this.boundTarget = target;

        // Each lookup must find the id with the given view type. The quoted field name is what
        // ButterKnife reports if the view is missing or of another type.
        target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
        target.tvCheckOrder = Utils.findRequiredViewAsType(source, R.id.tv_check_order, "field 'tvCheckOrder'", TextView.class);
        target.llTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'llTopBg'", LinearLayout.class);
        target.ivYouLike = Utils.findRequiredViewAsType(source, R.id.iv_you_like, "field 'ivYouLike'", ImageView.class);
        target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
        target.tvStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_state_desc, "field 'tvStateDesc'", TextView.class);
        target.tvGoHome = Utils.findRequiredViewAsType(source, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Marked @CallSuper, so a subclass overriding unbind must call this method to clear the
        // fields.
        PayStateActivity target = this.boundTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundTarget = null;

            target.rvPay = null;
            target.tvCheckOrder = null;
            target.llTopBg = null;
            target.ivYouLike = null;
            target.tvPayState = null;
            target.tvPayAmount = null;
            target.tvStateDesc = null;
            target.tvGoHome = null;
        }
    }
}
