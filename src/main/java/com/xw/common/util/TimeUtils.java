/*
 * Static helpers that format, parse and compare date-time strings. They turn millisecond
 * timestamps into text, build UTC-style ISO strings, step or diff calendar days, check whether one
 * time is before another or inside a range, and render a millisecond duration as a clock string.
 * The shared static formats are used under a lock on the format object itself, in getTime and
 * daysBetweenTime; the other methods that parse or format create their own SimpleDateFormat on
 * each call. Text read by SimpleDateFormat is taken in the JVM default time zone. Parse failures
 * are either thrown to the caller or printed and turned into a default result.
 */
package com.xw.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 获取时间TimeUtils
 */
public class TimeUtils {

    /**
     * Shared by every thread that calls getTime without a format. SimpleDateFormat keeps mutable
     * state, so any other code using this instance should synchronize on the same object, as
     * getTime and daysBetweenTime do.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    public static final SimpleDateFormat DATE_FORMAT_DATE =
            new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat DATE_FORMAT_DATE1 =
            new SimpleDateFormat("yyyyMMdd");
    
    /**
     * Throwing here means even a reflective call cannot create an instance; the class is only a
     * holder of static methods.
     */
    private TimeUtils() {
        throw new AssertionError();
    }
    
    

    /**
     * long time to string, formatted with the given dateFormat
     * 
     * @param timeInMillis 时间
     * @param dateFormat format to use
     * @return time formatted in dateFormat
     */
    public static String getTime(final long timeInMillis, SimpleDateFormat dateFormat) {
        // Locks on the format passed in, so calls that share one instance run one at a time.
        // Separate instances do not block each other.
        synchronized (dateFormat) {
            return dateFormat.format(new Date(timeInMillis));
        }
    }
    
    /**
     * long time to string, format is {@link #DEFAULT_DATE_FORMAT}
     * 
     * @param timeInMillis 时间
     * @return time formatted in {@link #DEFAULT_DATE_FORMAT}
     */
    public static String getTime(final long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    /**
     * get current time in milliseconds
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * get current time as string, format is {@link #DEFAULT_DATE_FORMAT}
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * get current time as string, formatted with the given dateFormat
     */
    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }
    
    /**
     * 将指定时间转换为UTC时间并格式化返回
     */
    public static String getUTCTime(String dateString) throws ParseException {
        // 1、将日期按照指定的格式转换为时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The text is parsed in the JVM default time zone, so the resulting Date carries that
        // zone's meaning.
        Date date = simpleDateFormat.parse(dateString);
        
        // 2、减去本地时区与夏令时偏移量，得到UTC时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Moves the instant back by the zone and daylight offsets, so that formatting it in local
        // time prints UTC wall-clock time. In a GMT+8 zone, an input of 10:00:00 loses 28800000 ms
        // and is printed as 02:00:00.000Z.
        calendar.add(Calendar.MILLISECOND, -(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
        long utc1 = calendar.getTimeInMillis();
        // The quoted 'Z' is literal text; this formatter still uses the default zone, which is why
        // the shift above is needed.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        return sdf1.format(utc1);
    }

    public static String getUTCTime2() {
        Date date = new Date();
        
        // 将当前日期时间格式化为主机所用时区显示的日期时间String
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long utc1 = calendar.getTimeInMillis();
        // Unlike the other UTC methods, the time is not shifted, and the unquoted Z prints the
        // local numeric offset, for example +0800.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        return sdf1.format(utc1);
    }
    
    /**
     * 时间由当前时间转换为UTC时间并格式化返回
     * @return String UTC时间
     */
    public static String getUTCTime() {
        Date date = new Date();
        
        // 减去本地时区与夏令时偏移量，得到UTC时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Same offset shift as in getUTCTime(String), applied to the current instant instead of a
        // parsed one.
        calendar.add(Calendar.MILLISECOND, -(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
        long utc1 = calendar.getTimeInMillis();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        return sdf1.format(utc1);
    }
    
    /**
     * long time to string in GMT+8, format is yyyy-MM-dd HH:mm:ss;
     * 0 means the current time
     * 
     * @param timeInMillis 时间
     * @return formatted time
     */
    public static String getMyData(final long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        // Fields are read in GMT+8 whatever the JVM default zone is, while the instant itself is
        // unchanged.
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // A zero argument keeps the current time that Calendar.getInstance already holds.
        if (timeInMillis != 0){
            cal.setTimeInMillis(timeInMillis);
        }
        // Calendar.HOUR runs 0 to 11. For AM it is zero-padded; for PM, 12 is added, giving 12 to
        // 23, which already has two digits. At 15:07:03 the PM branch turns HOUR 3 into 15, and
        // minute 7 becomes "07".
        String time = String.valueOf(cal.get(Calendar.YEAR))
                + "-"
                + (cal.get(Calendar.MONTH) + 1 > 9 ? (cal
                        .get(Calendar.MONTH) + 1) : ("0" + (cal
                        .get(Calendar.MONTH) + 1)))
                + "-"
                + (cal.get(Calendar.DAY_OF_MONTH) > 9 ? cal
                        .get(Calendar.DAY_OF_MONTH) : ("0" + cal
                        .get(Calendar.DAY_OF_MONTH)))
                + " "
                + (cal.get(Calendar.AM_PM) == 0 ? (cal.get(Calendar.HOUR) > 9 ? cal
                        .get(Calendar.HOUR) : (String.valueOf("0" + cal
                        .get(Calendar.HOUR)))) : (cal.get(Calendar.HOUR) + 12))
                + ":"
                + (cal.get(Calendar.MINUTE) > 9 ? cal
                        .get(Calendar.MINUTE) : ("0" + cal.get(Calendar.MINUTE)))
                + ":"
                + (cal.get(Calendar.SECOND) > 9 ? cal
                        .get(Calendar.SECOND) : (String.valueOf("0" + cal.get(Calendar.SECOND))));
        return time;
    }
    
    /**
     * 获取当前时间，以YYYY-MM-dd格式返回String
     * @return String 当前时间
     */
    public static String getToday(){
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    	Date date = new Date();
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(date);
		return format.format(cal.getTime());
    }
    
    
    public static Calendar getCalendar(String date){
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	Calendar cal = Calendar.getInstance();
    	try {
			// If parsing fails, the stack trace is printed and the Calendar is returned still
			// holding the current time.
			cal.setTime(format.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return cal;
    }
   

    /**
     * 获取明天的日期
     */
    public static String getTomorrow(String today) {
        if(today==null){
            return null;
        }
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    	// Expects "yyyy-MM-dd"-style parts. A string without two dashes ends in an index error,
    	// and non-numeric parts throw NumberFormatException.
    	String[] tmStr = today.split("-");
    	Calendar cal = Calendar.getInstance();
    	// The month is decremented because Calendar months start at 0. Hour, minute and second
    	// keep their values from the current time.
    	cal.set(Integer.valueOf(tmStr[0]),Integer.valueOf(tmStr[1])-1,Integer.valueOf(tmStr[2]));
    	// The lenient Calendar rolls an overflowing day into the next month or year, so the 31st
    	// of a 31-day month becomes the 1st of the next.
    	cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH)+1);
        String str =  format.format(cal.getTime());
        cal.clear();
        return str;
    }


    /**
     * 获取指定天数后的日期
     */
    public static String getDayFormDays(String today, int days) {
        if(today==null){
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String[] tmStr = today.split("-");
        Calendar cal = Calendar.getInstance();
        cal.set(Integer.valueOf(tmStr[0]),Integer.valueOf(tmStr[1])-1,Integer.valueOf(tmStr[2]));
        // A negative days value moves backwards, with rollover handled the same lenient way.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH)+days);
        String str =  format.format(cal.getTime());
        cal.clear();
        return str;
    }

    /**
     * 获取时间 3:12:12
     */
    public static String getTimeByMillisLong(long millisLong) {
    	StringBuilder time = new StringBuilder();
    	// A zero duration gives null rather than "00:00".
    	if (millisLong == 0) {
			return null;
		}
    	// The duration is split into whole hours, then minutes and seconds from the remainder. For
    	// 3732000 ms that is hour 1, a remainder of 132000, min 2 and second 12, which prints
    	// "1:02:12".
    	int hour = millisLong >= 3600000 ? (int) (millisLong / 3600000) : 0;
    	long cuShu = millisLong % 3600000;
    	int min = cuShu >= 60 * 1000 ? (int) (cuShu/(60 * 1000)) : 0 ;
    	int second = (int) ((cuShu % (60 * 1000) >= 1000) ? (cuShu % (60 * 1000))/1000 : 0);
    	if (hour > 0) {
    		time.append(hour).append(":");
    		if (min > 9) {
    			time.append(min).append(":");
    		}else if (min > 0) {
    			time.append("0").append(min).append(":");
    		}else {
    			time.append("00").append(":");
    		}
    		if (second > 9) {
    			time.append(second);
    		}else if (second > 0) {
    			time.append("0").append(second);
    		}else {
    			time.append("00");
    		}
    	} else {
    		if (min > 9) {
    			time.append(min).append(":");
    		}else if (min > 0) {
    			time.append("0").append(min).append(":");
    		}else {
    			time.append("00").append(":");
    		}
    		if (second > 9) {
    			time.append(second);
    		}else if (second > 0) {
    			time.append("0").append(second);
    		}else {
    			time.append("00");
    		}
		}
    	return time.toString();
    }

    /**
     * 获取相差天数
     * @throws ParseException
     */
    public static int daysBetween(String date1,String date2) throws ParseException
    {
        SimpleDateFormat dfa = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cale = Calendar.getInstance();
        cale.setTime(dfa.parse(date1));
        long time1 = cale.getTimeInMillis();
        cale.setTime(dfa.parse(date2));
        long time2 = cale.getTimeInMillis();
        long insTime = time2 - time1;
        // The difference is truncated toward zero into whole days. A later date1 gives a negative
        // count.
        int value = Integer.parseInt(String.valueOf(insTime / (3600 * 24 * 1000)));
        cale.clear();
        return value;
    }

    /**
     * 比较时间大小，time2早于time1时返回true
     */
    public static boolean dateContrast(String time1,String time2){
        SimpleDateFormat dfa = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cale = Calendar.getInstance();
        boolean has = false;
        try {
            cale.setTime(dfa.parse(time1));
            long timevalue1=cale.getTimeInMillis();
            cale.setTime(dfa.parse(time2));
            long timevalue2=cale.getTimeInMillis();
            // Returns true only when time2 is strictly earlier. Equal times, or either string
            // failing to parse, give false.
            if(timevalue2<timevalue1){
                has =true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cale.clear();
        return  has;
    }

    /**
     *  判断时间是否在某个时间区间内 如果在返回TRUE 不在返回FALSE
     * @param time 需要判断的时间
     * @param starTime  开始时间
     * @param endTime 结束时间
     * @return  boolean
     */
    public static boolean thinkTime(String time,String starTime,String endTime){
        SimpleDateFormat dfa = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cale = Calendar.getInstance();
        boolean has = false;
        try {
            cale.setTime(dfa.parse(time));
             long timevalue1=cale.getTimeInMillis();
            cale.setTime(dfa.parse(starTime));
            long timevalue2=cale.getTimeInMillis();
            cale.setTime(dfa.parse(endTime));
            long timevalue3=cale.getTimeInMillis();
            // Both bounds are inclusive. If starTime is after endTime, no time can satisfy both
            // tests, so the result is false.
            if(timevalue1<=timevalue3 && timevalue1 >=timevalue2 ){
                has =true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cale.clear();
        return  has;
    }
    
    public static String[] daysBetweenTime(String date1,String date2) throws ParseException
    {
        Calendar cale = Calendar.getInstance();
        // Locks the shared default format around each parse, matching the lock taken in getTime.
        synchronized (DEFAULT_DATE_FORMAT) {
            cale.setTime(DEFAULT_DATE_FORMAT.parse(date1));
        }
        long time1 = cale.getTimeInMillis();
        synchronized (DEFAULT_DATE_FORMAT) {
            cale.setTime(DEFAULT_DATE_FORMAT.parse(date2));
        }
        long time2 = cale.getTimeInMillis();
        long insTime = time2 - time1;
        // Splits the signed difference into days, hours, minutes and seconds. A difference of
        // 97445000 ms yields {"1","3","4","5"}. A negative difference gives negative parts.
        long d = insTime / (3600 * 24 * 1000);
        long h = insTime % (3600 * 24 * 1000) / (3600 * 1000);
        long i = insTime % (3600 * 24 * 1000) % (3600 * 1000)/ (60 * 1000);
        long s = insTime % (3600 * 24 * 1000) % (3600 * 1000) % (60 * 1000)/ 1000;
        return new String[]{d+"",h+"",i+"",s+""};
    }
    
    /**
     * string html样式改变
     * @param str 原字符串
     * @return 改变后的字符串
     */
    public static String changeTextStyle(String str){
    	// Concatenation turns a null str into the text "null" inside the tag.
    	return "<font color = '#FF6C00' >"+str+"</font >";
    }
    
    /**
     * 小时转换为毫秒
     */
    public static long getHourTime(double hour){
    	// The cast truncates toward zero, so 1.5 hours gives 5400000 ms.
    	return (long) (hour*60*60*1000);
    }


    public static long getHourTime(int hour){
        // The multiplication is done in int before being widened to the long return type.
        return hour*60*60*1000;
    }

}
