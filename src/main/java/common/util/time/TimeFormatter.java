package common.util.time;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's Unix times, given in seconds as a String, e.g. "1464168510".
 */
public class TimeFormatter {

    private TimeFormatter() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 秒级时间戳转 yyyy-MM-dd HH:mm:ss
     * <p>
     * A value that is not a number is returned as it is, e.g. an already formatted date.
     */
    public static String formatTime(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 秒级时间戳转 yyyy-MM-dd HH:mm
     */
    public static String format(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd HH:mm");
    }

    private static String formatSeconds(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        long value;
        try {
            value = Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return seconds;
        }
        // A new formatter per call, since SimpleDateFormat is not thread-safe to share.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date(value * 1000L));
    }
}
