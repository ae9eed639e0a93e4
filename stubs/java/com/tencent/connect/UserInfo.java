// Stand-in for the Tencent QQ SDK (com.tencent.tauth / com.tencent.connect): only the members this app calls.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/** Reads the QQ profile of the logged-in user. */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers as on a device without QQ: the listener gets onError (QQ is not installed), with a
     * detail saying whether a QQ login token was set.
     */
    public void getUserInfo(IUiListener listener) {
        if (listener == null) {
            return;
        }
        String detail = token == null || !token.isSessionValid()
                ? "there is no QQ login" : "the QQ profile cannot be read without QQ";
        listener.onError(new UiError(-6, "QQ is not installed", detail));
    }
}
