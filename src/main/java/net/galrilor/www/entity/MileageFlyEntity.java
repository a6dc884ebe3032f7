/*
 * Holds one page of flight activity records as a list of MileageFlyItemEntity, along with the
 * paging figures and the from and to dates of the range. Paging values are strings stored as
 * given. Nothing here checks that the list size matches pageSize or that pageNo lies within
 * totalPage. FromDate and ToDate are separate nested types with the same nine string fields, each
 * read and written through its own accessors.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class MileageFlyEntity implements Serializable{
	/**
	 * pageNo, pageSize, totalPage and totalRecords are independent strings. For example, setting
	 * totalRecords to "45" and pageSize to "20" does not make totalPage "3"; that value comes only
	 * from whoever fills the entity.
	 */
	private String							pageNo;
	private FromDate						fromDate;
	private String							totalPage;
	private String							totalRecords;
	/**
	 * Null until its setter runs; the setter keeps the caller's list rather than a copy.
	 */
	private List<MileageFlyItemEntity>		memberFlightActivityInfoArr;
	private String							pageSize;
	private ToDate							toDate;

	public final FromDate getFromDate() {
		return fromDate;
	}

	public final List<MileageFlyItemEntity> getMemberFlightActivityInfoArr() {
		return memberFlightActivityInfoArr;
	}

	public final String getPageNo() {
		return pageNo;
	}

	public final String getPageSize() {
		return pageSize;
	}

	public final ToDate getToDate() {
		return toDate;
	}

	public final String getTotalPage() {
		return totalPage;
	}

	public final String getTotalRecords() {
		return totalRecords;
	}

	public final void setFromDate(final FromDate fromDate) {
		this.fromDate = fromDate;
	}

	public final void setMemberFlightActivityInfoArr(final List<MileageFlyItemEntity> memberFlightActivityInfoArr) {
		this.memberFlightActivityInfoArr = memberFlightActivityInfoArr;
	}

	public final void setPageNo(final String pageNo) {
		this.pageNo = pageNo;
	}

	public final void setPageSize(final String pageSize) {
		this.pageSize = pageSize;
	}

	public final void setToDate(final ToDate toDate) {
		this.toDate = toDate;
	}

	public final void setTotalPage(final String totalPage) {
		this.totalPage = totalPage;
	}

	public final void setTotalRecords(final String totalRecords) {
		this.totalRecords = totalRecords;
	}

	/**
	 * The nine fields match the bean properties of java.util.Date (year, month, date, day, hours,
	 * minutes, seconds, time, timezoneOffset). Here each is a string and none is derived from
	 * time, so setting time does not update the others.
	 */
	public final static class FromDate implements Serializable{
		private String	year;
		private String	seconds;
		private String	minutes;
		private String	time;
		private String	day;
		private String	hours;
		private String	month;
		private String	timezoneOffset;
		private String	date;

		public final String getDate() {
			return date;
		}

		public final String getDay() {
			return day;
		}

		public final String getHours() {
			return hours;
		}

		public final String getMinutes() {
			return minutes;
		}

		public final String getMonth() {
			return month;
		}

		public final String getSeconds() {
			return seconds;
		}

		public final String getTime() {
			return time;
		}

		public final String getTimezoneOffset() {
			return timezoneOffset;
		}

		public final String getYear() {
			return year;
		}

		public final void setDate(final String date) {
			this.date = date;
		}

		public final void setDay(final String day) {
			this.day = day;
		}

		public final void setHours(final String hours) {
			this.hours = hours;
		}

		public final void setMinutes(final String minutes) {
			this.minutes = minutes;
		}

		public final void setMonth(final String month) {
			this.month = month;
		}

		public final void setSeconds(final String seconds) {
			this.seconds = seconds;
		}

		public final void setTime(final String time) {
			this.time = time;
		}

		public final void setTimezoneOffset(final String timezoneOffset) {
			this.timezoneOffset = timezoneOffset;
		}

		public final void setYear(final String year) {
			this.year = year;
		}

	}

	/**
	 * Same fields and accessors as FromDate, yet a distinct type, so a FromDate value cannot be
	 * assigned to toDate. A field change in one class has to be repeated in the other by hand to
	 * keep them alike.
	 */
	public final static class ToDate implements Serializable{
		private String	year;
		private String	seconds;
		private String	minutes;
		private String	time;
		private String	day;
		private String	hours;
		private String	month;
		private String	timezoneOffset;
		private String	date;

		public final String getDate() {
			return date;
		}

		public final String getDay() {
			return day;
		}

		public final String getHours() {
			return hours;
		}

		public final String getMinutes() {
			return minutes;
		}

		public final String getMonth() {
			return month;
		}

		public final String getSeconds() {
			return seconds;
		}

		public final String getTime() {
			return time;
		}

		public final String getTimezoneOffset() {
			return timezoneOffset;
		}

		public final String getYear() {
			return year;
		}

		public final void setDate(final String date) {
			this.date = date;
		}

		public final void setDay(final String day) {
			this.day = day;
		}

		public final void setHours(final String hours) {
			this.hours = hours;
		}

		public final void setMinutes(final String minutes) {
			this.minutes = minutes;
		}

		public final void setMonth(final String month) {
			this.month = month;
		}

		public final void setSeconds(final String seconds) {
			this.seconds = seconds;
		}

		public final void setTime(final String time) {
			this.time = time;
		}

		public final void setTimezoneOffset(final String timezoneOffset) {
			this.timezoneOffset = timezoneOffset;
		}

		public final void setYear(final String year) {
			this.year = year;
		}

	}
}
