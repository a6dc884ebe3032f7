/*
 * Describes a refund result as a currency, an isRefund flag kept as text, and a list of per-item
 * details, each carrying cabin, change, delay and refund fees, fbc, rate, refund type and segStr
 * as Strings. Nothing is computed or checked, and values pass through the final accessors
 * unchanged. RefundInfo is an inner class, not static, so each of its instances belongs to an
 * enclosing CalOUTRefundFeeEntity.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class CalOUTRefundFeeEntity implements Serializable {
    private String currency;
    private String isRefund;
    private List<RefundInfo> refundInfoList;

    public final String getCurrency() {
        return currency;
    }

    public final List<RefundInfo> getRefundInfoList() {
        return refundInfoList;
    }

    /**
     * Returns the stored String, not a boolean, despite the is prefix, and it pairs with setRefund
     * rather than setIsRefund.
     */
    public final String isRefund() {
        return isRefund;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setRefund(String refund) {
        isRefund = refund;
    }

    public final void setRefundInfoList(List<RefundInfo> refundInfoList) {
        this.refundInfoList = refundInfoList;
    }

    /**
     * Being non-static, RefundInfo needs an outer instance to be constructed and keeps a reference
     * to it, unlike the static nested classes in CalOutTrfdFeeEntity.
     */
    public final class RefundInfo implements Serializable {
        private String cabin;
        private String changeFee;
        private String delayFee;
        private String fbc;
        private String rate;
        private String refundFee;
        private String refundType;
        private String segStr;

        public final String getCabin() {
            return cabin;
        }

        public final String getChangeFee() {
            return changeFee;
        }

        public final String getDelayFee() {
            return delayFee;
        }

        public final String getFbc() {
            return fbc;
        }

        public final String getRate() {
            return rate;
        }

        public final String getRefundFee() {
            return refundFee;
        }

        public final String getRefundType() {
            return refundType;
        }

        public final String getSegStr() {
            return segStr;
        }

        public final void setCabin(String cabin) {
            this.cabin = cabin;
        }

        public final void setChangeFee(String changeFee) {
            this.changeFee = changeFee;
        }

        public final void setDelayFee(String delayFee) {
            this.delayFee = delayFee;
        }

        public final void setFbc(String fbc) {
            this.fbc = fbc;
        }

        public final void setRate(String rate) {
            this.rate = rate;
        }

        public final void setRefundFee(String refundFee) {
            this.refundFee = refundFee;
        }

        public final void setRefundType(String refundType) {
            this.refundType = refundType;
        }

        public final void setSegStr(String segStr) {
            this.segStr = segStr;
        }
    }
}
