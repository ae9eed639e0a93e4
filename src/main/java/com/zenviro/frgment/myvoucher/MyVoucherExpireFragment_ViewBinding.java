/*
 * Butter Knife binding for MyVoucherExpireFragment: the constructor finds four views by ID in the
 * inflated layout and stores them in the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.zenviro.frgment.myvoucher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenviro.net.R;

public class MyVoucherExpireFragment_ViewBinding implements Unbinder {
    private MyVoucherExpireFragment target;

    @UiThread
    public MyVoucherExpireFragment_ViewBinding(MyVoucherExpireFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the ID is absent from the layout or
        // the view has another type.
        target.rvMyVoucher = Utils.findRequiredViewAsType(source, R.id.rv_my_voucher, "field 'rvMyVoucher'", RecyclerView.class);
        target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVoucherExpireFragment target = this.target;
        // The first unbind nulls target, so calling it twice throws; clearing the fields stops the
        // fragment from holding the destroyed views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvMyVoucher = null;
        target.ivNull = null;
        target.tvState = null;
        target.refreshLayout = null;
    }
}
