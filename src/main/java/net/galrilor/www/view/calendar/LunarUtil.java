package net.galrilor.www.view.calendar;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * Gregorian to Chinese lunar date conversion (through ICU's ChineseCalendar).
 */
final class LunarUtil {

    private LunarUtil() {
    }

    /**
     * @param month 1-12
     * @return {lunar year, lunar month 1-12, lunar day, 1 if the month is a leap month else 0}
     */
    static int[] solarToLunar(int year, int month, int day) {
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        // The lunar year counted as the Gregorian year in which it begins.
        int lunarYear = lunarMonth >= 11 && month <= 2 ? year - 1 : year;
        return new int[]{lunarYear, lunarMonth, lunarDay, lunar.get(ChineseCalendar.IS_LEAP_MONTH)};
    }

    /** Number of days of the given lunar month (not a leap month) of the lunar year. */
    static int daysInLunarMonth(int lunarYear, int lunarMonth) {
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.clear();
        lunar.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + 2637);
        lunar.set(ChineseCalendar.MONTH, lunarMonth - 1);
        lunar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        lunar.set(ChineseCalendar.DAY_OF_MONTH, 1);
        return lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }
}
