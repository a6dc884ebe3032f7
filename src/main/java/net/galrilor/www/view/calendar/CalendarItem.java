/*
 * Serializable holder for a date string, a remark and a selected flag, which start as null, null
 * and false until the setters change them.
 */
package net.galrilor.www.view.calendar;

import java.io.Serializable;

public final class CalendarItem implements Serializable {

    private String date;

    private String remark;

    private boolean isSelected;

    public final String getDate() {
        return date;
    }

    public final String getRemark() {
        return remark;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setSelected(boolean selected) {
        isSelected = selected;
    }


}
