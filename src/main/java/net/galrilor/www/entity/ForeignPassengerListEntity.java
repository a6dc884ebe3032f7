/*
 * Pairs a member id with a list of passenger entries, each holding one passenger's document, name,
 * nationality and membership details as strings. Both the outer object and each PassengerItem are
 * plain holders with final accessors. The list is stored and returned by reference, so adding to
 * or removing from the returned list changes the entity itself.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class ForeignPassengerListEntity implements Serializable {

	/**
	 * Each PassengerItem also has its own memberId, and nothing here keeps it equal to this outer
	 * value.
	 */
	private String memberId;
	
	/**
	 * This is null until setPsgList is called, and it may also be empty, so readers must check
	 * before they iterate. Java serialization of the entity also needs the list object itself to
	 * be serializable, and PassengerItem is.
	 */
	private List<PassengerItem> psgList;

	public final String getMemberId() {
		return memberId;
	}


	public final List<PassengerItem> getPsgList() {
		return psgList;
	}


	public final void setMemberId(String memberId) {
		this.memberId = memberId;
	}


	/**
	 * Stores the caller's list itself, not a copy, so later changes the caller makes to it show
	 * through getPsgList.
	 */
	public final void setPsgList(List<PassengerItem> psgList) {
		this.psgList = psgList;
	}


	/**
	 * 乘机人列表条目
	 */
	public static final class PassengerItem implements Serializable{
		
		/**
		 * PassengerItem is a static nested class, so it can be created and serialized without an
		 * enclosing ForeignPassengerListEntity.
		 */
		private String birthDay; //护照生日
		private String docNo; //证件号码
		private String docType;	//证件类型（护照）
		private String expiryDate;	//护照效期
		/**
		 * isFfp and infant hold flags as text, and nothing here limits them to particular values.
		 */
		private String isFfp;	//是否是会员
		private String ffpTel;	//会员帐号
		private String firstName;	//名
		private String foreignPsgId;	//乘机人索引或id
		private String gender;	//性别
		private String holder;	//证件类别
		private String infant; //是否携带婴儿
		private String issueCountry;	//护照签发国家
		private String memberId;	//所属会员索引号或者会员ID
		private String nationality;	//护照国籍
		/**
		 * The name is kept both split into firstName and surName and whole in psgName, and none is
		 * built from the others, so setting one leaves the rest unchanged.
		 */
		private String psgName;	//乘机人全名
		private String psgType;	//乘机人类型
		private String surName;	//姓
		public final String getBirthDay() {
			return birthDay;
		}
		public final String getDocNo() {
			return docNo;
		}
		public final String getDocType() {
			return docType;
		}
		public final String getExpiryDate() {
			return expiryDate;
		}
		/**
		 * Although it is named like a boolean getter, this returns the String stored by setFfp, or
		 * null if it was never set.
		 */
		public final String isFfp() {
			return isFfp;
		}
		public final String getFfpTel() {
			return ffpTel;
		}
		public final String getFirstName() {
			return firstName;
		}
		public final String getForeignPsgId() {
			return foreignPsgId;
		}
		public final String getGender() {
			return gender;
		}
		public final String getHolder() {
			return holder;
		}
		public final String getInfant() {
			return infant;
		}
		public final String getIssueCountry() {
			return issueCountry;
		}
		public final String getMemberId() {
			return memberId;
		}
		public final String getNationality() {
			return nationality;
		}
		public final String getPsgName() {
			return psgName;
		}
		public final String getPsgType() {
			return psgType;
		}
		public final String getSurName() {
			return surName;
		}
		public final void setBirthDay(String birthDay) {
			this.birthDay = birthDay;
		}
		public final void setDocNo(String docNo) {
			this.docNo = docNo;
		}
		public final void setDocType(String docType) {
			this.docType = docType;
		}
		public final void setExpiryDate(String expiryDate) {
			this.expiryDate = expiryDate;
		}
		public final void setFfp(String isFfp) {
			this.isFfp = isFfp;
		}
		public final void setFfpTel(String ffpTel) {
			this.ffpTel = ffpTel;
		}
		public final void setFirstName(String firstName) {
			this.firstName = firstName;
		}
		public final void setForeignPsgId(String foreignPsgId) {
			this.foreignPsgId = foreignPsgId;
		}
		public final void setGender(String gender) {
			this.gender = gender;
		}
		public final void setHolder(String holder) {
			this.holder = holder;
		}
		public final void setInfant(String infant) {
			this.infant = infant;
		}
		public final void setIssueCountry(String issueCountry) {
			this.issueCountry = issueCountry;
		}
		public final void setMemberId(String memberId) {
			this.memberId = memberId;
		}
		public final void setNationality(String nationality) {
			this.nationality = nationality;
		}
		public final void setPsgName(String psgName) {
			this.psgName = psgName;
		}
		public final void setPsgType(String psgType) {
			this.psgType = psgType;
		}
		public final void setSurName(String surName) {
			this.surName = surName;
		}
	}
}
