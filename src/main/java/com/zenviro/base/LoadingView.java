/*
 * Adds a way to show and hide the loading dialog to the state-page operations.
 */
package com.zenviro.base;

public interface LoadingView extends StatePageView{

    void showLoading(boolean cancable, String message);

    void hideLoading();

}
