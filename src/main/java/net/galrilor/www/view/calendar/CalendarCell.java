/*
 * Holds one cell of a calendar grid: its kind (blank, month heading or day), the DayData it shows,
 * a description text and a selected flag, each changed through plain setters.
 */
package net.galrilor.www.view.calendar;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CalendarCell {
    /**
     * 空单元格
     */
    public static final int CELL_TYPE_NONE = 0;
    /**
     * 月份标题
     */
    public static final int CELL_TYPE_MONTH_TITLE = 1;
    /**
     * 日期
     */
    public static final int CELL_TYPE_DAY = 2;

    /**
     * Limits cellType arguments to the three CELL_TYPE constants during lint checks only, since
     * SOURCE retention leaves nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CELL_TYPE_NONE, CELL_TYPE_MONTH_TITLE, CELL_TYPE_DAY})
    @interface CellType {

    }

    /**
     * Stays null until setDayData is called, because the constructor sets only the cell type.
     */
    private DayData dayData;

    private @CellType int cellType;

    private String desc;

    private boolean isSelected;


    public CalendarCell(@CellType int cellType) {
        this.cellType = cellType;
    }

    public int getCellType() {
        return cellType;
    }


    public DayData getDayData() {
        return dayData;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCellType(@CellType int cellType) {
        this.cellType = cellType;
    }

    public void setDayData(DayData dayData) {
        this.dayData = dayData;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


}
