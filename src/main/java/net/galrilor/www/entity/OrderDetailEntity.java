/*
 * Models one order as a tree of plain beans: the top level carries order-wide strings and totals,
 * fltList holds FlightItem entries that each carry their own psgList of PassengerItem plus
 * OrgCityInfo and DstCityInfo, and hodoInfo and insurances hang off the order. Every value is held
 * as given, mostly as String, and no method derives, validates or cross-checks anything, so
 * totals, ids and codes that appear at two levels agree only if whoever fills the object sets
 * both. All nested types are static and Serializable, so the whole tree can be serialized when the
 * List implementations placed in it are serializable.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or on the nested classes, so Java computes one from each
 * class's shape; adding or removing a member changes it, and bytes serialized before the change
 * then fail to deserialize with InvalidClassException.
 */
public final class OrderDetailEntity implements Serializable{

	private String orderNo;
	/**
	 * Set independently of hodoInfo's own hodoId; nothing here copies one into the other, so code
	 * reading either must not assume they match.
	 */
	private String hodoId;
	/**
	 * Held as text, like fltDate, payTime and orderTime; no format is parsed or checked here, so
	 * comparing two of these as dates needs parsing first, and plain String comparison orders them
	 * correctly only if every value uses the same fixed-width layout.
	 */
	private String backDate;
	/**
	 * tkttotalMoney, totalTax and totalMoney are stored strings, not sums: changing a passenger's
	 * price or tax under fltList leaves these three untouched, and any arithmetic on them needs
	 * parsing first.
	 */
	private String tkttotalMoney;
	private String contactPhone;
	/**
	 * Codes such as tripType, orderStatus and orderType are strings, so tests must use equals
	 * rather than ==, which compares references and can fail for equal text.
	 */
	private String tripType;
	private String orderChannel;
	private String memberId;
	private String orderStatus;
	private String contactName;
	private String fltDate;
	private String dst;
	/**
	 * Null until setHodoInfo is called, so callers reading its fields need a null check first.
	 */
	private HodoInfo hodoInfo;
	private String org;
	private String orderName;
	private String payTime;
	private String orderTime;
	private String userTel;
	private String totalTax;
	private String payType;
	private String totalMoney;
	private String orderType;
	/**
	 * The order of flight entries is whatever the list holds; each FlightItem also carries its own
	 * segIndex string, and nothing keeps list position and segIndex aligned.
	 */
	private List<FlightItem> fltList;
	/**
	 * Read through isMessage() and written through setMessage(String); despite the is prefix the
	 * value is a String, so it must be compared as text rather than used as a boolean.
	 */
	private String isMessage;	
	
	public final String getBackDate() {
		return backDate;
	}
	
	public final String getContactName() {
		return contactName;
	}
	
	public final String getContactPhone() {
		return contactPhone;
	}
	
	public final String getDst() {
		return dst;
	}
	
	public final String getFltDate() {
		return fltDate;
	}
	
	public final List<FlightItem> getFltList() {
		return fltList;
	}
	public final String getHodoId() {
		return hodoId;
	}
	
	public final HodoInfo getHodoInfo() {
		return hodoInfo;
	}
	
	public final String getMemberId() {
		return memberId;
	}
	
	public final String getOrderChannel() {
		return orderChannel;
	}
	
	public final String getOrderName() {
		return orderName;
	}
	
	public final String getOrderNo() {
		return orderNo;
	}
	
	public final String getOrderStatus() {
		return orderStatus;
	}
	
	public final String getOrderTime() {
		return orderTime;
	}
	
	public final String getOrderType() {
		return orderType;
	}
	
	public final String getOrg() {
		return org;
	}
	
	public final String getPayTime() {
		return payTime;
	}
	
	public final String getPayType() {
		return payType;
	}
	
	public final String getTkttotalMoney() {
		return tkttotalMoney;
	}
	public final String getTotalMoney() {
		return totalMoney;
	}
	public final String getTotalTax() {
		return totalTax;
	}
	
	public final String getTripType() {
		return tripType;
	}
	public final String getUserTel() {
		return userTel;
	}
	
	public final String isMessage() {
		return isMessage;
	}

	/**
	 * Insurances bought with the order, and the warning that keeps online check-in from being
	 * offered (empty when check-in is possible).
	 */
	private List<InsuranceInfo> insurances;
	/**
	 * Neither insurances nor checkWarning has a setter, so within this class they are filled only
	 * by something that writes private fields directly, such as Java deserialization; otherwise
	 * both stay null.
	 */
	private String checkWarning;

	public final List<InsuranceInfo> getInsurances() {
		return insurances;
	}

	public final String getCheckWarning() {
		return checkWarning;
	}

	/**
	 * One insurance of the order: unit price (money), copies per passenger (copy), number of
	 * insured passengers (buyerCount) and the insurance type code.
	 */
	public static final class InsuranceInfo implements Serializable {
		/**
		 * InsuranceInfo has getters only and no constructor taking values, so its fields too are
		 * filled only by direct field writes. money, copy and buyerCount arrive as strings and
		 * nothing here multiplies them, so any total built from them is the caller's job after
		 * parsing.
		 */
		private String name;
		private String money;
		private String copy;
		private String buyerCount;
		private String type;

		public final String getName() {
			return name;
		}

		public final String getMoney() {
			return money;
		}

		public final String getCopy() {
			return copy;
		}

		public final String getBuyerCount() {
			return buyerCount;
		}

		public final String getType() {
			return type;
		}
	}
	/**
	 * Setters of the top-level fields store the argument as is, with no trimming or null check, so
	 * passing null clears a field.
	 */
	public final void setBackDate(String backDate) {
		this.backDate = backDate;
	}
	public final void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public final void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}
	public final void setDst(String dst) {
		this.dst = dst;
	}
	public final void setFltDate(String fltDate) {
		this.fltDate = fltDate;
	}
	/**
	 * Stores the caller's list itself, not a copy, so later adds or removes on that list change
	 * this order's flights too.
	 */
	public final void setFltList(List<FlightItem> fltList) {
		this.fltList = fltList;
	}
	public final void setHodoId(String hodoId) {
		this.hodoId = hodoId;
	}
	public final void setHodoInfo(HodoInfo hodoInfo) {
		this.hodoInfo = hodoInfo;
	}
	public final void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public final void setMessage(String isMessage) {
		this.isMessage = isMessage;
	}
	public final void setOrderChannel(String orderChannel) {
		this.orderChannel = orderChannel;
	}
	public final void setOrderName(String orderName) {
		this.orderName = orderName;
	}
	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public final void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public final void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public final void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public final void setOrg(String org) {
		this.org = org;
	}
	public final void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public final void setPayType(String payType) {
		this.payType = payType;
	}
	public final void setTkttotalMoney(String tkttotalMoney) {
		this.tkttotalMoney = tkttotalMoney;
	}
	public final void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	public final void setTotalTax(String totalTax) {
		this.totalTax = totalTax;
	}
	public final void setTripType(String tripType) {
		this.tripType = tripType;
	}
	public final void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	/**
	 * 航段信息
	 */
	public static final class FlightItem implements Serializable{
		/**
		 * segIndex is text, so sorting FlightItems by it with String comparison puts "10" before
		 * "2"; parse it to an int first when order matters.
		 */
		private String segIndex;
		private String fltNo;
		/**
		 * Departure and arrival times sit beside duration as separate unparsed strings; nothing
		 * derives duration from the times, so the three agree only if set consistently.
		 */
		private String arrDateTime;
		private String depDateTime;
		private String arrTerm;
		private String depTerm;
		private String ifMeal;
		private String acType;
		/**
		 * dstCityInfo and the plain dstCity string are set separately, as are orgCityInfo and
		 * orgCity; neither setter updates its partner.
		 */
		private DstCityInfo dstCityInfo;
		private String arrad;
		private String dstCity;
		private String duration;
		private String tpm;
		private String avKey;
		/**
		 * Each flight entry has its own passenger list, so per-passenger values such as tktNo,
		 * cabin or price belong to the entry whose psgList holds them; if the same PassengerItem
		 * object is put in two lists, an edit through one shows in both.
		 */
		private List<PassengerItem> psgList;
		private String orgCity;
		private String segType;
		private String stop;
		private OrgCityInfo orgCityInfo;
		
		public final String getAcType() {
			return acType;
		}
		public final String getArrDateTime() {
			return arrDateTime;
		}
		public final String getArrTerm() {
			return arrTerm;
		}
		public final String getArrad() {
			return arrad;
		}
		public final String getAvKey() {
			return avKey;
		}
		public final String getDepDateTime() {
			return depDateTime;
		}
		public final String getDepTerm() {
			return depTerm;
		}
		public final String getDstCity() {
			return dstCity;
		}
		public final DstCityInfo getDstCityInfo() {
			return dstCityInfo;
		}
		public final String getDuration() {
			return duration;
		}
		public final String getFltNo() {
			return fltNo;
		}
		public final String getIfMeal() {
			return ifMeal;
		}
		public final String getOrgCity() {
			return orgCity;
		}
		public final OrgCityInfo getOrgCityInfo() {
			return orgCityInfo;
		}
		public final List<PassengerItem> getPsgList() {
			return psgList;
		}
		public final String getSegIndex() {
			return segIndex;
		}
		public final String getSegType() {
			return segType;
		}
		public final String getStop() {
			return stop;
		}
		public final String getTpm() {
			return tpm;
		}
		public final void setAcType(String acType) {
			this.acType = acType;
		}
		public final void setArrDateTime(String arrDateTime) {
			this.arrDateTime = arrDateTime;
		}
		public final void setArrTerm(String arrTerm) {
			this.arrTerm = arrTerm;
		}
		public final void setArrad(String arrad) {
			this.arrad = arrad;
		}
		public final void setAvKey(String avKey) {
			this.avKey = avKey;
		}
		public final void setDepDateTime(String depDateTime) {
			this.depDateTime = depDateTime;
		}
		public final void setDepTerm(String depTerm) {
			this.depTerm = depTerm;
		}
		public final void setDstCity(String dstCity) {
			this.dstCity = dstCity;
		}
		public final void setDstCityInfo(DstCityInfo dstCityInfo) {
			this.dstCityInfo = dstCityInfo;
		}
		public final void setDuration(String duration) {
			this.duration = duration;
		}
		public final void setFltNo(String fltNo) {
			this.fltNo = fltNo;
		}
		public final void setIfMeal(String ifMeal) {
			this.ifMeal = ifMeal;
		}
		public final void setOrgCity(String orgCity) {
			this.orgCity = orgCity;
		}
		public final void setOrgCityInfo(OrgCityInfo orgCityInfo) {
			this.orgCityInfo = orgCityInfo;
		}
		public final void setPsgList(List<PassengerItem> psgList) {
			this.psgList = psgList;
		}
		public final void setSegIndex(String segIndex) {
			this.segIndex = segIndex;
		}
		public final void setSegType(String segType) {
			this.segType = segType;
		}
		public final void setStop(String stop) {
			this.stop = stop;
		}
		public final void setTpm(String tpm) {
			this.tpm = tpm;
		}
	}
	
	/**
	 * Has the same fields as OrderHodo plus hodoId, but it is a separate type, so values move
	 * between the two only by copying each field, and the id must be carried separately.
	 */
	public static final class HodoInfo implements Serializable{
		
		private String hodoType;
		private String recPostCode;
		private String recPhone;
		private String recName;
		private String postType;
		private String recAddress;
		private String hodoId;
	
		public final String getHodoType() {
			return hodoType;
		}
	
		public final String getRecPostCode() {
			return recPostCode;
		}
	
		public final String getRecPhone() {
			return recPhone;
		}
	
		public final String getRecName() {
			return recName;
		}
	
		public final String getPostType() {
			return postType;
		}
	
		public final String getRecAddress() {
			return recAddress;
		}
	
		public final String getHodoId() {
			return hodoId;
		}
		
		public final void setHodoType(String hodoType) {
			this.hodoType = hodoType;
		}
	
		public final void setRecPostCode(String recPostCode) {
			this.recPostCode = recPostCode;
		}
	
		public final void setRecPhone(String recPhone) {
			this.recPhone = recPhone;
		}
	
		public final void setRecName(String recName) {
			this.recName = recName;
		}
	
		public final void setPostType(String postType) {
			this.postType = postType;
		}
	
		public final void setRecAddress(String recAddress) {
			this.recAddress = recAddress;
		}
	
		public final void setHodoId(String hodoId) {
			this.hodoId = hodoId;
		}
	}
	 /*到达城市信息*/
	 public static final class DstCityInfo implements Serializable{
		 /**
		  * These fields match OrgCityInfo one for one, yet the two are distinct types: an
		  * OrgCityInfo can't be assigned where a DstCityInfo is expected, and a field added to one
		  * is absent from the other.
		  */
		 private String cityCode;
		 private String cityName;
		 /**
		  * Stored as text, so String ordering ranks "10" ahead of "9"; parse it before sorting
		  * cities by it.
		  */
		 private String cityRankings;
		 private String airportLongName;
		 private String airportName;
		 private String airportShortName;
		 private String airportCode;
		 /**
		  * isArr, isForeign and isHot are strings read through is-named getters and written
		  * through setArr, setForeign and setHot; test them by comparing text, since they carry no
		  * boolean type.
		  */
		 private String isArr;
		 private String isForeign;
		 private String pinYin;
		 private String isHot;
		
		public final String getAirportCode() {
			return airportCode;
		}
		public final String getAirportLongName() {
			return airportLongName;
		}
		public final String getAirportName() {
			return airportName;
		}
		public final String getAirportShortName() {
			return airportShortName;
		}
		public final String getCityCode() {
			return cityCode;
		}
		public final String getCityName() {
			return cityName;
		}
		public final String getCityRankings() {
			return cityRankings;
		}
		public final String getPinYin() {
			return pinYin;
		}
		public final String isArr() {
			return isArr;
		}
		public final String isForeign() {
			return isForeign;
		}
		public final String isHot() {
			return isHot;
		}
		public final void setAirportCode(String airportCode) {
			this.airportCode = airportCode;
		}
		public final void setAirportLongName(String airportLongName) {
			this.airportLongName = airportLongName;
		}
		public final void setAirportName(String airportName) {
			this.airportName = airportName;
		}
		public final void setAirportShortName(String airportShortName) {
			this.airportShortName = airportShortName;
		}
		public final void setArr(String isArr) {
			this.isArr = isArr;
		}
		public final void setCityCode(String cityCode) {
			this.cityCode = cityCode;
		}
		public final void setCityName(String cityName) {
			this.cityName = cityName;
		}
		public final void setCityRankings(String cityRankings) {
			this.cityRankings = cityRankings;
		}
		public final void setForeign(String isForeign) {
			this.isForeign = isForeign;
		}
		public final void setHot(String isHot) {
			this.isHot = isHot;
		}
		public final void setPinYin(String pinYin) {
			this.pinYin = pinYin;
		}
		
	 }
	 /*出发城市信息*/
	 public static final class OrgCityInfo implements Serializable{
		 /**
		  * Mirrors DstCityInfo field for field, so the same text-ordering rule for cityRankings
		  * and the text comparison of the is-named flags apply here.
		  */
		 private String cityCode;
		 private String cityName;
		 private String cityRankings;
		 private String airportLongName;
		 private String airportName;
		 private String airportShortName;
		 private String airportCode;
		 private String isArr;
		 private String isForeign;
		 private String pinYin;
		 private String isHot;
		
		public final String getAirportCode() {
			return airportCode;
		}
		public final String getAirportLongName() {
			return airportLongName;
		}
		public final String getAirportName() {
			return airportName;
		}
		public final String getAirportShortName() {
			return airportShortName;
		}
		public final String getCityCode() {
			return cityCode;
		}
		public final String getCityName() {
			return cityName;
		}
		public final String getCityRankings() {
			return cityRankings;
		}
		public final String getPinYin() {
			return pinYin;
		}
		public final String isArr() {
			return isArr;
		}
		public final String isForeign() {
			return isForeign;
		}
		public final String isHot() {
			return isHot;
		}
		public final void setAirportCode(String airportCode) {
			this.airportCode = airportCode;
		}
		public final void setAirportLongName(String airportLongName) {
			this.airportLongName = airportLongName;
		}
		public final void setAirportName(String airportName) {
			this.airportName = airportName;
		}
		public final void setAirportShortName(String airportShortName) {
			this.airportShortName = airportShortName;
		}
		public final void setArr(String isArr) {
			this.isArr = isArr;
		}
		public final void setCityCode(String cityCode) {
			this.cityCode = cityCode;
		}
		public final void setCityName(String cityName) {
			this.cityName = cityName;
		}
		public final void setCityRankings(String cityRankings) {
			this.cityRankings = cityRankings;
		}
		public final void setForeign(String isForeign) {
			this.isForeign = isForeign;
		}
		public final void setHot(String isHot) {
			this.isHot = isHot;
		}
		public final void setPinYin(String pinYin) {
			this.pinYin = pinYin;
		}
		 
	 }
	
	 
	/**
	 * 乘机人信息
	 */
	public static final class PassengerItem implements Serializable{

		/**
		 * Fields are declared in two groups, the second after the first block of methods, but all
		 * are ordinary instance fields with the same get/set pattern; isFfp is a String read via
		 * isFfp() and written via setFfp.
		 */
		private String psgType;
		private String docType;
		private String docNo;
		private String birthday;
		/**
		 * baseCabinPrice, tktPrice, price, cpPrice and tax are independent strings; nothing
		 * computes one from another or adds them into the order-level totals.
		 */
		private String baseCabinPrice;
		private String baseCabinCode;
		private String cabin;
		private String isFfp;
		private String psgName;
		private String gmjcType;
		private String priceType;
		private String tktPrice;
		public final String getBaseCabinCode() {
			return baseCabinCode;
		}
		public final String getBaseCabinPrice() {
			return baseCabinPrice;
		}
		public final String getBirthday() {
			return birthday;
		}
		public final String getCabin() {
			return cabin;
		}
		public final String getDocNo() {
			return docNo;
		}
		public final String getDocType() {
			return docType;
		}
		public final String getGmjcType() {
			return gmjcType;
		}
		public final String getPriceType() {
			return priceType;
		}
		public final String getTktPrice() {
			return tktPrice;
		}
		public final String isFfp() {
			return isFfp;
		}
		public final String getPsgName() {
			return psgName;
		}
		public final String getPsgType() {
			return psgType;
		}
		public final void setBaseCabinCode(String baseCabinCode) {
			this.baseCabinCode = baseCabinCode;
		}
		public final void setBaseCabinPrice(String baseCabinPrice) {
			this.baseCabinPrice = baseCabinPrice;
		}
		public final void setBirthday(String birthday) {
			this.birthday = birthday;
		}
		public final void setCabin(String cabin) {
			this.cabin = cabin;
		}
		public final void setDocNo(String docNo) {
			this.docNo = docNo;
		}
		public final void setDocType(String docType) {
			this.docType = docType;
		}
		public final void setGmjcType(String gmjcType) {
			this.gmjcType = gmjcType;
		}
		public final void setPriceType(String priceType) {
			this.priceType = priceType;
		}
		public final void setTktPrice(String tktPrice) {
			this.tktPrice = tktPrice;
		}
		public final void setFfp(String isFfp) {
			this.isFfp = isFfp;
		}
		public final void setPsgName(String psgName) {
			this.psgName = psgName;
		}
		public final void setPsgType(String psgType) {
			this.psgType = psgType;
		}
		/**
		 * Separate from the order-level memberId; nothing copies one into the other.
		 */
		private String memberId;
		private String fbc;
		private String segStatus;
		private String price;
		private String status;
		private String tktNo;
		private String ffpTel;
		private String couponNo;
		private String ei;
		private String cpPrice;
		private String gmjcNo;
		private String tax;
		private String gender;
		public final String getCouponNo() {
			return couponNo;
		}
		public final String getCpPrice() {
			return cpPrice;
		}
		public final String getEi() {
			return ei;
		}
		public final String getFbc() {
			return fbc;
		}
		public final String getFfpTel() {
			return ffpTel;
		}
		public final String getGender() {
			return gender;
		}
		public final String getGmjcNo() {
			return gmjcNo;
		}
		public final String getMemberId() {
			return memberId;
		}
		public final String getPrice() {
			return price;
		}
		public final String getSegStatus() {
			return segStatus;
		}
		public final String getStatus() {
			return status;
		}
		public final String getTax() {
			return tax;
		}
		public final String getTktNo() {
			return tktNo;
		}
		public final void setCouponNo(String couponNo) {
			this.couponNo = couponNo;
		}
		public final void setCpPrice(String cpPrice) {
			this.cpPrice = cpPrice;
		}
		public final void setEi(String ei) {
			this.ei = ei;
		}
		public final void setFbc(String fbc) {
			this.fbc = fbc;
		}
		public final void setFfpTel(String ffpTel) {
			this.ffpTel = ffpTel;
		}
		public final void setGender(String gender) {
			this.gender = gender;
		}
		public final void setGmjcNo(String gmjcNo) {
			this.gmjcNo = gmjcNo;
		}
		public final void setMemberId(String memberId) {
			this.memberId = memberId;
		}
		public final void setPrice(String price) {
			this.price = price;
		}
		public final void setSegStatus(String segStatus) {
			this.segStatus = segStatus;
		}
		public final void setStatus(String status) {
			this.status = status;
		}
		public final void setTax(String tax) {
			this.tax = tax;
		}
		public final void setTktNo(String tktNo) {
			this.tktNo = tktNo;
		}
		
		
	}
}
