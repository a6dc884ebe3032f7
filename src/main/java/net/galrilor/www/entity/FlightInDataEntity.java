/*
 * Holds one flight record as a mutable bean. The outer FlightInDataEntity carries flight-level
 * fields, and its flightDataItems list carries FlightDataItem entries that repeat those fields and
 * add their own, such as avCabinInfo, segIndex and shareFltNo. Every accessor only reads or writes
 * its field, with no parsing, validation or defaults, so all fields start null and stay null until
 * a setter runs. Dates, times and flags are all kept as Strings, so their format is whatever the
 * caller supplied. Both classes implement Serializable, so serializing one succeeds only if every
 * non-null referenced object is itself serializable, including the lists and the airport or cabin
 * info.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Declared final, so it cannot be subclassed, and any extra field has to be added here.
 */
public final class FlightInDataEntity implements Serializable {

	private String acType;

	private String arr;

	private ArrAirportInfo arrAirportInfo;

	private String arrDate;

	private String arrTerm;

	private String arrTime;

	private String avKey;

	private String dep;

	private DepAirportInfo depAirportInfo;

	private String depDate;

	private String depTerm;

	private String depTime;

	/**
	 * The setter stores the list reference it is given and the getter returns that same reference.
	 * A caller that adds to or clears the returned list therefore changes this entity's contents
	 * directly. A null list means no items were set, which is different from an empty list.
	 */
	private List<FlightDataItem> flightDataItems;

	private String fltNo;

	private String ifMeal;

	/**
	 * Stored and returned by reference like flightDataItems. Each nested FlightDataItem keeps its
	 * own separate stopList, and nothing here keeps the two in step.
	 */
	private List<InAvStop> stopList;

	private String tpm;

	private String tripType;

	/**
	 * Leaves every field null; the explicit super() call only reaches Object's constructor.
	 */
	public FlightInDataEntity() {
		super();
	}

	public String getAcType() {
		return this.acType;
	}

	public String getArr() {
		return this.arr;
	}

	public ArrAirportInfo getArrAirportInfo() {
		return this.arrAirportInfo;
	}

	public String getArrDate() {
		return this.arrDate;
	}

	public String getArrTerm() {
		return this.arrTerm;
	}

	public String getArrTime() {
		return this.arrTime;
	}

	public String getAvKey() {
		return this.avKey;
	}

	public String getDep() {
		return this.dep;
	}

	public DepAirportInfo getDepAirportInfo() {
		return this.depAirportInfo;
	}

	public String getDepDate() {
		return this.depDate;
	}

	public String getDepTerm() {
		return this.depTerm;
	}

	public String getDepTime() {
		return this.depTime;
	}

	public List<FlightDataItem> getFlightDataItems() {
		return this.flightDataItems;
	}

	public String getFltNo() {
		return this.fltNo;
	}

	public String getIfMeal() {
		return this.ifMeal;
	}

	public List<InAvStop> getStopList() {
		return this.stopList;
	}

	public String getTpm() {
		return this.tpm;
	}

	public String getTripType() {
		return this.tripType;
	}

	public void setAcType(String acType) {
		this.acType = acType;
	}

	public void setArr(String arr) {
		this.arr = arr;
	}

	public void setArrAirportInfo(ArrAirportInfo arrAirportInfo) {
		this.arrAirportInfo = arrAirportInfo;
	}

	public void setArrDate(String arrDate) {
		this.arrDate = arrDate;
	}

	public void setArrTerm(String arrTerm) {
		this.arrTerm = arrTerm;
	}

	public void setArrTime(String arrTime) {
		this.arrTime = arrTime;
	}

	public void setAvKey(String avKey) {
		this.avKey = avKey;
	}

	public void setDep(String dep) {
		this.dep = dep;
	}

	public void setDepAirportInfo(DepAirportInfo depAirportInfo) {
		this.depAirportInfo = depAirportInfo;
	}

	public void setDepDate(String depDate) {
		this.depDate = depDate;
	}

	public void setDepTerm(String depTerm) {
		this.depTerm = depTerm;
	}

	public void setDepTime(String depTime) {
		this.depTime = depTime;
	}

	public void setFlightDataItems(List<FlightDataItem> flightDataItems) {
		this.flightDataItems = flightDataItems;
	}

	public void setFltNo(String fltNo) {
		this.fltNo = fltNo;
	}

	public void setIfMeal(String ifMeal) {
		this.ifMeal = ifMeal;
	}

	public void setStopList(List<InAvStop> stopList) {
		this.stopList = stopList;
	}

	public void setTpm(String tpm) {
		this.tpm = tpm;
	}

	public void setTripType(String tripType) {
		this.tripType = tripType;
	}

	/**
	 * Static nested, so an instance holds no reference to an outer FlightInDataEntity and can be
	 * built on its own. It is tied to an outer entity only by being placed in that entity's
	 * flightDataItems list. Its fields repeat the outer names but are separate storage, so setting
	 * fltNo on the outer object changes no item's fltNo.
	 */
	public static final class FlightDataItem implements Serializable {

		private String acType;

		private String arr;

		private ArrAirportInfo arrAirportInfo;

		private String arrDate;

		private String arrTerm;

		private String arrTime;

		private String arrad;

		private InAvCabinInfo avCabinInfo;

		private String avKey;

		private String dep;

		private DepAirportInfo depAirportInfo;

		private String depDate;

		private String depTerm;

		private String depTime;

		private String fltNo;

		private String ifMeal;

		/**
		 * Read with isShare() and written with setShare(). Despite the prefix it is a String, not
		 * a boolean, so code that tests it must compare text.
		 */
		private String isShare;

		private String segIndex;

		private String shareFltNo;

		/**
		 * Kept alongside stopList with no link between them; setting one never updates the other.
		 */
		private String stop;

		private List<InAvStop> stopList;

		private String tpm;

		private String tripType;

		public FlightDataItem() {
			super();
		}

		public String getAcType() {
			return this.acType;
		}

		public String getArr() {
			return this.arr;
		}

		public ArrAirportInfo getArrAirportInfo() {
			return this.arrAirportInfo;
		}

		public String getArrDate() {
			return this.arrDate;
		}

		public String getArrTerm() {
			return this.arrTerm;
		}

		public String getArrTime() {
			return this.arrTime;
		}

		public String getArrad() {
			return this.arrad;
		}

		public InAvCabinInfo getAvCabinInfo() {
			return this.avCabinInfo;
		}

		public String getAvKey() {
			return this.avKey;
		}

		public String getDep() {
			return this.dep;
		}

		public DepAirportInfo getDepAirportInfo() {
			return this.depAirportInfo;
		}

		public String getDepDate() {
			return this.depDate;
		}

		public String getDepTerm() {
			return this.depTerm;
		}

		public String getDepTime() {
			return this.depTime;
		}

		public String getFltNo() {
			return this.fltNo;
		}

		public String getIfMeal() {
			return this.ifMeal;
		}

		public String getSegIndex() {
			return this.segIndex;
		}

		public String getShareFltNo() {
			return this.shareFltNo;
		}

		public String getStop() {
			return this.stop;
		}

		public List<InAvStop> getStopList() {
			return this.stopList;
		}

		public String getTpm() {
			return this.tpm;
		}

		public String getTripType() {
			return this.tripType;
		}

		public String isShare() {
			return this.isShare;
		}

		public void setAcType(String acType) {
			this.acType = acType;
		}

		public void setArr(String arr) {
			this.arr = arr;
		}

		public void setArrAirportInfo(ArrAirportInfo arrAirportInfo) {
			this.arrAirportInfo = arrAirportInfo;
		}

		public void setArrDate(String arrDate) {
			this.arrDate = arrDate;
		}

		public void setArrTerm(String arrTerm) {
			this.arrTerm = arrTerm;
		}

		public void setArrTime(String arrTime) {
			this.arrTime = arrTime;
		}

		public void setArrad(String arrad) {
			this.arrad = arrad;
		}

		public void setAvCabinInfo(InAvCabinInfo avCabinInfo) {
			this.avCabinInfo = avCabinInfo;
		}

		public void setAvKey(String avKey) {
			this.avKey = avKey;
		}

		public void setDep(String dep) {
			this.dep = dep;
		}

		public void setDepAirportInfo(DepAirportInfo depAirportInfo) {
			this.depAirportInfo = depAirportInfo;
		}

		public void setDepDate(String depDate) {
			this.depDate = depDate;
		}

		public void setDepTerm(String depTerm) {
			this.depTerm = depTerm;
		}

		public void setDepTime(String depTime) {
			this.depTime = depTime;
		}

		public void setFltNo(String fltNo) {
			this.fltNo = fltNo;
		}

		public void setIfMeal(String ifMeal) {
			this.ifMeal = ifMeal;
		}

		public void setSegIndex(String segIndex) {
			this.segIndex = segIndex;
		}

		public void setShare(String isShare) {
			this.isShare = isShare;
		}

		public void setShareFltNo(String shareFltNo) {
			this.shareFltNo = shareFltNo;
		}

		public void setStop(String stop) {
			this.stop = stop;
		}

		public void setStopList(List<InAvStop> stopList) {
			this.stopList = stopList;
		}

		public void setTpm(String tpm) {
			this.tpm = tpm;
		}

		public void setTripType(String tripType) {
			this.tripType = tripType;
		}
	}

}
