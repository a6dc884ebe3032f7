/*
 * Describes one calendar day by year, month, day and weekday, with a phase relative to today and a
 * holiday flag. init fills the solar term and festival names through LunarCalendar and LunarUtil,
 * picks a display name if none was set, and computes isHoliday. compare orders days by year, then
 * month, then day. The setters never rerun init.
 */
package net.galrilor.www.view.calendar;

import android.support.annotation.IntDef;
import android.text.TextUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DayData implements Serializable {

    /**
     * 过去的
     */
    public static final int PHASE_TYPE_PASSED = -1;
    /**
     * 现在
     */
    public static final int PHASE_TYPE_NOW = 0;
    /**
     * 未来的
     */
    public static final int PHASE_TYPE_FUTURE = 1;

    /**
     * setPhase takes a plain int, so this check covers only annotated uses such as the phase
     * field.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PHASE_TYPE_PASSED, PHASE_TYPE_FUTURE, PHASE_TYPE_NOW})
    @interface PhaseType {

    }

    private int year;
    private int month;
    private int day;
    private int week;
    /**
     * 日期名称，节假日或者节气名称，推荐使用
     */
    private String name;
    /**
     * 备注
     */
    private String remark;
    /**
     * 所属阶段，过去，现在，未来
     */
    private
    @PhaseType
    int phase = PHASE_TYPE_FUTURE;
    /**
     * 是否为节假日
     */
    private boolean isHoliday;

    /**
     * @param month 从1开始
     * @param week  1 表示周日，7 表示周六
     */
    public DayData(int year, int month, int day, int week) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.week = week;
    }


    /**
     * Returns 1 when other falls later than this day, -1 when earlier and 0 on the same date,
     * ignoring week and name; for this 2020-05-01 and other 2020-06-01 the years tie and the month
     * step gives 1.
     */
    public int compare(DayData other) {
        return other.year < this.year ? -1 : (other.year > this.year ? 1 :
                (other.month < this.month ? -1 : (other.month > this.month ? 1 :
                        (other.day < this.day ? -1 : (other.day > this.day ? 1 : 0)))));
    }


    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public int getPhase() {
        return phase;
    }

    public String getRemark() {
        return remark;
    }

    public int getWeek() {
        return week;
    }

    public int getYear() {
        return year;
    }

    /**
     * These three are set only by init, stay null before it runs, and appear only in toString.
     */
    private String solarTerm;
    private String lunarFestival;
    private String solarFestival;


    /**
     * Call this after year, month, day and week are final, since later setter calls leave name,
     * the festival fields and isHoliday stale.
     */
    public void init() {

        solarTerm = LunarCalendar.getSolarTerm(year, month, day);
        // l is read as lunar year, month and day, and indexes 1 and 2 go to isLunarHoliday as
        // month and day.
        int[] l = LunarUtil.solarToLunar(year, month, day);
        lunarFestival = LunarCalendar.getTraditionFestival(l[0], l[1], l[2]);
        solarFestival = LunarCalendar.gregorianFestival(month, day);
        // The special festival is looked up only when no fixed Gregorian festival exists, so the
        // fixed one wins.
        if (TextUtils.isEmpty(solarFestival)) {
            solarFestival = LunarCalendar.getSpecialFestival(year, month, day);
        }
        // A name given through setName is kept; otherwise the solar festival wins, then the lunar
        // festival, then the solar term, and name stays null if all three are empty.
        if (TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(solarFestival)) {
                name = solarFestival;
            } else if (!TextUtils.isEmpty(lunarFestival)) {
                name = lunarFestival;
            } else if (!TextUtils.isEmpty(solarTerm)) {
                name = solarTerm;
            }
        }
        // This must run after lunarFestival is assigned, because isLunarHoliday compares it with
        // TRADITION_FESTIVAL_STR[0].
        isHoliday = isWeekend() || isLunarHoliday(l[1], l[2]) || isSolarHoliday(month, day);
    }

    public boolean isHoliday() {
        return isHoliday;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHoliday(boolean holiday) {
        isHoliday = holiday;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "DayData{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", week=" + week +
                ", name='" + name + '\'' +
                ", remark='" + remark + '\'' +
                ", phase=" + phase +
                ", isHoliday=" + isHoliday +
                ", solarTerm='" + solarTerm + '\'' +
                ", lunarFestival='" + lunarFestival + '\'' +
                ", solarFestival='" + solarFestival + '\'' +
                '}';
    }


    private boolean isWeekend() {
        // Relies on the constructor's week numbering, where 1 is Sunday and 7 is Saturday.
        return week == 1 || week == 7;
    }

    private boolean isSolarHoliday(int m, int d) {

        // Fixed Gregorian dates are matched on month and day only, in every year.
        if ((m == 1 && d == 1) || (m == 3 && d == 8) ||
                (m == 5 && d == 1) || (m == 5 && d == 4) ||
                (m == 6 && d == 1) || (m == 9 && d == 10) ||
                (m == 10 && d == 1)) {
            return true;
        }

        return false;
    }


    private boolean isLunarHoliday(int m, int d) {
        // m and d are the lunar month and day; the last test also counts the day carrying the
        // first traditional festival name, whatever its lunar date.
        if ((m == 1 && d == 1) ||
                (m == 1 && d == 15) ||
                (m == 5 && d == 5) ||
                (m == 8 && d == 15) ||
                (LunarCalendar.TRADITION_FESTIVAL_STR[0].equals(lunarFestival))) {
            return true;
        }

        return false;
    }

    /**
     * A fixed serialization id lets serialized DayData be read back while the class changes, as
     * long as this value stays the same.
     */
    private static final long serialVersionUID = 3362862159048447872L;
}
