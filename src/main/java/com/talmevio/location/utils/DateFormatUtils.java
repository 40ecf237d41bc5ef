/*
 * Converts date strings between "yyyy-MM-dd" text, epoch-millisecond strings and "MM-dd" text,
 * using the device's default time zone for each step.
 */
package com.talmevio.location.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {
    //*将时间格式转换为 时间戳 */
    public static String dateToStamp(String date) throws ParseException {
        // Text that cannot be parsed throws ParseException. The result is the millisecond value of
        // midnight for that day in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = simpleDateFormat.parse(date);
        long ts = date1.getTime();
        String res = String.valueOf(ts);
        return res;
    }

    // *将时间戳转换为时间格式  */
    public static String stampToDate(String s){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        // s must be a decimal number, or this throws NumberFormatException.
        Long lt = new Long(s);
        Date date = new Date(lt);
        String res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Chains both conversions, full date to milliseconds to month-day, so the year is dropped.
     * Unparseable input returns an empty string.
     */
    public static String dateFormat(String date) {
        String stamp = "";
        try {
            stamp = dateToStamp(date);
            stamp = stampToDate(stamp);
        } catch (ParseException e) {
            e.printStackTrace();
            stamp = "";
        }
        return stamp;
    }
    /**
     * Returns null when parsing fails, so callers must check the result before using it.
     */
    public static Date strToDate(String strTime,SimpleDateFormat formatType)
    {
        Date date = null;
        try {
            date = formatType.parse(strTime);
        }catch (ParseException e){
            e.printStackTrace();
        }
        return date;
    }

}
