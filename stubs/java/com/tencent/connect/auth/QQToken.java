// Stand-in for the Tencent QQ SDK (com.tencent.tauth / com.tencent.connect): only the members this app calls.
package com.tencent.connect.auth;

/** The app id plus the access token and open id of a QQ login. */
public class QQToken {
    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAtMillis;

    public QQToken(String appId) {
        this.appId = appId;
    }

    /** expiresIn is the token's lifetime in seconds, as a decimal string. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        try {
            expiresAtMillis = System.currentTimeMillis() + Long.parseLong(expiresIn.trim()) * 1000L;
        } catch (RuntimeException e) {
            expiresAtMillis = 0;
        }
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** True when an access token and open id are set and the token has not expired. */
    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAtMillis;
    }
}
