/*
 * Holds one tips string with a plain getter and setter and no other logic.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class GMJCTipsEntity implements Serializable {

	private String tips;

	public final String getTips() {
		return tips;
	}

	public final void setTips(String tips) {
		this.tips = tips;
	}
}
