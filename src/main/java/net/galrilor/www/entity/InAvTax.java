/*
 * Carries one tax line as three strings: type, code and price. Setters store values as given and
 * getters return them; the price stays text, so callers parse it before adding taxes up.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class InAvTax implements Serializable{
	private String	taxType;
	private String	taxPrice;
	private String	taxCode;

	public final String getTaxCode() {
		return taxCode;
	}

	public final String getTaxPrice() {
		return taxPrice;
	}

	public final String getTaxType() {
		return taxType;
	}

	public final void setTaxCode(final String taxCode) {
		this.taxCode = taxCode;
	}

	public final void setTaxPrice(final String taxPrice) {
		this.taxPrice = taxPrice;
	}

	public final void setTaxType(final String taxType) {
		this.taxType = taxType;
	}
}
