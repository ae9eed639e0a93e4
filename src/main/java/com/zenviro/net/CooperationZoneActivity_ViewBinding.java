/*
 * Binds ten views of CooperationZoneActivity and attaches click listeners to two of them that
 * forward to onViewClicked. For each clickable id, the view is looked up once, cast into the
 * activity field and also kept in a private field of the binding, so unbind can still remove the
 * listener after the activity's fields are nulled. Listeners are DebouncingOnClickListener
 * instances, which suppress rapid repeat clicks. Construction must finish before unbind, which may
 * run once.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CooperationZoneActivity_ViewBinding implements Unbinder {
    private CooperationZoneActivity target;

    /**
     * Held apart from the activity's fields so unbind can detach the listeners added here.
     */
    private View tvTitle2TextView;
    private View btnEntryView;

    @UiThread
    public CooperationZoneActivity_ViewBinding(CooperationZoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CooperationZoneActivity_ViewBinding(final CooperationZoneActivity target, View source) {
        this.target = target;

        target.viewA = Utils.findRequiredView(source, R.id.view_a, "field 'viewA'");
        target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
        target.tvRulesText = Utils.findRequiredViewAsType(source, R.id.tv_rules_text, "field 'tvRulesText'", TextView.class);
        target.viewB = Utils.findRequiredView(source, R.id.view_b, "field 'viewB'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        target.viewC = Utils.findRequiredView(source, R.id.view_c, "field 'viewC'");
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
        // One found view serves both the field and the listener; castView throws if it is not a
        // TextView.
        View view = Utils.findRequiredView(source, R.id.tv_title2_text, "field 'tvTitle2Text' and method 'onViewClicked'");
        target.tvTitle2Text = Utils.castView(view, R.id.tv_title2_text, "field 'tvTitle2Text'", TextView.class);
        tvTitle2TextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused for the second clickable id.
        view = Utils.findRequiredView(source, R.id.btn_entry, "field 'btnEntry' and method 'onViewClicked'");
        target.btnEntry = Utils.castView(view, R.id.btn_entry, "field 'btnEntry'", Button.class);
        btnEntryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CooperationZoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewA = null;
        target.tvRules = null;
        target.tvRulesText = null;
        target.viewB = null;
        target.tvTitle = null;
        target.tvTitleText = null;
        target.viewC = null;
        target.tvTitle2 = null;
        target.tvTitle2Text = null;
        target.btnEntry = null;

        // Listeners are removed through the binding's own references after the fields are nulled,
        // so these views stop calling into the released activity.
        tvTitle2TextView.setOnClickListener(null);
        tvTitle2TextView = null;
        btnEntryView.setOnClickListener(null);
        btnEntryView = null;
    }
}
