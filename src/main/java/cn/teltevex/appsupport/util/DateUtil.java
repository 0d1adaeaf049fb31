package cn.teltevex.appsupport.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the screens show them. Server times come as "yyyy-MM-dd HH:mm:ss"; days compare as
 * "yyyy-MM-dd" strings.
 */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";
    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long ONE_DAY = 24 * HOUR;

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getStringTime() {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date());
    }

    /**
     * Yesterday as "yyyy-MM-dd".
     */
    public static String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat(DAY, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The day of a server time, "yyyy-MM-dd"; "" for an empty or unreadable time.
     */
    public static String getFormatString(String time) {
        return reformat(time, DAY);
    }

    /**
     * The hour and minute of a server time, "HH:mm"; "" for an empty or unreadable time.
     */
    public static String getFormatString2(String time) {
        return reformat(time, "HH:mm");
    }

    /**
     * A duration in milliseconds in the given pattern, e.g. 95000 and "mm:ss" give "01:35".
     */
    public static String getTime(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return format.format(new Date(millis));
    }

    /**
     * Whole days left in a countdown of the given milliseconds.
     */
    public static Long getRemainingDay(long millis) {
        return millis / ONE_DAY;
    }

    /**
     * A countdown as days, hours and minutes, e.g. "2天3小时15分".
     */
    public static String getRemainingDayHourMinute(long millis) {
        long day = millis / ONE_DAY;
        long hour = millis % ONE_DAY / HOUR;
        long minute = millis % HOUR / MINUTE;
        return day + "天" + hour + "小时" + minute + "分";
    }

    /**
     * A countdown under a day as hours, minutes and seconds, e.g. "03:15:09".
     */
    public static String getRemainingHourMinuteSecond(long millis) {
        long hour = millis / HOUR;
        long minute = millis % HOUR / MINUTE;
        long second = millis % MINUTE / SECOND;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }

    private static String reformat(String time, String pattern) {
        if (time == null || time.trim().isEmpty()) {
            return "";
        }
        String[] inputs = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", DAY};
        for (String input : inputs) {
            try {
                Date date = new SimpleDateFormat(input, Locale.CHINA).parse(time.trim());
                return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return "";
    }
}
