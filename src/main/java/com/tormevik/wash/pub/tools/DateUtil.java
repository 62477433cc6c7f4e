/*
 * Converts between Unix timestamps in seconds, held as strings, and formatted date strings using
 * SimpleDateFormat.
 */
package com.tormevik.wash.pub.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    //时间戳转字符串
    public static String timeStamp2Date(String seconds,String format) {
        if(seconds == null || seconds.isEmpty() || seconds.equals("null")){
            return "";
        }
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" turns seconds into milliseconds, so "1700000000" becomes 1700000000000,
        // and a non-numeric value throws NumberFormatException.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }

    //字符串转时间戳
    public static String date2TimeStamp(String date_str,String format){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Dividing by 1000 truncates to whole seconds, and any parse failure or null argument
            // falls through to the empty string below.
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
