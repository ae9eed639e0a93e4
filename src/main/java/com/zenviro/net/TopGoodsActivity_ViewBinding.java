package com.zenviro.net;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Generated binder for TopGoodsActivity. It finds ll_refresh and rv_goods in a root view, casts
 * each one and assigns it into the activity's fields. It also routes debounced ll_refresh clicks
 * to onViewClicked. unbind clears those fields and the click listener. It works only once, and a
 * second call throws.
 */
public class TopGoodsActivity_ViewBinding implements Unbinder {
    private TopGoodsActivity target;

    private View llRefreshView;

    @UiThread
    public TopGoodsActivity_ViewBinding(TopGoodsActivity target) {
        // With no root view given, the window's decor view is used, so the content layout has to
        // be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopGoodsActivity_ViewBinding(final TopGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing. The quoted text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh' and method 'onViewClicked'");
        target.llRefresh = Utils.castView(view, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
        // Kept so that unbind can detach the click listener later.
        llRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind fails at the null check
        // above.
        this.target = null;

        target.llRefresh = null;
        target.rvGoods = null;

        llRefreshView.setOnClickListener(null);
        llRefreshView = null;
    }
}
