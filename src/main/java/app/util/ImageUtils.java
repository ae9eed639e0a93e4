package app.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Bitmap to bytes, as the WeChat share message wants for its thumbData.
 */
public class ImageUtils {

    private ImageUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 位图转字节数组（PNG）
     *
     * @param needRecycle true recycles bmp once it is compressed, so it must not be used after
     */
    public static byte[] bitmapToBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG ignores the quality argument; the thumbnail keeps its exact pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as bitmapToBytes.
     */
    public static byte[] toByteArray(Bitmap bmp, boolean needRecycle) {
        return bitmapToBytes(bmp, needRecycle);
    }

    /**
     * Same as bitmapToBytes.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        return bitmapToBytes(bmp, needRecycle);
    }
}
