/*
 * Static helpers that compare, parse and format dates with SimpleDateFormat patterns, compute ages
 * and hour or day differences, build compact timestamp strings, and render relative labels for
 * today, yesterday or earlier. Parse and format failures are logged and fall back: formatDate
 * returns its input, formatDate2String an empty string, and getDateFromString the current time.
 * isSameDay and isYesterday exist only to serve getTimestampString.
 */
package net.galrilor.www.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * A null argument throws inside the try and is logged, giving 0, the same as equal dates.
     */
    public static int compareDate(Date date, Date otherDate) {
        try {
            if (date.getTime() > otherDate.getTime()) {
                return 1;
            } else if (date.getTime() < otherDate.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * A parse or pattern failure returns the input string unchanged.
     */
    public static String formatDate(String from, String to, String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(from);
            SimpleDateFormat tosdf = new SimpleDateFormat(to);
            Date ddd = sdf.parse(date);
            return tosdf.format(ddd);
        } catch (Exception e) {
            e.printStackTrace();
            return date;
        }
    }

    public static String formatDate2String(Date svcDate, String formatPattern) {
        String formatStr = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatPattern);
            formatStr = sdf.format(svcDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatStr;
    }

    public static Date formatTimeStamp2Date(long calendar) {
        return new Date(calendar);
    }

    /**
     * Counts whole years: the age stays one lower until the current month and day reach the birth
     * month and day. Someone born on day 10 of a month gains a year on day 10, not before.
     */
    public static int getAge(final Date date, Context context) {
        Calendar now = Calendar.getInstance();
        final int nowYear = now.get(Calendar.YEAR);
        final int nowMonth = now.get(Calendar.MONTH);
        final int nowDay = now.get(Calendar.DAY_OF_MONTH);
        // The current fields are read first, because setTime then reuses the same calendar for the
        // birth date.
        now.setTime(date);
        final int birthYear = now.get(Calendar.YEAR);
        final int birthMonth = now.get(Calendar.MONTH);
        final int birthDay = now.get(Calendar.DAY_OF_MONTH);
        int age = nowYear - birthYear;
        if ((nowMonth > birthMonth) || (nowMonth == birthMonth && nowDay >= birthDay)) {
            return age;
        } else {
            return age - 1;
        }
    }

    public static Date getDateFromString(String string, String format) {
        // Starts as the current time, which is also the result when parsing fails.
        Date result = new Date();
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            result = formatter.parse(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getHoursDiff(long startTime, long endTime) {
        long duration = endTime - startTime;
        // Integer division truncates toward zero: 90 minutes gives 1, and -90 minutes gives -1.
        return (int) (duration / (1000 * 60 * 60));
    }

    /**
     * Counts calendar days, ignoring time of day. A reversed pair recurses with the arguments
     * swapped and is negated.
     */
    public static int getIntervalDay(Date fromDate, Date toDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(fromDate);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(toDate);
        int fromDay = fromCalendar.get(Calendar.DAY_OF_YEAR);
        int toDay = toCalendar.get(Calendar.DAY_OF_YEAR);
        int fromYear = fromCalendar.get(Calendar.YEAR);
        int toYear = toCalendar.get(Calendar.YEAR);
        if (fromYear != toYear) {
            if (fromYear > toYear) {
                return -getIntervalDay(toDate, fromDate);
            }
            int timeDistance = 0;
            // Adds the length of each year from fromYear up to toYear, then corrects by the
            // day-of-year difference. From day 360 of a 365-day year to day 5 of the next: 365 +
            // (5 - 360) = 10.
            for (int i = fromYear; i < toYear; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0)
                {
                    timeDistance += 366;
                } else
                {
                    timeDistance += 365;
                }
            }
            return timeDistance + (toDay - fromDay);
        } else
        {
            System.out.println("判断day2 - day1 : " + (toDay - fromDay));
            return toDay - fromDay;
        }
    }

    public static int getSecondTimestampTwo(Date date) {
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime() / 1000);
        // Seconds are truncated. A value above Integer.MAX_VALUE makes Integer.valueOf throw
        // NumberFormatException.
        return Integer.valueOf(timestamp);
    }

    public static String getTimeStamp() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based. Each part is padded to two digits, giving yyyyMMddHHmmss.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        String stringMonth = month >= 10 ? month + "" : "0" + month;
        String stringDay = day >= 10 ? day + "" : "0" + day;
        String stringHour = hour >= 10 ? hour + "" : "0" + hour;
        String stringMinute = minute >= 10 ? minute + "" : "0" + minute;
        String stringSecond = second >= 10 ? second + "" : "0" + second;
        return year + stringMonth + stringDay + stringHour + stringMinute + stringSecond;
    }

    public static String getTimestampString(Date timestamp) {
        String format = "";
        // True when the default language is Chinese. It selects the Chinese locale and patterns,
        // which still use hh with the am/pm marker aa.
        boolean use24HH = Locale.getDefault().getLanguage().startsWith("zh");
        if (isSameDay(timestamp)) {
            format = use24HH ? "aa hh:mm" : "hh:mm aa";
        } else if (isYesterday(timestamp)) {
            // The English yesterday label returns at once. The Chinese one falls through to the
            // shared formatter.
            if (!use24HH) {
                return "Yesterday " + new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(timestamp);
            }
            format = "昨天aa hh:mm";
        } else {
            format = use24HH ? "M月d日aa hh:mm" : "MMM dd hh:mm aa";
        }
        return (use24HH ? new SimpleDateFormat(format, Locale.CHINESE) : new SimpleDateFormat(format, Locale.ENGLISH))
            .format(timestamp);
    }

    /**
     * DAY_OF_WEEK runs from 1 = Sunday to 7 = Saturday. Exactly one line matches, so the result is
     * one character.
     */
    public static String getWeekDay(Calendar cal) {
        String week = "";
        week += cal.get(Calendar.DAY_OF_WEEK) == 1 ? "日" : "";
        week += cal.get(Calendar.DAY_OF_WEEK) == 2 ? "一" : "";
        week += cal.get(Calendar.DAY_OF_WEEK) == 3 ? "二" : "";
        week += cal.get(Calendar.DAY_OF_WEEK) == 4 ? "三" : "";
        week += cal.get(Calendar.DAY_OF_WEEK) == 5 ? "四" : "";
        week += cal.get(Calendar.DAY_OF_WEEK) == 6 ? "五" : "";
        week += cal.get(Calendar.DAY_OF_WEEK) == 7 ? "六" : "";
        return week;
    }

    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    private static boolean isSameDay(Date timestamp) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(timestamp);

        return (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR))
            && (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 0);
    }

    /**
     * The check requires the same year, so on the first day of a year no timestamp counts as
     * yesterday.
     */
    private static boolean isYesterday(Date timestamp) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(timestamp);

        return (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR))
            && (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == -1);
    }
}
