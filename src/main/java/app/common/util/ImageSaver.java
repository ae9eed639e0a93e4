package app.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

/**
 * Saves pictures to the phone's gallery.
 */
public class ImageSaver {

    private ImageSaver() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 下载网络图片并保存到相册
     * <p>
     * Blocks while the picture downloads, so call it off the main thread.
     *
     * @return true when the picture was saved
     */
    public static boolean saveImage(Context context, String url) {
        try {
            Bitmap bitmap = Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();
            return saveBitmap(context, bitmap);
        } catch (Exception e) {
            // A failed download or an interrupted wait saves nothing.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存位图到相册
     *
     * @return true when the gallery accepted the picture
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        // The file name is the current time, e.g. 1464168510000, so saves never collide.
        String title = String.valueOf(System.currentTimeMillis());
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);
        return uri != null;
    }
}
