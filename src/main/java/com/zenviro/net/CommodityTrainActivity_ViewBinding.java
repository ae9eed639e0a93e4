/*
 * Binds the title text, toolbar and list of CommodityTrainActivity and clears those three fields
 * on unbind. The activity binds right after setContentView, so all three ids must exist in that
 * layout or construction throws.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommodityTrainActivity_ViewBinding implements Unbinder {
    private CommodityTrainActivity target;

    @UiThread
    public CommodityTrainActivity_ViewBinding(CommodityTrainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityTrainActivity_ViewBinding(CommodityTrainActivity target, View source) {
        // The one-argument constructor delegates here with the window's decor view as source.
        this.target = target;

        target.tvTitleSubject = Utils.findRequiredViewAsType(source, R.id.tv_title_subject, "field 'tvTitleSubject'", TextView.class);
        target.tbTitleView = Utils.findRequiredViewAsType(source, R.id.tb_title_view, "field 'tbTitleView'", Toolbar.class);
        target.rvTrain = Utils.findRequiredViewAsType(source, R.id.rv_train, "field 'rvTrain'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityTrainActivity target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleSubject = null;
        target.tbTitleView = null;
        target.rvTrain = null;
    }
}
