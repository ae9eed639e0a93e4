// Stand-in for the Tencent QQ SDK (com.tencent.tauth / com.tencent.connect): only the members this app calls.
package com.tencent.connect.share;

/** Bundle keys and values for Tencent.shareToQQ. */
public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    /** Share type: a web page with title, summary and image. */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
}
