/*
 * Holds one page of mileage promotion results: the date range of the query, the page position and
 * totals, and the MileagePromotionItemEntity rows for that page. The nested FromDate and ToDate
 * types carry the two range bounds as nine String parts each, and the outer entity only keeps
 * references to them. Nothing here computes or checks paging, so totalPage, totalRecords and the
 * list size agree only as far as whoever filled them made them agree. Every field starts null
 * until its setter is called.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID. Java serialization follows every field
 * reference, so writing out a filled instance also needs the nested FromDate and ToDate and the
 * MileagePromotionItemEntity rows to be Serializable, which they are.
 */
public final class MileagePromotionEntity implements Serializable {

    private FromDate fromDate;
    private List<MileagePromotionItemEntity> memberPromotionInfoArr;
    /**
     * Paging values are Strings, not ints. A page number such as "2" must be parsed before any
     * comparison or arithmetic, and an empty or non-numeric value is stored unchanged.
     */
    private String pageNo;
    private String pageSize;
    private ToDate toDate;
    private String totalPage;
    private String totalRecords;

    public MileagePromotionEntity() {
    }

    public final FromDate getFromDate() {
        return fromDate;
    }

    public final void setFromDate(FromDate fromDate) {
        this.fromDate = fromDate;
    }

    public final List<MileagePromotionItemEntity> getMemberPromotionInfoArr() {
        return memberPromotionInfoArr;
    }

    /**
     * Keeps the given list itself, not a copy. Rows added or removed later through the caller's
     * reference or through the getter show up in this entity.
     */
    public final void setMemberPromotionInfoArr(List<MileagePromotionItemEntity> list) {
        this.memberPromotionInfoArr = list;
    }

    public final String getPageNo() {
        return pageNo;
    }

    public final void setPageNo(String str) {
        this.pageNo = str;
    }

    public final String getPageSize() {
        return pageSize;
    }

    public final void setPageSize(String str) {
        this.pageSize = str;
    }

    public final ToDate getToDate() {
        return toDate;
    }

    public final void setToDate(ToDate toDate) {
        this.toDate = toDate;
    }

    public final String getTotalPage() {
        return totalPage;
    }

    public final void setTotalPage(String str) {
        this.totalPage = str;
    }

    public final String getTotalRecords() {
        return totalRecords;
    }

    public final void setTotalRecords(String str) {
        this.totalRecords = str;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Its simple name is the
     * same as MileageRewardEntity.FromDate, so code that uses both must qualify one of them.
     */
    public static final class FromDate implements Serializable {

        /**
         * The nine date parts are separate Strings with no link between them. Setting time does
         * not update year, month or any other part, and setting a part does not update time.
         */
        private String date;
        private String day;
        private String hours;
        private String minutes;
        private String month;
        private String seconds;
        private String time;
        private String timezoneOffset;
        private String year;

        public FromDate() {
        }

        public final String getDate() {
            return date;
        }

        public final void setDate(String str) {
            this.date = str;
        }

        public final String getDay() {
            return day;
        }

        public final void setDay(String str) {
            this.day = str;
        }

        public final String getHours() {
            return hours;
        }

        public final void setHours(String str) {
            this.hours = str;
        }

        public final String getMinutes() {
            return minutes;
        }

        public final void setMinutes(String str) {
            this.minutes = str;
        }

        public final String getMonth() {
            return month;
        }

        public final void setMonth(String str) {
            this.month = str;
        }

        public final String getSeconds() {
            return seconds;
        }

        public final void setSeconds(String str) {
            this.seconds = str;
        }

        public final String getTime() {
            return time;
        }

        public final void setTime(String str) {
            this.time = str;
        }

        public final String getTimezoneOffset() {
            return timezoneOffset;
        }

        public final void setTimezoneOffset(String str) {
            this.timezoneOffset = str;
        }

        public final String getYear() {
            return year;
        }

        public final void setYear(String str) {
            this.year = str;
        }
    }

    /**
     * Has the same nine String fields as FromDate but is a distinct type, so a FromDate cannot be
     * passed where a ToDate is expected. Any change to one layout has to be copied by hand to the
     * other.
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
            return date;
        }

        public final void setDate(String str) {
            this.date = str;
        }

        public final String getDay() {
            return day;
        }

        public final void setDay(String str) {
            this.day = str;
        }

        public final String getHours() {
            return hours;
        }

        public final void setHours(String str) {
            this.hours = str;
        }

        public final String getMinutes() {
            return minutes;
        }

        public final void setMinutes(String str) {
            this.minutes = str;
        }

        public final String getMonth() {
            return month;
        }

        public final void setMonth(String str) {
            this.month = str;
        }

        public final String getSeconds() {
            return seconds;
        }

        public final void setSeconds(String str) {
            this.seconds = str;
        }

        public final String getTime() {
            return time;
        }

        public final void setTime(String str) {
            this.time = str;
        }

        public final String getTimezoneOffset() {
            return timezoneOffset;
        }

        public final void setTimezoneOffset(String str) {
            this.timezoneOffset = str;
        }

        public final String getYear() {
            return year;
        }

        public final void setYear(String str) {
            this.year = str;
        }
    }
}
