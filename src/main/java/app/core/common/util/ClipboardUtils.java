/*
 * Static helper that copies plain text to the system clipboard and confirms with a short toast.
 * copyToClipboard only forwards to copyText.
 */
package app.core.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardUtils {

    private ClipboardUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 复制文本到剪贴板，并提示已复制
     */
    public static void copyText(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service, nothing is copied and no toast appears.
        if (clipboard == null) {
            return;
        }
        // The clip is labelled "text" and replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as copyText.
     */
    public static void copyToClipboard(String text, Context context) {
        copyText(text, context);
    }
}
