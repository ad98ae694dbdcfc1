/*
 * Formats and parses dates with SimpleDateFormat in the China locale and the device's default time
 * zone. Numeric timestamps go through toDate, which decides between seconds and milliseconds by
 * size. stampToDate2 formats and then parses back, which cuts a timestamp down to the precision of
 * a pattern.
 */
package doctor.wdklian.com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述：日期工具类
 * 时间戳约定：stampToDate / stampToDate2 接收秒或毫秒，大于 9999999999 的按毫秒处理，其余按秒；
 * longToString 接收毫秒（与 Date.getTime() 一致）。
 */

public class DateUtil {

    private static final long MAX_SECONDS = 9999999999L;

    /**
     * 比较两个日期：d1 晚于 d2 返回 1，早于返回 -1，相同返回 0
     */
    public static int compareDate(Date d1, Date d2) {
        long t1 = d1.getTime();
        long t2 = d2.getTime();
        if (t1 > t2) {
            return 1;
        } else if (t1 < t2) {
            return -1;
        }
        return 0;
    }

    /**
     * A new SimpleDateFormat is made per call, since that class is not thread-safe. The default
     * time zone applies.
     */
    public static String formatDateToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 按格式解析日期，例如 ("2019-05-01", "yyyy-MM-dd")
     */
    public static Date stringToDate(String str, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.CHINA).parse(str);
    }

    /**
     * 毫秒时间戳转字符串
     */
    public static String longToString(long millis, String format) throws ParseException {
        return formatDateToString(new Date(millis), format);
    }

    /**
     * 当前时间（秒）
     */
    public static long getCurrentSeconds() {
        // Integer division drops the milliseconds, for example 1,234,567 ms gives 1,234 s.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 当天 00:00:00.000
     */
    public static Date getDayStartTime(Date date) {
        // Calendar.getInstance uses the default time zone, so "the day" means the device's local
        // day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 当天 23:59:59.999
     */
    public static Date getDayEndTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * 时间戳（秒或毫秒）转字符串
     */
    public static String stampToDate(long stamp, String format) {
        return formatDateToString(toDate(stamp), format);
    }

    /**
     * 字符串形式的时间戳；不是数字时原样返回，null 返回 ""
     */
    public static String stampToDate(String stamp, String format) {
        // Whitespace around the digits is removed by trim. A non-numeric value such as "abc" comes
        // back as "abc".
        if (stamp == null) {
            return "";
        }
        try {
            return stampToDate(Long.parseLong(stamp.trim()), format);
        } catch (NumberFormatException e) {
            return stamp;
        }
    }

    /**
     * 时间戳按格式截取后的日期，例如格式 "yyyy-MM-dd" 得到当天 0 点
     */
    public static Date stampToDate2(long stamp, String format) {
        // Formatting with "yyyy-MM-dd" drops the time, so parsing the text back gives local
        // midnight of that day. If the text cannot be parsed back, the full-precision date is
        // returned.
        String text = stampToDate(stamp, format);
        try {
            return stringToDate(text, format);
        } catch (ParseException e) {
            return toDate(stamp);
        }
    }

    /**
     * For example, 1500 is read as seconds and becomes 1,500,000 ms. 10,000,000,000 exceeds the
     * cutoff and is used as milliseconds as it is.
     */
    private static Date toDate(long stamp) {
        return new Date(stamp > MAX_SECONDS ? stamp : stamp * 1000);
    }
}
