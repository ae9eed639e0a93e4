package com.zenviro.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.share.ShareListener;
import app.util.ImageUtils;

/**
 * Shares a picture to WeChat or QQ.
 */
public class ShareImageUtil {

    /**
     * Side of the square WeChat thumbnail, in px.
     */
    private static final int THUMB_SIZE = 150;
    private static final String SHARE_IMAGE_NAME = "share_image.jpg";

    private ShareImageUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 图片分享微信
     *
     * @param scene 0 聊天界面，其他值为朋友圈
     */
    public static void shareBitmap(Bitmap bitmap, int scene, IWXAPI wxApi) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(bitmap);
        // The thumbnail is a scaled copy, so the caller's bitmap stays usable.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = ImageUtils.bitmapToBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Same as shareBitmap.
     */
    public static void shareImage(Bitmap bitmap, int scene, IWXAPI wxApi) {
        shareBitmap(bitmap, scene, wxApi);
    }

    /**
     * 图片分享QQ
     * <p>
     * QQ only shares a local file, so the bitmap is first written to the app's external files
     * folder. Nothing is shared when that write fails.
     */
    public static void shareImage(Bitmap bitmap, Tencent tencent, Activity activity) {
        File file = saveShareImage(activity, bitmap);
        if (file == null) {
            return;
        }
        Bundle params = new Bundle();
        // 5 is the QQ share type for a local image.
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", file.getAbsolutePath());
        params.putString("appName", "picture");
        tencent.shareToQQ(activity, params, new ShareListener(activity));
    }

    private static File saveShareImage(Activity activity, Bitmap bitmap) {
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        File file = new File(dir, SHARE_IMAGE_NAME);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
