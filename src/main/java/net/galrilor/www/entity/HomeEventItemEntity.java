/*
 * Describes one event item by a large picture, a small picture, a product name, a product id and a
 * publish time, all strings with plain accessors and no logic.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class HomeEventItemEntity implements Serializable {

	private String pictureLarge; //大图
	private String pictureSmall; //小图
	private String proName; //产品名称
	private String productId; //产品ID
	/**
	 * pubTime is text, so sorting items by it compares characters; the order is chronological only
	 * if every value uses the same fixed-width format.
	 */
	private String pubTime; //发布时间
	
	public final String getPictureLarge() {
		return pictureLarge;
	}
	public final String getPictureSmall() {
		return pictureSmall;
	}
	public final String getProName() {
		return proName;
	}
	public final String getProductId() {
		return productId;
	}
	public final String getPubTime() {
		return pubTime;
	}
	public final void setPictureLarge(String pictureLarge) {
		this.pictureLarge = pictureLarge;
	}
	public final void setPictureSmall(String pictureSmall) {
		this.pictureSmall = pictureSmall;
	}
	public final void setProName(String proName) {
		this.proName = proName;
	}
	public final void setProductId(String productId) {
		this.productId = productId;
	}
	public final void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}
}
