/*
 * Binds PayWebActivity's single WebView field to the web_view id under a given root, by default
 * the window's decor view. The first unbind() clears the field, and a second unbind() throws.
 */
package com.zenviro.net;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PayWebActivity_ViewBinding implements Unbinder {
    private PayWebActivity boundTarget;

    @UiThread
    public PayWebActivity_ViewBinding(PayWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayWebActivity_ViewBinding(PayWebActivity target, View source) {
        this.boundTarget = target;

        // Fails with ButterKnife's error naming mWebView if the id is absent or is not a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayWebActivity target = this.boundTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundTarget = null;
            target.mWebView = null;
        }
    }
}
