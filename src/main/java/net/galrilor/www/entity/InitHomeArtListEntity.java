/*
 * Groups five lists of display items, one per nested type: AccurateInfo, BGImgInfo, CultureInfo,
 * FFPPicInfo and NoticeInfo. Every list and every item field is set and read only through plain
 * setters and getters, with no checks and no derived values. Each list is stored by reference, so
 * changes a caller makes to a list after passing it in are seen through the entity. Each nested
 * type is static and Serializable, so items can be built on their own and serialized along with
 * the whole entity.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class InitHomeArtListEntity implements Serializable{
	/**
	 * Each of the five lists is null until its setter runs, so callers that iterate a list need a
	 * null check first.
	 */
	private List<AccurateInfo>		accurate;
	private List<BGImgInfo>			bgimg;
	private List<CultureInfo>		culture;
	private List<FFPPicInfo>		ffppic;
	private List<NoticeInfo>		notice;

	public final List<AccurateInfo> getAccurate() {
		return accurate;
	}

	public final List<BGImgInfo> getBgimg() {
		return bgimg;
	}

	public final List<CultureInfo> getCulture() {
		return culture;
	}

	public final List<FFPPicInfo> getFfppic() {
		return ffppic;
	}

	public final List<NoticeInfo> getNotice() {
		return notice;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later adds or removals on that list
	 * show up through getAccurate; the other four setters behave the same way.
	 */
	public final void setAccurate(final List<AccurateInfo> accurate) {
		this.accurate = accurate;
	}

	public final void setBgimg(final List<BGImgInfo> bgimg) {
		this.bgimg = bgimg;
	}

	public final void setCulture(final List<CultureInfo> culture) {
		this.culture = culture;
	}

	public final void setFfppic(final List<FFPPicInfo> ffppic) {
		this.ffppic = ffppic;
	}

	public final void setNotice(final List<NoticeInfo> notice) {
		this.notice = notice;
	}

	/**
	 * Each entry is six strings: org, dst, fltDate, skPrice, startTime and endTime. None is
	 * parsed, so comparing startTime with endTime or sorting by skPrice needs parsing by the
	 * caller.
	 */
	public final static class AccurateInfo implements Serializable{
		private String	dst;
		private String	fltDate;
		private String	skPrice;
		private String	org;
		private String	endTime;
		private String	startTime;

		public final String getDst() {
			return dst;
		}

		public final String getEndTime() {
			return endTime;
		}

		public final String getFltDate() {
			return fltDate;
		}

		public final String getOrg() {
			return org;
		}

		public final String getSkPrice() {
			return skPrice;
		}

		public final String getStartTime() {
			return startTime;
		}

		public final void setDst(final String dst) {
			this.dst = dst;
		}

		public final void setEndTime(final String endTime) {
			this.endTime = endTime;
		}

		public final void setFltDate(final String fltDate) {
			this.fltDate = fltDate;
		}

		public final void setOrg(final String org) {
			this.org = org;
		}

		public final void setSkPrice(final String skPrice) {
			this.skPrice = skPrice;
		}

		public final void setStartTime(final String startTime) {
			this.startTime = startTime;
		}

	}

	/**
	 * BGImgInfo and CultureInfo share the homeId, homeTitle, homePic, homePic1 and homeUrl fields,
	 * but only BGImgInfo has homePic2 and homeUrl1. They are separate types, so one cannot be
	 * passed where the other is expected.
	 */
	public final static class BGImgInfo implements Serializable{
		private String	homePic1;
		private String	homePic2;
		private String	homeId;
		private String	homeTitle;
		private String	homeUrl1;
		private String	homePic;
		private String	homeUrl;

		public final String getHomeId() {
			return homeId;
		}

		public final String getHomePic() {
			return homePic;
		}

		public final String getHomePic1() {
			return homePic1;
		}

		public final String getHomePic2() {
			return homePic2;
		}

		public final String getHomeTitle() {
			return homeTitle;
		}

		public final String getHomeUrl() {
			return homeUrl;
		}

		public final String getHomeUrl1() {
			return homeUrl1;
		}

		public final void setHomeId(final String homeId) {
			this.homeId = homeId;
		}

		public final void setHomePic(final String homePic) {
			this.homePic = homePic;
		}

		public final void setHomePic1(final String homePic1) {
			this.homePic1 = homePic1;
		}

		public final void setHomePic2(final String homePic2) {
			this.homePic2 = homePic2;
		}

		public final void setHomeTitle(final String homeTitle) {
			this.homeTitle = homeTitle;
		}

		public final void setHomeUrl(final String homeUrl) {
			this.homeUrl = homeUrl;
		}

		public final void setHomeUrl1(final String homeUrl1) {
			this.homeUrl1 = homeUrl1;
		}

	}

	/**
	 * Picture paths and links are stored exactly as given; nothing here checks that homeUrl or
	 * homePic holds a well-formed address.
	 */
	public final static class CultureInfo implements Serializable{
		private String	homePic1;
		private String	homeId;
		private String	homeTitle;
		private String	homePic;
		private String	homeUrl;

		public final String getHomeId() {
			return homeId;
		}

		public final String getHomePic() {
			return homePic;
		}

		public final String getHomePic1() {
			return homePic1;
		}

		public final String getHomeTitle() {
			return homeTitle;
		}

		public final String getHomeUrl() {
			return homeUrl;
		}

		public final void setHomeId(final String homeId) {
			this.homeId = homeId;
		}

		public final void setHomePic(final String homePic) {
			this.homePic = homePic;
		}

		public final void setHomePic1(final String homePic1) {
			this.homePic1 = homePic1;
		}

		public final void setHomeTitle(final String homeTitle) {
			this.homeTitle = homeTitle;
		}

		public final void setHomeUrl(final String homeUrl) {
			this.homeUrl = homeUrl;
		}

	}

	/**
	 * The single field ffppic has the same name as the outer list field ffppic, but here it is one
	 * string per item, while the outer field is the list of these items.
	 */
	public final static class FFPPicInfo implements Serializable{
		private String	ffppic;

		public final String getFfppic() {
			return ffppic;
		}

		public final void setFfppic(final String ffppic) {
			this.ffppic = ffppic;
		}

	}

	/**
	 * A notice keeps its publish time as text and its full content beside a separate description;
	 * nothing here trims, escapes or shortens artContent.
	 */
	public final static class NoticeInfo implements Serializable{
		private String	artTitle;
		private String	artType;
		private String	artDescription;
		private String	artId;
		private String	artPubTime;
		private String	artContent;
		private String	artPubPerson;

		public final String getArtContent() {
			return artContent;
		}

		public final String getArtDescription() {
			return artDescription;
		}

		public final String getArtId() {
			return artId;
		}

		public final String getArtPubPerson() {
			return artPubPerson;
		}

		public final String getArtPubTime() {
			return artPubTime;
		}

		public final String getArtTitle() {
			return artTitle;
		}

		public final String getArtType() {
			return artType;
		}

		public final void setArtContent(final String artContent) {
			this.artContent = artContent;
		}

		public final void setArtDescription(final String artDescription) {
			this.artDescription = artDescription;
		}

		public final void setArtId(final String artId) {
			this.artId = artId;
		}

		public final void setArtPubPerson(final String artPubPerson) {
			this.artPubPerson = artPubPerson;
		}

		public final void setArtPubTime(final String artPubTime) {
			this.artPubTime = artPubTime;
		}

		public final void setArtTitle(final String artTitle) {
			this.artTitle = artTitle;
		}

		public final void setArtType(final String artType) {
			this.artType = artType;
		}

	}
}
