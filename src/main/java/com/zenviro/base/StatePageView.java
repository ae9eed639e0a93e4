/*
 * Calls a page makes to show placeholder states: error, network error with a retry listener, empty
 * with optional tips, hide, and the images those states use.
 */
package com.zenviro.base;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;

public interface StatePageView {

    void showError();

    void hide();

    void showNetworkError(CharSequence desc,View.OnClickListener onClickListener);

    void setPageEmpty(CharSequence desc);

    void showEmptyWithTips(CharSequence desc, CharSequence mTips);

    void setNoNetworkDrawable(Drawable drawable);

    void setNoDataDrawable(Drawable drawable);

    void setErrorImage(@DrawableRes int error);
}
