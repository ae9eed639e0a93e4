// Stand-in for the Tencent QQ SDK (com.tencent.tauth / com.tencent.connect): only the members this app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point for QQ login and sharing. This build contains no QQ client bridge, so every
 * request answers as on a device without QQ: the listener's onError is called at once with a
 * {@link UiError} saying QQ is not installed.
 */
public class Tencent {
    /** Error code reported when a request needs the QQ client. */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private static final Map<String, Tencent> INSTANCES = new HashMap<>();

    private final QQToken token;

    private Tencent(String appId, Context context) {
        this.token = new QQToken(appId);
    }

    /** Returns the instance for the app id, creating it on first use. */
    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent instance = INSTANCES.get(appId);
        if (instance == null) {
            instance = new Tencent(appId, context);
            INSTANCES.put(appId, instance);
        }
        return instance;
    }

    private static UiError qqNotInstalled() {
        return new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "没有安装QQ，无法使用QQ登录或分享");
    }

    /** Starts QQ authorization; returns the error code, since QQ is not installed. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(qqNotInstalled());
        }
        return ERROR_QQ_NOT_INSTALLED;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(qqNotInstalled());
        }
    }

    /**
     * Hands an activity result to the SDK. No QQ screen is ever started here, so no result
     * belongs to it: returns false and leaves the listener alone.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
