/*
 * Holds hodoType, postType and the four rec-prefixed strings recName, recPhone, recPostCode and
 * recAddress as a plain mutable bean. It matches OrderDetailEntity.HodoInfo field for field except
 * that it has no hodoId, so moving values between the two means copying each field and carrying
 * the id separately. No value is checked, and unset fields stay null.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class OrderHodo implements Serializable{
	
	private String hodoType;
	private String postType;
	private String recName;
	private String recPhone;
	private String recPostCode;
	private String recAddress;
	
	public final String getHodoType() {
		return hodoType;
	}
	
	public final String getPostType() {
		return postType;
	}
	
	public final String getRecName() {
		return recName;
	}
	
	public final String getRecAddress() {
		return recAddress;
	}
	
	public final String getRecPostCode() {
		return recPostCode;
	}
	
	public final String getRecPhone() {
		return recPhone;
	}
	public final void setHodoType(String hodoType) {
		this.hodoType = hodoType;
	}
	
	public final void setPostType(String postType) {
		this.postType = postType;
	}
	
	public final void setRecName(String recName) {
		this.recName = recName;
	}
	
	public final void setRecAddress(String recAddress) {
		this.recAddress = recAddress;
	}
	
	public final void setRecPostCode(String recPostCode) {
		this.recPostCode = recPostCode;
	}
	
	public final void setRecPhone(String recPhone) {
		this.recPhone = recPhone;
	}
}
