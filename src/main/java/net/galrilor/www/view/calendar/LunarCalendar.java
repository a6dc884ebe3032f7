package net.galrilor.www.view.calendar;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * Festival and solar-term names of a date for the calendar cells, and the yyyyMMdd day key.
 */
final class LunarCalendar {

    /** Lunar festivals as MMdd + name; entry 0 (New Year's Eve) has no fixed day. */
    static final String[] TRADITION_FESTIVAL_STR = {"除夕", "0101春节", "0115元宵", "0505端午", "0707七夕", "0815中秋", "0909重阳"};

    private static final String[] SOLAR_FESTIVAL_STR = {"0101元旦", "0214情人节", "0308妇女节", "0312植树节", "0401愚人节",
            "0501劳动节", "0504青年节", "0601儿童节", "0701建党节", "0801建军节", "0910教师节", "1001国庆节", "1224平安夜", "1225圣诞节"};

    /** The 24 solar terms from 小寒 (early January), two per month. */
    private static final String[] SOLAR_TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};

    /** The C constants of the solar-term day formula [Y*0.2422+C]-[L] for the years 2000-2099. */
    private static final double[] TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04, 5.678, 21.37,
            7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94};

    private LunarCalendar() {
    }

    /** The names are built in; nothing has to be loaded. */
    static void init(Context context) {
    }

    /** @param month 1-12; @return the yyyyMMdd key of the day */
    static String dateToString(int year, int month, int day) {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    /** Name of the solar term falling on the day, or "". */
    static String getSolarTerm(int year, int month, int day) {
        if (year < 2000 || year > 2099) {
            return "";
        }
        int y = year % 100;
        for (int i = (month - 1) * 2; i < month * 2; i++) {
            // January and February terms count the leap years up to the year before.
            int leaps = i < 4 ? (y - 1) / 4 : y / 4;
            int termDay = (int) (y * 0.2422 + TERM_C[i]) - leaps + termCorrection(year, i);
            if (termDay == day) {
                return SOLAR_TERMS[i];
            }
        }
        return "";
    }

    /** Known single-day deviations of the formula in this century. */
    private static int termCorrection(int year, int term) {
        if ((year == 2026 && term == 3) || (year == 2021 && term == 23) || (year == 2019 && term == 0)) {
            return -1;
        }
        if ((year == 2084 && term == 5) || (year == 2008 && term == 9) || (year == 2016 && term == 12)
                || (year == 2002 && term == 14) || (year == 2089 && (term == 19 || term == 20))
                || (year == 2082 && term == 1)) {
            return 1;
        }
        return 0;
    }

    /** Lunar festival of the lunar date (month 1-12), or "". */
    static String getTraditionFestival(int lunarYear, int lunarMonth, int lunarDay) {
        if (lunarMonth == 12 && lunarDay == LunarUtil.daysInLunarMonth(lunarYear, 12)) {
            return TRADITION_FESTIVAL_STR[0];
        }
        return match(TRADITION_FESTIVAL_STR, lunarMonth, lunarDay);
    }

    /** Gregorian festival on a fixed day (month 1-12), or "". */
    static String gregorianFestival(int month, int day) {
        return match(SOLAR_FESTIVAL_STR, month, day);
    }

    /** Festivals on a weekday of a month: Mother's Day, Father's Day, Thanksgiving; or "". */
    static String getSpecialFestival(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        int nth = (day - 1) / 7 + 1;
        if (month == 5 && week == Calendar.SUNDAY && nth == 2) {
            return "母亲节";
        }
        if (month == 6 && week == Calendar.SUNDAY && nth == 3) {
            return "父亲节";
        }
        if (month == 11 && week == Calendar.THURSDAY && nth == 4) {
            return "感恩节";
        }
        return "";
    }

    private static String match(String[] festivals, int month, int day) {
        String key = String.format(Locale.US, "%02d%02d", month, day);
        for (String festival : festivals) {
            if (festival.startsWith(key)) {
                return festival.substring(4);
            }
        }
        return "";
    }
}
