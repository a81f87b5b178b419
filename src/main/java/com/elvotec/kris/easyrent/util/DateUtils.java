/*
 * Formats a Date as year-month-day plus 24-hour hours and minutes, using the default locale and
 * time zone.
 */
package com.elvotec.kris.easyrent.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static final String DATE_FORMAT_1 = "yyyy-MM-dd HH:mm";

    public static String date2Format(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_1);
        return sdf.format(date);
    }

}
