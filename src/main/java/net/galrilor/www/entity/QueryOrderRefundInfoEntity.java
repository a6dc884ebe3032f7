/*
 * Holds the reply to an order refund-and-change query as a tree of value holders: the top level
 * carries member id, order name and order number plus a list of passengers. Each passenger carries
 * its own list of flight segments, and each segment points to one fee record and to arrival and
 * departure airport info objects. No method computes or checks anything; each getter returns the
 * stored reference and each setter overwrites it. An instance therefore starts with every field
 * null and holds only what is written into it.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 查询订单退改签信息 返回数据实体
 */
public final class QueryOrderRefundInfoEntity implements Serializable {

    private String memberId; // 会员id
    private String orderName; // 订单名称
    private String orderNo; // 订单号
    /**
     * Stored and returned as the same List reference, not a copy, so changes a caller makes
     * through getRefundPsgList are seen by every other holder of this entity; null until
     * setRefundPsgList runs.
     */
    private List<RefundPsgItem> refundPsgList; // 退改签乘机人列表

    public final String getMemberId() {
        return memberId;
    }

    public final String getOrderName() {
        return orderName;
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final List<RefundPsgItem> getRefundPsgList() {
        return refundPsgList;
    }

    public final void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public final void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Takes the list as given. For Java serialization of the entity to succeed, the concrete list
     * passed here must itself be serializable; RefundPsgItem already declares Serializable.
     */
    public final void setRefundPsgList(List<RefundPsgItem> refundPsgList) {
        this.refundPsgList = refundPsgList;
    }

    /**
     * One passenger in the refund reply. As a static nested class it holds no link to an enclosing
     * QueryOrderRefundInfoEntity, so it can be built, passed around and serialized on its own.
     * Identity fields such as document type and number, birthday and gender stay as the raw
     * strings received, with no parsing or format check.
     */
    public static final class RefundPsgItem implements Serializable {
        private String birthday; // 生日
        private String docNo; // 证件号码
        private String docType; // 证件类型
        /**
         * Read through isFfp() and written through setFfp(). It is a String rather than a boolean,
         * so callers compare its text instead of testing it as a flag, and null means it was never
         * set.
         */
        private String isFfp; // 是否会员
        private String ffpTel; // 会员手机
        private String gender; // 性别
        private String psgName; // 乘机人全名
        private String psgType; // 旅客类型
        /**
         * Segments hang under each passenger rather than under the order, so a passenger's flights
         * are read from here and not from the top-level entity.
         */
        private List<RefundFlightItem> refundFltList; // 退改签航班列表
        private String tktNo; // 票号

        public final String getBirthday() {
            return birthday;
        }

        public final String getDocNo() {
            return docNo;
        }

        public final String getDocType() {
            return docType;
        }

        public final String getFfpTel() {
            return ffpTel;
        }

        public final String getGender() {
            return gender;
        }

        public final String getPsgName() {
            return psgName;
        }

        public final String getPsgType() {
            return psgType;
        }

        public final List<RefundFlightItem> getRefundFltList() {
            return refundFltList;
        }

        public final String getTktNo() {
            return tktNo;
        }

        /**
         * Returns the stored String as is, which may be null or any text; despite the "is" prefix
         * this is not a boolean getter.
         */
        public final String isFfp() {
            return isFfp;
        }

        public final void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public final void setDocNo(String docNo) {
            this.docNo = docNo;
        }

        public final void setDocType(String docType) {
            this.docType = docType;
        }

        public final void setFfp(String ffp) {
            isFfp = ffp;
        }

        public final void setFfpTel(String ffpTel) {
            this.ffpTel = ffpTel;
        }

        public final void setGender(String gender) {
            this.gender = gender;
        }

        public final void setPsgName(String psgName) {
            this.psgName = psgName;
        }

        public final void setPsgType(String psgType) {
            this.psgType = psgType;
        }

        public final void setRefundFltList(List<RefundFlightItem> refundFltList) {
            this.refundFltList = refundFltList;
        }

        public final void setTktNo(String tktNo) {
            this.tktNo = tktNo;
        }

    }

    /**
     * One flight segment for a passenger. Codes, dates, prices and tax all stay Strings, so any
     * arithmetic, for example adding tax to tktPrice, needs the caller to parse them first and
     * handle null or non-numeric text. Airport info and fees are held as separate objects, each of
     * which may be null whatever the matching code fields hold.
     */
    public static final class RefundFlightItem implements Serializable {
        private String arrAirportCode; // 到达机场三字码
        /**
         * Set independently of arrAirportCode; nothing here keeps the code and the info object in
         * agreement.
         */
        private ArrAirportInfo arrAirportInfo; // 到达机场信息集合
        private String arrDateTime; // 到达日期
        private String baseCabinCode; // 基础舱等
        private String baseCabinPrice; // 基础舱位价格
        private String cabinCode; // 退改签舱等编码
        private String depAirportCode; // 出发机场三字码
        private DepAirportInfo depAirportInfo; // 出发机场信息集合
        private String depDateTime; // 出发日期
        private String fbc; // FBC
        private String fltNo; // 航班号
        private String priceType; // 价格类型
        /**
         * One RefundFeeInfo per segment, so fee figures are looked up segment by segment through
         * getRefundFeeInfo rather than once per order.
         */
        private RefundFeeInfo refundFeeInfo; // 退改签费用信息集合
        /**
         * A position kept as text. Sorting segments by it needs numeric parsing, because plain
         * string order puts "10" before "2".
         */
        private String segIndex; // 航段次序
        private String segStatus; // 航段状态
        private String segType; // 航段类型
        private String status; // 机票状态
        private String tax; // 税费
        private String tktPrice; // 机票价

        public final String getArrAirportCode() {
            return arrAirportCode;
        }

        public final ArrAirportInfo getArrAirportInfo() {
            return arrAirportInfo;
        }

        public final String getArrDateTime() {
            return arrDateTime;
        }

        public final String getBaseCabinCode() {
            return baseCabinCode;
        }

        public final String getBaseCabinPrice() {
            return baseCabinPrice;
        }

        public final String getCabinCode() {
            return cabinCode;
        }

        public final String getDepAirportCode() {
            return depAirportCode;
        }

        public final DepAirportInfo getDepAirportInfo() {
            return depAirportInfo;
        }

        public final String getDepDateTime() {
            return depDateTime;
        }

        public final String getFbc() {
            return fbc;
        }

        public final String getFltNo() {
            return fltNo;
        }

        public final String getPriceType() {
            return priceType;
        }

        public final RefundFeeInfo getRefundFeeInfo() {
            return refundFeeInfo;
        }

        public final String getSegIndex() {
            return segIndex;
        }

        public final String getSegStatus() {
            return segStatus;
        }

        public final String getSegType() {
            return segType;
        }

        public final String getStatus() {
            return status;
        }

        public final String getTax() {
            return tax;
        }

        public final String getTktPrice() {
            return tktPrice;
        }

        public final void setArrAirportCode(String arrAirportCode) {
            this.arrAirportCode = arrAirportCode;
        }

        public final void setArrAirportInfo(ArrAirportInfo arrAirportInfo) {
            this.arrAirportInfo = arrAirportInfo;
        }

        public final void setArrDateTime(String arrDateTime) {
            this.arrDateTime = arrDateTime;
        }

        public final void setBaseCabinCode(String baseCabinCode) {
            this.baseCabinCode = baseCabinCode;
        }

        public final void setBaseCabinPrice(String baseCabinPrice) {
            this.baseCabinPrice = baseCabinPrice;
        }

        public final void setCabinCode(String cabinCode) {
            this.cabinCode = cabinCode;
        }

        public final void setDepAirportCode(String depAirportCode) {
            this.depAirportCode = depAirportCode;
        }

        public final void setDepAirportInfo(DepAirportInfo depAirportInfo) {
            this.depAirportInfo = depAirportInfo;
        }

        public final void setDepDateTime(String depDateTime) {
            this.depDateTime = depDateTime;
        }

        public final void setFbc(String fbc) {
            this.fbc = fbc;
        }

        public final void setFltNo(String fltNo) {
            this.fltNo = fltNo;
        }

        public final void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public final void setRefundFeeInfo(RefundFeeInfo refundFeeInfo) {
            this.refundFeeInfo = refundFeeInfo;
        }

        public final void setSegIndex(String segIndex) {
            this.segIndex = segIndex;
        }

        public final void setSegStatus(String segStatus) {
            this.segStatus = segStatus;
        }

        public final void setSegType(String segType) {
            this.segType = segType;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public final void setTax(String tax) {
            this.tax = tax;
        }

        public final void setTktPrice(String tktPrice) {
            this.tktPrice = tktPrice;
        }

    }

    /**
     * Fee figures for one segment: a deduction and a net refund, plus rt-prefixed counterparts for
     * the return direction per the field notes. All four are independent Strings; no code here
     * relates them or checks that deduction and net refund add up to any price.
     */
    public static final class RefundFeeInfo implements Serializable {

        private String deduction; // 扣费
        private String netrefund; // 退票后可得费用
        private String rtDeduction; // 返程扣费
        private String rtNetrefund; // 返程退票后可得费用
        public final String getDeduction() {
            return deduction;
        }

        public final String getNetrefund() {
            return netrefund;
        }

        public final String getRtDeduction() {
            return rtDeduction;
        }

        public final String getRtNetrefund() {
            return rtNetrefund;
        }

        public final void setDeduction(String deduction) {
            this.deduction = deduction;
        }

        public final void setNetrefund(String netrefund) {
            this.netrefund = netrefund;
        }

        public final void setRtDeduction(String rtDeduction) {
            this.rtDeduction = rtDeduction;
        }

        public final void setRtNetrefund(String rtNetrefund) {
            this.rtNetrefund = rtNetrefund;
        }


    }
}
