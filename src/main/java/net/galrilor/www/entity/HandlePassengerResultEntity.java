/*
 * Holds a registration result: an overall dbRes string and a list of PassengerItem entries, each
 * giving one passenger's document, membership and per-passenger result fields. All values are
 * strings read and written through final accessors with no logic.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class HandlePassengerResultEntity implements  java.io.Serializable{

	/**
	 * dbRes is not computed from regListInfo, so it can disagree with the per-passenger regRes
	 * values.
	 */
	private String dbRes; //注册成功率
	private List<PassengerItem> regListInfo; //登机人是否注册成功列表
	
	public final String getDbRes() {
		return dbRes;
	}
	public final List<PassengerItem> getRegListInfo() {
		return regListInfo;
	}
	public final void setDbRes(String dbRes) {
		this.dbRes = dbRes;
	}
	/**
	 * Stores the given list itself, not a copy; it stays null until it is set.
	 */
	public final void setRegListInfo(List<PassengerItem> regListInfo) {
		this.regListInfo = regListInfo;
	}

	/**
	 * 乘机人注册结果的实体
	 */
	public final class PassengerItem implements Serializable{
		/**
		 * PassengerItem is a non-static inner class, so creating one needs an existing result
		 * object, as in result.new PassengerItem(). Java serialization of an item also writes that
		 * enclosing object through its hidden reference.
		 */
		private String birthDay; //证件生日
		private String docNo;	//证件号码
		private String docType;	//证件类型
		private String ffpTel;	//会员手机号
		private String gender;	//性别
		/**
		 * ifRegFfp, isFfp and regRes are separate text flags, and none of them is derived from
		 * another.
		 */
		private String ifRegFfp;//是否注册会员
		private String isFfp;	//是否是会员
		private String memberId;	//乘机人ID
		private String psgName;	//乘机人名
		private String psgType;	//乘机人类型
		private String regRes;	//是否登记成功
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
		public final String getIfRegFfp() {
			return ifRegFfp;
		}
		public final String isFfp() {
			return isFfp;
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
		public final String getRegRes() {
			return regRes;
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
		public final void setFfpTel(String ffpTel) {
			this.ffpTel = ffpTel;
		}
		public final void setGender(String gender) {
			this.gender = gender;
		}
		public final void setIfRegFfp(String ifRegFfp) {
			this.ifRegFfp = ifRegFfp;
		}
		public final void setFfp(String isFfp) {
			this.isFfp = isFfp;
		}
		public final void setMemberId(String memberId) {
			this.memberId = memberId;
		}
		public final void setPsgName(String psgName) {
			this.psgName = psgName;
		}
		public final void setPsgType(String psgType) {
			this.psgType = psgType;
		}
		public final void setRegRes(String regRes) {
			this.regRes = regRes;
		}
	}
}
