/*
 * Converts between millisecond timestamps, date-time strings and display text with
 * SimpleDateFormat, using the device's default time zone. The getFormated helpers swallow errors
 * and return an empty string, and date2TimeStamp returns 0 on failure. duration chains two parses
 * into getStandardDate to render a span as days, hours and minutes.
 */
package com.talmevio.location.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换工具类
 */
public class TimeUtils {
    public static String getFormatedTime(long time) {
        String date = "";
        try {
            date = new SimpleDateFormat("HH:mm:ss").format(new Date(time + 0 * 1000));
        } catch (Exception ex) {
        }

        return date;
    }

    public static String getFormatedDateTime(long time) {
        String date = "";
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time + 0 * 1000));
        } catch (Exception ex) {
        }

        return date;
    }

    /**
     * 将时间字符串转成时间格式
     *
     * @param time 时间字符串
     */
    public static String string2time(String time) {
        String date = "00:00:00";
        // Empty or null input returns the fixed default. Non-numeric text is not caught, so
        // Long.parseLong throws NumberFormatException.
        if (TextUtils.isEmpty(time)) return date;
        date = getFormatedTime1(Long.parseLong(time), "HH:mm");
        return date;
    }

    /**
     * 将时间字符串转成日期格式
     *
     * @param time 时间字符串
     */
    public static String string2date(String time) {
        String date = "00:00:00";
        if (TextUtils.isEmpty(time)) return date;
        date = getFormatedTime1(Long.parseLong(time), "MM月dd日");
        return date;
    }

    public static String getFormatedTime1(long time, String pattern) {
        String date = "";
        try {
            date = new SimpleDateFormat(pattern).format(new Date(time + 0 * 1000));
        } catch (Exception ex) {
        }

        return date;
    }

    public static String datetime2time(String datetime) {
        // Takes the part after the first space and keeps its first five characters, for example
        // 2018-11-30 02:37:23 gives 02:37. Input with no space throws
        // ArrayIndexOutOfBoundsException.
        String time = datetime.split(" ")[1].trim().substring(0, 5);
        return time;
    }

    public static String duration(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))
            return "";
        // A parse failure gives 0, so an unparseable side is measured from the epoch.
        Long start = TimeUtils.date2TimeStamp(startTime, "yyyy-MM-dd HH:mm:ss");
        Long end = TimeUtils.date2TimeStamp(endTime, "yyyy-MM-dd HH:mm:ss");
        // start comes before end here, so the difference is negative, and getStandardDate takes
        // its absolute value.
        return getStandardDate(start, end);
    }

    /**
     * 将两个时间戳之差转为X天X小时X分钟这样的格式
     */
    public static String getStandardDate(long time, long time2) {
        String StrDate = "";
        long timediff = time - time2;

        try {
            long second = Math.abs(timediff / 1000);// 秒
            long month = second / (60 * 60 * 24 * 30);
            long day = second / (60 * 60 * 24);// 天
            // Keeps the seconds left after whole days. Example: 10:00 to 11:30 is 5400 s, so day
            // is 0 and hour is 1, and the remaining 1800 s give 30 minutes, for a result of
            // 1小时30分钟.
            second = Math.abs(second - (day * 60 * 60 * 24));

            //天
            if (day > 0) {
                StrDate += day + "天";
            }

            //时
            long hour = (second / (60 * 60));// 小时
            second = Math.abs(second - (hour * 60 * 60));
            if (hour > 0) {
                StrDate += hour + "小时";
            }

            //分
            long minute = second / 60;// 分
            // Leftover seconds under a minute are dropped, so spans shorter than 60 s return an
            // empty string.
            if (minute > 0) {
                StrDate += minute + "分钟";
            }


            return StrDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StrDate;
    }

    /**
     * 将时间转换为时间戳
     */
    public static long date2TimeStamp(String s, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date d = sdf.parse(s);
            long l = d.getTime();
            return l;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将时间转换为时间戳
     */
    public static long date2TimeStamp(String s, SimpleDateFormat simpleDateFormat) {
        try {
            // Uses the caller's formatter as given; SimpleDateFormat is not thread-safe, so one
            // instance must not be shared across threads at the same time.
            SimpleDateFormat sdf = simpleDateFormat;
            Date d = sdf.parse(s);
            long l = d.getTime();
            return l;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将时间戳转换为时间String
     */
    public static String timeStamp2date(long time, String i) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String d = format.format(time);
        return d;
    }

    public static final String pattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * 将2018-11-30T02:37:23这样的时间
     *
     * @return 2018-11-30 02:37:23
     */
    public static String switchCreateTime(String createTime) {
        // Parses the form with a literal T. On ParseException it prints the trace and returns
        // null.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        String result = null;
        try {
            date = formatter.parse(createTime);
            result = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }
}
