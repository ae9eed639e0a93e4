/*
 * Binds five views of a MyMemberActivity to its fields: the title text, the toolbar, the member
 * list, the agreement checkbox and the protocol text. unbind nulls all five. The single-argument
 * constructor searches the activity window's decor view, and the other searches a root the caller
 * passes in. A binding can be cleared only once.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyMemberActivity_ViewBinding implements Unbinder {
    private MyMemberActivity target;

    @UiThread
    public MyMemberActivity_ViewBinding(MyMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMemberActivity_ViewBinding(MyMemberActivity target, View source) {
        this.target = target;

        // Every lookup here is required, so a missing id or a view of the wrong class throws at
        // construction. The quoted field name appears in that error.
        target.tvTitleSubject = Utils.findRequiredViewAsType(source, R.id.tv_title_subject, "field 'tvTitleSubject'", TextView.class);
        target.tbTitleView = Utils.findRequiredViewAsType(source, R.id.tb_title_view, "field 'tbTitleView'", Toolbar.class);
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        target.tvUserProtocol = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference before clearing the fields makes a second unbind hit the
        // check above and throw.
        this.target = null;

        target.tvTitleSubject = null;
        target.tbTitleView = null;
        target.rvMember = null;
        target.cbAgree = null;
        target.tvUserProtocol = null;
    }
}
