/*
 * Holds a member id and the list of passengers saved under it, each passenger a PassengerItem made
 * of string fields. Setters store values as given, the list by reference, and getters hand them
 * back; nothing checks or converts a value.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class InlandPassengerListEntity implements Serializable{
	/**
	 * The outer memberId and the memberId on each PassengerItem are set separately, and nothing
	 * keeps them equal.
	 */
	private String					memberId;
	private List<PassengerItem>		psgList;

	public final String getMemberId() {
		return memberId;
	}

	public final List<PassengerItem> getPsgList() {
		return psgList;
	}

	public final void setMemberId(final String memberId) {
		this.memberId = memberId;
	}

	public final void setPsgList(final List<PassengerItem> psgList) {
		this.psgList = psgList;
	}

	public final static class PassengerItem implements Serializable{
		private String	ffpTel;
		private String	docNo;
		private String	memberId;
		private String	isFfp;
		private String	gender;
		private String	inlandPsgId;
		/**
		 * birthDay, docType and docNo are stored as raw text; no date format or document rule is
		 * checked here.
		 */
		private String	birthDay;
		private String	psgType;
		private String	psgName;
		private String	docType;

		public final String getBirthDay() {
			return birthDay;
		}

		public final String getDocNo() {
			return docNo;
		}

		public final String getDocType() {
			return docType;
		}

		public final String getFfpTel() {
			return ffpTel;
		}

		public final String getGender() {
			return gender;
		}

		public final String getInlandPsgId() {
			return inlandPsgId;
		}

		public final String getMemberId() {
			return memberId;
		}

		public final String getPsgName() {
			return psgName;
		}

		public final String getPsgType() {
			return psgType;
		}

		/**
		 * Named isFfp but returns the string flag; it pairs with setFfp on the same isFfp field,
		 * and any text or null can be stored.
		 */
		public final String isFfp() {
			return isFfp;
		}

		public final void setBirthDay(final String birthDay) {
			this.birthDay = birthDay;
		}

		public final void setDocNo(final String docNo) {
			this.docNo = docNo;
		}

		public final void setDocType(final String docType) {
			this.docType = docType;
		}

		public final void setFfp(final String isFfp) {
			this.isFfp = isFfp;
		}

		public final void setFfpTel(final String ffpTel) {
			this.ffpTel = ffpTel;
		}

		public final void setGender(final String gender) {
			this.gender = gender;
		}

		public final void setInlandPsgId(final String inlandPsgId) {
			this.inlandPsgId = inlandPsgId;
		}

		public final void setMemberId(final String memberId) {
			this.memberId = memberId;
		}

		public final void setPsgName(final String psgName) {
			this.psgName = psgName;
		}

		public final void setPsgType(final String psgType) {
			this.psgType = psgType;
		}

	}
}
