/*
 * Holds one fbc entry, made of three prefixed groups, ad, ch and in. Each group has its own fbc
 * code, price and price currency, and the ch group also has a class and an EI value. A price type
 * and a list of InAvTax entries complete it. All values are strings with plain accessors, and
 * nothing converts currencies, totals prices or adds taxes.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class InAvFbcInfo implements Serializable{

	private String adFbc;
	/**
	 * Each price and its currency are separate strings, so pairing adPrice with adPriceCur (and
	 * likewise for ch and in) is left to the reader.
	 */
	private String adPrice; 
	private String adPriceCur; 
	/**
	 * Only the ch group has class and EI fields here; the ad-prefixed class and EI values are on
	 * InAvCabinInfo instead.
	 */
	private String chClass; 
	private String chEi; 	
	private String chFbc;  
	private String chPrice; 	
	private String chPriceCur; 
	private String inFbc; 	
	private String inPrice; 	
	private String inPriceCur; 
	private String priceType;	
	/**
	 * taxList is stored and returned as given, not copied, and is null until it is set.
	 */
	private List<InAvTax> taxList;

	public final String getAdFbc() {
		return adFbc;
	}
	public final String getAdPrice() {
		return adPrice;
	}
	public final String getAdPriceCur() {
		return adPriceCur;
	}
	public final String getChClass() {
		return chClass;
	}
	public final String getChEi() {
		return chEi;
	}
	public final String getChFbc() {
		return chFbc;
	}
	public final String getChPrice() {
		return chPrice;
	}
	public final String getChPriceCur() {
		return chPriceCur;
	}
	public final String getInFbc() {
		return inFbc;
	}
	public final String getInPrice() {
		return inPrice;
	}
	public final String getInPriceCur() {
		return inPriceCur;
	}
	public final String getPriceType() {
		return priceType;
	}
	public final List<InAvTax> getTaxList() {
		return taxList;
	}
	public final void setAdFbc(String adFbc) {
		this.adFbc = adFbc;
	}
	public final void setAdPrice(String adPrice) {
		this.adPrice = adPrice;
	}
	public final void setAdPriceCur(String adPriceCur) {
		this.adPriceCur = adPriceCur;
	}
	public final void setChClass(String chClass) {
		this.chClass = chClass;
	}
	public final void setChEi(String chEi) {
		this.chEi = chEi;
	}
	public final void setChFbc(String chFbc) {
		this.chFbc = chFbc;
	}
	public final void setChPrice(String chPrice) {
		this.chPrice = chPrice;
	}
	public final void setChPriceCur(String chPriceCur) {
		this.chPriceCur = chPriceCur;
	}
	public final void setInFbc(String inFbc) {
		this.inFbc = inFbc;
	}
	public final void setInPrice(String inPrice) {
		this.inPrice = inPrice;
	}
	public final void setInPriceCur(String inPriceCur) {
		this.inPriceCur = inPriceCur;
	}
	public final void setPriceType(String priceType) {
		this.priceType = priceType;
	}
	public final void setTaxList(List<InAvTax> taxList) {
		this.taxList = taxList;
	}
}
