/*
 * Converts between wall-clock strings and Unix timestamps. The parse methods read a string in a
 * fixed or given pattern and return epoch seconds as a string, or null if parsing fails. Most
 * format methods take epoch seconds as a decimal string, multiply by 1000 and format in the
 * default time zone; formatTimestamp and formatDateWithWeekday take milliseconds instead. The
 * weekday methods map Calendar.DAY_OF_WEEK, where 1 is Sunday, onto Chinese day names. A new
 * SimpleDateFormat is created on every call.
 */
package app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Uses the current time with the default locale and time zone.
     */
    public static String getCurrentDateTime() {
        SimpleDateFormat currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return currentDateTime.format(new Date());
    }

    /**
     * 2016年05月25日14时48分30秒
     * to
     * 1464168510
     */
    public String parseChineseDateToTimestamp(String time) {
        // The input must match this pattern exactly, down to each unit character; the seconds
        // value depends on the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒",Locale.CHINA);
        Date date;
        String times = null;
        try {
            date = simpleDateFormat.parse(time);
            long ts = date.getTime();
            // Dividing the millisecond value by 1000 gives its seconds. For example,
            // 1464168510000 gives "1464168510". Parse failures return null.
            times = String.valueOf(ts / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * 当前日期，如 05月25日
     */
    public static String getMonthDay() {
        SimpleDateFormat currentDateTime = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        return currentDateTime.format(new Date());
    }

    /**
     * 获取当前时间
     */
    public static String getFileTimestampName()
    {
        // No locale is given, so the default one applies; parseDashDateToTimestamp reads this same
        // pattern back.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return sdf.format(new Date());
    }

    /**
     * 2016-05-25-14-48-30
     * to
     * 1464168510
     */
    public static String parseDashDateToTimestamp(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",Locale.CHINA);
        Date date;
        String times = null;
        try {
            date = simpleDateFormat.parse(time);
            long ts = date.getTime();
            times = String.valueOf(ts / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * 将时间转换为时间戳，精确到秒。
     */
    public static String parseToTimestamp(String time,String type) {
        // type is any SimpleDateFormat pattern. An invalid pattern makes this constructor throw
        // IllegalArgumentException outside the try, so the exception reaches the caller instead of
        // producing null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(type,Locale.CHINA);
        Date date;
        String times = null;
        try {
            date = simpleDateFormat.parse(time);
            long ts = date.getTime();
            times = String.valueOf(ts / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    public static String formatChineseDateTime(String time) {
        String str = "yyyy年MM月dd日HH时mm分ss秒";
        SimpleDateFormat format = new SimpleDateFormat(str);
        Long time1 = Long.valueOf(time);
        // time is epoch seconds. Integer.parseInt limits it to 2147483647, and larger or
        // non-numeric values throw NumberFormatException. Multiplying by 1000L widens to long, so
        // 1464168510 becomes 1464168510000 ms without overflow. The other seconds-based formatters
        // here work the same way.
        int time2 = Integer.parseInt(time);
        String ret = format.format(new Date(time2*1000L));
        return ret;
    }

    public static String formatDateTime(String time) {
        String str = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(str);
        Long time1 = Long.valueOf(time);
        int time2 = Integer.parseInt(time);
        String ret = format.format(new Date(time2*1000L));
        return ret;
    }

    public static String formatChineseDateMinute(String time) {
        String str = "yyyy年MM月dd日  HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(str);
        Long time1 = Long.valueOf(time);
        int time2 = Integer.parseInt(time);
        String ret = format.format(new Date(time2*1000L));
        return ret;
    }


    public static String formatSlashDateMinute(String time) {
        String str = "yyyy/MM/dd,HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(str);
        Long time1 = Long.valueOf(time);
        int time2 = Integer.parseInt(time);
        String ret = format.format(new Date(time2*1000L));
        return ret;
    }

    public static String formatSlashDate(String time) {
        String str = "yyyy/MM/dd";
        SimpleDateFormat format = new SimpleDateFormat(str);
        Long time1 = Long.valueOf(time);
        // Multiplies the long value, so seconds beyond the int range are also accepted.
        String ret = format.format(new Date(time1*1000L));
        return ret;
    }

    public static String formatTimeOfDay(String time) {
        String str = "HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(str);
        Long time1 = Long.valueOf(time);
        int time2 = Integer.parseInt(time);
        String ret = format.format(new Date(time2*1000L));
        return ret;
    }

    public static String formatCompactDateMinute(String time) {
        String str = "yyyyMMdd HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(str);
        Long time1 = Long.valueOf(time);
        int time2 = Integer.parseInt(time);
        String ret = format.format(new Date(time2*1000L));
        return ret;
    }

    public static String formatDateMinute(String time) {
        String str = "yyyy-MM-dd HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(str);
        Long time1 = Long.valueOf(time);
        int time2 = Integer.parseInt(time);
        String ret = format.format(new Date(time2*1000L));
        return ret;
    }

    public static String formatDateWithWeekday(long timeStamp) {
        // '#' is not a pattern letter, so it is copied through as a placeholder that the next step
        // replaces with the short weekday name, such as 周三.
        String pattern = "MM月dd日  #  HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // timeStamp here is in milliseconds, unlike the String-taking formatters.
        String ret = format.format(new Date(timeStamp));
        ret = ret.replaceAll("#",getChineseWeekday(timeStamp));
        return ret;
    }


    /**
     * 时间戳转换为中文星期几.
     */
    private static String getChineseWeekday(long timeStamp) {

        String week = null;

        // 将时间戳转化成Date类型
        Date date = new Date(timeStamp);

        // 将格式转换成 星期几
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Yields 1 for Sunday through 7 for Saturday in the default time zone; each value has a
        // branch below, so a name is returned.
        int weekday = cal.get(Calendar.DAY_OF_WEEK);

        if (weekday == 1) {
            week = "周日";
        } else if (weekday == 2) {
            week = "周一";
        } else if (weekday == 3) {
            week = "周二";
        } else if (weekday == 4) {
            week = "周三";
        } else if (weekday == 5) {
            week = "周四";
        } else if (weekday == 6) {
            week = "周五";
        } else if (weekday == 7) {
            week = "周六";
        }

        return week;
    }

    public String formatDashDateTime(String time) {
        String str = "yyyy-MM-dd-HH-mm-ss";
        SimpleDateFormat format = new SimpleDateFormat(str);
        Long time1 = Long.valueOf(time);
        int time2 = Integer.parseInt(time);
        String ret = format.format(new Date(time2*1000L));
        return ret;
    }

    public static String formatDate(String time) {
        String str = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(str);
        Long time1 = Long.valueOf(time);
        int time2 = Integer.parseInt(time);
        String ret = format.format(new Date(time2*1000L));
        return ret;
    }

    /**
     * @return new String[]{"2016", "05", "25", "14", "48", "30"}
     */
    public static String[] splitChineseDateParts(String time) {
        String str = "yyyy年MM月dd日HH时mm分ss秒";
        SimpleDateFormat format = new SimpleDateFormat(str);
        Long time1 = Long.valueOf(time);
        int time2 = Integer.parseInt(time);
        String ret = format.format(new Date(time2*1000L));
        // Splitting on the six unit characters gives six numeric parts; split drops the empty
        // string after the final 秒.
        String[] result = ret.split("[年月日时分秒]");
        return result;
    }

    /**
     * 将毫秒时间戳按给定格式格式化.
     */
    public static String formatTimestamp(String str,String type) {
        // str holds milliseconds and is parsed as a long.
        Date date = new Date(Long.valueOf(str));
        SimpleDateFormat format = new SimpleDateFormat(type);
        String time = format.format(date);
        return time;
    }

    /**
     * @return new String[]{"2016", "05", "25", "14", "48", "30"}
     */
    public String[] splitDateString(String str) {
        // The input must already use the 年月日时分秒 form; text with none of these characters comes
        // back as a single element.
        String[] result = str.split("[年月日时分秒]");
        return result;
    }


    /**
     * 时间戳转换为中文星期几.
     */
    public static String getChineseWeekdayFromTimestamp(String timestamp) {

        String week = null;
        String str = "yyyy年MM月dd日HH时mm分ss秒";
        SimpleDateFormat format = new SimpleDateFormat(str);
        Long time1 = Long.valueOf(timestamp);
        int time2 = Integer.parseInt(timestamp);
        // Formats and then reparses with the same pattern to get a Date; whole seconds survive the
        // round trip, so the weekday matches the timestamp.
        String dateStr = format.format(new Date(time2*1000L));
        int weekOfDay = 0;
        try {
            // 将字符串转化成Date类型
            Date date = format.parse(dateStr);
            // 将格式转换成 星期几
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            weekOfDay = cal.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (weekOfDay == 1) {
            week = "星期日";
        } else if (weekOfDay == 2) {
            week = "星期一";
        } else if (weekOfDay == 3) {
            week = "星期二";
        } else if (weekOfDay == 4) {
            week = "星期三";
        } else if (weekOfDay == 5) {
            week = "星期四";
        } else if (weekOfDay == 6) {
            week = "星期五";
        } else if (weekOfDay == 7) {
            week = "星期六";
        }

        return week;
    }
    public static String formatDateWithWeekdayTime(String timestamp, String pattern) {
        // Appending "000" turns seconds into the milliseconds formatTimestamp expects, so
        // "1464168510" becomes "1464168510000".
        return formatTimestamp(timestamp+"000", pattern) + "  " + getDashWeekdayFromTimestamp(timestamp);
    }

    /**
     * 时间戳转换为中文星期几.
     * @param timestamp
     */
    public static String getDashWeekdayFromTimestamp(String timestamp) {

        String week = null;
        String patterns = "yyyy-MM-dd-HH-mm-ss";
        SimpleDateFormat format = new SimpleDateFormat(patterns);
        Long time1 = Long.valueOf(timestamp);
        int time2 = Integer.parseInt(timestamp);
        // Uses the dash pattern that getFileTimestampName produces; the weekday comes from the
        // same format-then-parse round trip.
        String dateStr = format.format(new Date(time2*1000L));
        int weekOfDay = 0;
        try {
            // 将字符串转化成Date类型
            Date date = format.parse(dateStr);
            // 将格式转换成 星期几
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            weekOfDay = cal.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (weekOfDay == 1) {
            week = "星期日";
        } else if (weekOfDay == 2) {
            week = "星期一";
        } else if (weekOfDay == 3) {
            week = "星期二";
        } else if (weekOfDay == 4) {
            week = "星期三";
        } else if (weekOfDay == 5) {
            week = "星期四";
        } else if (weekOfDay == 6) {
            week = "星期五";
        } else if (weekOfDay == 7) {
            week = "星期六";
        }

        return week;
    }

    public static String getCurrentDateMinute() {
        SimpleDateFormat currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return currentDateTime.format(new Date());
    }

    /**
     * 日期串转换为中文星期几.
     * @param dateStr
     */
    public String getChineseWeekdayOfDate(String dateStr) {

        String week = null;
        String str = "yyyy年MM月dd日HH时mm分ss秒";
        SimpleDateFormat format = new SimpleDateFormat(str);
        // If parsing fails, weekOfDay stays 0, which matches no branch, so null is returned;
        // getDashWeekdayOfString behaves the same.
        int weekOfDay = 0;
        try {
            // 将字符串转化成Date类型
            Date date = format.parse(dateStr);
            // 将格式转换成 星期几
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            weekOfDay = cal.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (weekOfDay == 1) {
            week = "星期日";
        } else if (weekOfDay == 2) {
            week = "星期一";
        } else if (weekOfDay == 3) {
            week = "星期二";
        } else if (weekOfDay == 4) {
            week = "星期三";
        } else if (weekOfDay == 5) {
            week = "星期四";
        } else if (weekOfDay == 6) {
            week = "星期五";
        } else if (weekOfDay == 7) {
            week = "星期六";
        }

        return week;
    }

    /**
     * 日期串转换为中文星期几.
     */
    public  String getDashWeekdayOfString(String dateStr) {

        String week = null;
        String str = "yyyy-MM-dd-HH-mm-ss";
        // Expects the dash form that getFileTimestampName produces.
        SimpleDateFormat format = new SimpleDateFormat(str);
        int weekOfDay = 0;
        try {
            // 将字符串转化成Date类型
            Date date = format.parse(dateStr);
            // 将格式转换成 星期几
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            weekOfDay = cal.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (weekOfDay == 1) {
            week = "星期日";
        } else if (weekOfDay == 2) {
            week = "星期一";
        } else if (weekOfDay == 3) {
            week = "星期二";
        } else if (weekOfDay == 4) {
            week = "星期三";
        } else if (weekOfDay == 5) {
            week = "星期四";
        } else if (weekOfDay == 6) {
            week = "星期五";
        } else if (weekOfDay == 7) {
            week = "星期六";
        }

        return week;
    }
}
