/*
 * Gives the default time zone's current UTC offset as a whole number of hours in text form.
 */
package com.branotia.dataplatform.utils;

import java.util.TimeZone;

public class StringUtils {

    public static String getGmtTimeZone(){
        TimeZone timeZone = TimeZone.getDefault();
       // The offset includes daylight saving, and integer division truncates, so +5:30 (19800000
       // ms) yields "5".
       return String.valueOf(timeZone.getOffset(System.currentTimeMillis())/3600000);
    }
}
