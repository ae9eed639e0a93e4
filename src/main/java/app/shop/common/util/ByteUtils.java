package app.shop.common.util;

/**
 * The server's reply bytes pass through here before they are read; its replies are plain UTF-8.
 */
public class ByteUtils {
    public static byte[] transform(byte[] bytes) {
        return bytes;
    }
}
