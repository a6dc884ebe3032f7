/*
 * Describes one cabin option as strings (class, EI, remain, base cabin code and price, cabin name,
 * fdPrice and mileage) plus a list of InAvFbcInfo entries that carry the fare and tax details.
 * Nothing here computes or checks prices.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class InAvCabinInfo implements Serializable {

	private String adClass; 
	private String adEi; 
	/**
	 * adRemain, the prices and mileage are strings, so any arithmetic needs parsing by the caller,
	 * which must also handle null or non-numeric values.
	 */
	private String adRemain; 
	private String baseCabinCode;
	private String baseCabinPrice; 
	private String cabinName; 	
	/**
	 * fbcList is stored and returned by reference, not copied, and is null until it is set.
	 */
	private List<InAvFbcInfo> fbcList; 
	private String fdPrice;
	private String mileage; 	

	public final String getAdClass() {
		return adClass;
	}
	public final String getAdEi() {
		return adEi;
	}
	public final String getAdRemain() {
		return adRemain;
	}
	public final String getBaseCabinCode() {
		return baseCabinCode;
	}
	public final String getBaseCabinPrice() {
		return baseCabinPrice;
	}
	public final String getCabinName() {
		return cabinName;
	}
	public final List<InAvFbcInfo> getFbcList() {
		return fbcList;
	}
	public final String getFdPrice() {
		return fdPrice;
	}
	public final String getMileage() {
		return mileage;
	}
	public final void setAdClass(String adClass) {
		this.adClass = adClass;
	}
	public final void setAdEi(String adEi) {
		this.adEi = adEi;
	}
	public final void setAdRemain(String adRemain) {
		this.adRemain = adRemain;
	}
	public final void setBaseCabinCode(String baseCabinCode) {
		this.baseCabinCode = baseCabinCode;
	}
	public final void setBaseCabinPrice(String baseCabinPrice) {
		this.baseCabinPrice = baseCabinPrice;
	}
	public final void setCabinName(String cabinName) {
		this.cabinName = cabinName;
	}
	public final void setFbcList(List<InAvFbcInfo> fbcList) {
		this.fbcList = fbcList;
	}
	public final void setFdPrice(String fdPrice) {
		this.fdPrice = fdPrice;
	}
	public final void setMileage(String mileage) {
		this.mileage = mileage;
	}
}
