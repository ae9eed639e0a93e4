/*
 * Binds MyAssembleEmptyFragment's stroll TextView, like ImageView and goods RecyclerView from the
 * given root view, and routes clicks on the first two to the fragment's onViewClicked through
 * debouncing listeners. Both clicked views are kept so unbind can remove their listeners; unbind
 * also nulls the three fragment fields and the target, and throws IllegalStateException if called
 * twice.
 */
package com.zenviro.frgment.assemble;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenviro.net.R;

public class MyAssembleEmptyFragment_ViewBinding implements Unbinder {
    private MyAssembleEmptyFragment target;

    private View likeView;
    private View strollView;

    @UiThread
    public MyAssembleEmptyFragment_ViewBinding(MyAssembleEmptyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, naming the field and
        // method in its message; castView then checks the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_assemble_stroll, "field 'tvAssembleStroll' and method 'onViewClicked'");
        target.tvAssembleStroll = Utils.castView(view, R.id.tv_assemble_stroll, "field 'tvAssembleStroll'", TextView.class);
        strollView = view;
        // ButterKnife's debouncing listener ignores a tap that comes right after another, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_you_like, "field 'ivYouLike' and method 'onViewClicked'");
        target.ivYouLike = Utils.castView(view, R.id.iv_you_like, "field 'ivYouLike'", ImageView.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvAssembleEmptyLike = Utils.findRequiredViewAsType(source, R.id.rv_assemble_empty_like, "field 'rvAssembleEmptyLike'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAssembleEmptyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAssembleStroll = null;
        target.ivYouLike = null;
        target.rvAssembleEmptyLike = null;

        // Removing the listeners stops these views calling back into a fragment whose bindings are
        // cleared.
        strollView.setOnClickListener(null);
        strollView = null;
        likeView.setOnClickListener(null);
        likeView = null;
    }
}
