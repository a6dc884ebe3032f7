/*
 * Stores four independent lists of OrderCheckInItem, split into go and back, each with a plain and
 * a Has variant. Setters keep the caller's list reference and getters hand back that same list, so
 * an edit through either side is seen by both. Any list never set stays null, and nothing stops
 * one item from sitting in several lists.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class OrderCheckInInfoEntity implements Serializable {
	
	private List<OrderCheckInItem> goCheckIn;
	private List<OrderCheckInItem> backCheckIn;
	private List<OrderCheckInItem> goHasCheckIn;
	private List<OrderCheckInItem> backHasCheckIn;
	
	public final List<OrderCheckInItem> getBackCheckIn() {
		return backCheckIn;
	}
	public final List<OrderCheckInItem> getBackHasCheckIn() {
		return backHasCheckIn;
	}
	public final List<OrderCheckInItem> getGoCheckIn() {
		return goCheckIn;
	}
	public final List<OrderCheckInItem> getGoHasCheckIn() {
		return goHasCheckIn;
	}
	public final void setBackCheckIn(List<OrderCheckInItem> backCheckIn) {
		this.backCheckIn = backCheckIn;
	}
	public final void setBackHasCheckIn(List<OrderCheckInItem> backHasCheckIn) {
		this.backHasCheckIn = backHasCheckIn;
	}
	public final void setGoCheckIn(List<OrderCheckInItem> goCheckIn) {
		this.goCheckIn = goCheckIn;
	}
	public final void setGoHasCheckIn(List<OrderCheckInItem> goHasCheckIn) {
		this.goHasCheckIn = goHasCheckIn;
	}
}
