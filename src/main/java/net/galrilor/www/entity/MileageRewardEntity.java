/*
 * Holds one page of mileage reward results: the query's date range, the paging figures and the
 * MileageRewardItemEntity rows for that page. It has the same shape as MileagePromotionEntity
 * except for the list field, yet the two share no type, so code that handles both must do so
 * separately. FromDate and ToDate are nested holders for the range bounds, nine String parts each,
 * and the outer class only keeps references to them. No field is checked against or derived from
 * another.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the stream version follows the class
 * layout. Writing out a filled instance also writes its nested date objects and reward rows, which
 * are Serializable too.
 */
public final class MileageRewardEntity implements Serializable {

    private FromDate fromDate;
    private List<MileageRewardItemEntity> memberExtraInfoArr;
    /**
     * Page number, page size and totals are Strings, so a pageSize of "10" must be parsed before
     * use. Nothing keeps totalPage in step with totalRecords and pageSize.
     */
    private String pageNo;
    private String pageSize;
    private ToDate toDate;
    private String totalPage;
    private String totalRecords;

    public MileageRewardEntity() {
    }

    public final FromDate getFromDate() {
        return this.fromDate;
    }

    public final void setFromDate(FromDate fromDate) {
        this.fromDate = fromDate;
    }

    public final List<MileageRewardItemEntity> getMemberExtraInfoArr() {
        return this.memberExtraInfoArr;
    }

    /**
     * Stores the same list object the caller passed, so the entity and the caller share it.
     * Clearing that list afterwards also empties this entity's rows.
     */
    public final void setMemberExtraInfoArr(List<MileageRewardItemEntity> memberExtraInfoArr) {
        this.memberExtraInfoArr = memberExtraInfoArr;
    }

    public final String getPageNo() {
        return this.pageNo;
    }

    public final void setPageNo(String str) {
        this.pageNo = str;
    }

    public final String getPageSize() {
        return this.pageSize;
    }

    public final void setPageSize(String str) {
        this.pageSize = str;
    }

    public final ToDate getToDate() {
        return this.toDate;
    }

    public final void setToDate(ToDate toDate) {
        this.toDate = toDate;
    }

    public final String getTotalPage() {
        return this.totalPage;
    }

    public final void setTotalPage(String str) {
        this.totalPage = str;
    }

    public final String getTotalRecords() {
        return this.totalRecords;
    }

    public final void setTotalRecords(String str) {
        this.totalRecords = str;
    }

    /**
     * Static nested holder for the start bound. Its name is the same as
     * MileagePromotionEntity.FromDate, so a file that imports both has to use a qualified name for
     * one of them.
     */
    public static final class FromDate implements Serializable {

        private String date;
        private String day;
        private String hours;
        private String minutes;
        private String month;
        private String seconds;
        /**
         * time is a String of its own and is not kept in sync with the year, month, date, hours,
         * minutes or seconds fields. Whoever fills the object decides which parts are set.
         */
        private String time;
        private String timezoneOffset;
        private String year;

        public FromDate() {
        }

        public final String getDate() {
            return this.date;
        }

        public final void setDate(String str) {
            this.date = str;
        }

        public final String getDay() {
            return this.day;
        }

        public final void setDay(String str) {
            this.day = str;
        }

        public final String getHours() {
            return this.hours;
        }

        public final void setHours(String str) {
            this.hours = str;
        }

        public final String getMinutes() {
            return this.minutes;
        }

        public final void setMinutes(String str) {
            this.minutes = str;
        }

        public final String getMonth() {
            return this.month;
        }

        public final void setMonth(String str) {
            this.month = str;
        }

        public final String getSeconds() {
            return this.seconds;
        }

        public final void setSeconds(String str) {
            this.seconds = str;
        }

        public final String getTime() {
            return this.time;
        }

        public final void setTime(String str) {
            this.time = str;
        }

        public final String getTimezoneOffset() {
            return this.timezoneOffset;
        }

        public final void setTimezoneOffset(String str) {
            this.timezoneOffset = str;
        }

        public final String getYear() {
            return this.year;
        }

        public final void setYear(String str) {
            this.year = str;
        }

    }

    /**
     * Mirrors FromDate field for field but is a separate class. The two cannot be assigned to each
     * other, and no conversion between them exists here.
     */
    public static final class ToDate implements Serializable {

        private String date;
        private String day;
        private String hours;
        private String minutes;
        private String month;
        private String seconds;
        private String time;
        private String timezoneOffset;
        private String year;

        public ToDate() {
        }

        public final String getDate() {
            return this.date;
        }

        public final void setDate(String str) {
            this.date = str;
        }

        public final String getDay() {
            return this.day;
        }

        public final void setDay(String str) {
            this.day = str;
        }

        public final String getHours() {
            return this.hours;
        }

        public final void setHours(String str) {
            this.hours = str;
        }

        public final String getMinutes() {
            return this.minutes;
        }

        public final void setMinutes(String str) {
            this.minutes = str;
        }

        public final String getMonth() {
            return this.month;
        }

        public final void setMonth(String str) {
            this.month = str;
        }

        public final String getSeconds() {
            return this.seconds;
        }

        public final void setSeconds(String str) {
            this.seconds = str;
        }

        public final String getTime() {
            return this.time;
        }

        public final void setTime(String str) {
            this.time = str;
        }

        public final String getTimezoneOffset() {
            return this.timezoneOffset;
        }

        public final void setTimezoneOffset(String str) {
            this.timezoneOffset = str;
        }

        public final String getYear() {
            return this.year;
        }

        public final void setYear(String str) {
            this.year = str;
        }

    }
}
