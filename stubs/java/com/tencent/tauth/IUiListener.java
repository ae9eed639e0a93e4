// Stand-in for the Tencent QQ SDK (com.tencent.tauth / com.tencent.connect): only the members this app calls.
package com.tencent.tauth;

/** Receives the outcome of a QQ login, share or API request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
