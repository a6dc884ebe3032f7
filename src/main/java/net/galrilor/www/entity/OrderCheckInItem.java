/*
 * Bundles the tktno and psgname strings with a dtList of DetrTour. Each setter stores the given
 * reference unchanged and each getter returns it. Values are null until set, and no content is
 * checked.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class OrderCheckInItem implements Serializable {
	
	private String tktno;
	private String psgname;
	private List<DetrTour> dtList;
	
	public final List<DetrTour> getDtList() {
		return dtList;
	}
	public final String getPsgname() {
		return psgname;
	}
	public final String getTktno() {
		return tktno;
	}
	public final void setDtList(List<DetrTour> dtList) {
		this.dtList = dtList;
	}
	public final void setPsgname(String psgname) {
		this.psgname = psgname;
	}
	public final void setTktno(String tktno) {
		this.tktno = tktno;
	}
}
