/*
 * Holds a mileage account summary as fourteen string fields, from balanceMiles and redeemMiles to
 * flight, partner, club, promotion and extra miles. Each value is set and read unchanged. Nothing
 * here adds the figures up, parses them, or checks that balanceMiles agrees with the others. Every
 * field is null until its setter runs, so a caller summing these must handle null as well as
 * non-numeric text.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class MileageDetailEntity implements Serializable{
	private String	redeemMiles;
	private String	flightMiles;
	private String	clubMiles;
	private String	promotionMiles;
	/**
	 * last12MonthSegments and last12MonthClubMiles are stored as text like the rest; any
	 * twelve-month window behind them is worked out by whatever fills the entity, not here.
	 */
	private String	last12MonthSegments;
	private String	extraMiles;
	private String	expiredMiles;
	/**
	 * Nothing subtracts lockedMiles or expiredMiles from balanceMiles; each figure is reported
	 * exactly as received.
	 */
	private String	lockedMiles;
	private String	partnerMiles;
	private String	balanceMiles;
	private String	last12MonthClubMiles;
	/**
	 * The three nearingExpiredMiles fields are independent strings. The code gives the suffixes 2
	 * and 3 no order or period, and none of the three is derived from another.
	 */
	private String	nearingExpiredMiles3;
	private String	nearingExpiredMiles2;
	private String	nearingExpiredMiles;

	public final String getBalanceMiles() {
		return balanceMiles;
	}

	public final String getClubMiles() {
		return clubMiles;
	}

	public final String getExpiredMiles() {
		return expiredMiles;
	}

	public final String getExtraMiles() {
		return extraMiles;
	}

	public final String getFlightMiles() {
		return flightMiles;
	}

	public final String getLast12MonthClubMiles() {
		return last12MonthClubMiles;
	}

	public final String getLast12MonthSegments() {
		return last12MonthSegments;
	}

	public final String getLockedMiles() {
		return lockedMiles;
	}

	public final String getNearingExpiredMiles() {
		return nearingExpiredMiles;
	}

	public final String getNearingExpiredMiles2() {
		return nearingExpiredMiles2;
	}

	public final String getNearingExpiredMiles3() {
		return nearingExpiredMiles3;
	}

	public final String getPartnerMiles() {
		return partnerMiles;
	}

	public final String getPromotionMiles() {
		return promotionMiles;
	}

	public final String getRedeemMiles() {
		return redeemMiles;
	}

	public final void setBalanceMiles(final String balanceMiles) {
		this.balanceMiles = balanceMiles;
	}

	public final void setClubMiles(final String clubMiles) {
		this.clubMiles = clubMiles;
	}

	public final void setExpiredMiles(final String expiredMiles) {
		this.expiredMiles = expiredMiles;
	}

	public final void setExtraMiles(final String extraMiles) {
		this.extraMiles = extraMiles;
	}

	public final void setFlightMiles(final String flightMiles) {
		this.flightMiles = flightMiles;
	}

	public final void setLast12MonthClubMiles(final String last12MonthClubMiles) {
		this.last12MonthClubMiles = last12MonthClubMiles;
	}

	public final void setLast12MonthSegments(final String last12MonthSegments) {
		this.last12MonthSegments = last12MonthSegments;
	}

	public final void setLockedMiles(final String lockedMiles) {
		this.lockedMiles = lockedMiles;
	}

	public final void setNearingExpiredMiles(final String nearingExpiredMiles) {
		this.nearingExpiredMiles = nearingExpiredMiles;
	}

	public final void setNearingExpiredMiles2(final String nearingExpiredMiles2) {
		this.nearingExpiredMiles2 = nearingExpiredMiles2;
	}

	public final void setNearingExpiredMiles3(final String nearingExpiredMiles3) {
		this.nearingExpiredMiles3 = nearingExpiredMiles3;
	}

	public final void setPartnerMiles(final String partnerMiles) {
		this.partnerMiles = partnerMiles;
	}

	public final void setPromotionMiles(final String promotionMiles) {
		this.promotionMiles = promotionMiles;
	}

	public final void setRedeemMiles(final String redeemMiles) {
		this.redeemMiles = redeemMiles;
	}

}
