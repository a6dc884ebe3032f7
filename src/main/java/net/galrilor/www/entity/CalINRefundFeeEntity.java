/*
 * Holds a list of fee entries, each combining a base cabin, change and refund fees, change,
 * endorse and refund rates, and one time rule bounded by left and right points and marks plus a
 * description. All values are Strings passed through unchanged. The list is stored and returned as
 * the same reference, so edits made through the getter's result change this object's list. Fee and
 * TimeRule are inner classes, not static, so each of their instances is tied to an enclosing
 * CalINRefundFeeEntity.
 */
package net.galrilor.www.entity;

import java.io.Serializable;
import java.util.List;

public final class CalINRefundFeeEntity implements Serializable {
    /**
     * Null until setFeeList runs; this class does not distinguish a null list from an empty one.
     */
    private List<Fee> feeList;

    public final List<Fee> getFeeList() {
        return feeList;
    }

    public final void setFeeList(List<Fee> feeList) {
        this.feeList = feeList;
    }

    /**
     * As a non-static inner class, a Fee can only be created from an outer instance, as in
     * outer.new Fee(), and it keeps a hidden reference to that outer object, which Java
     * serialization writes along with the Fee.
     */
    public final class Fee implements Serializable {
        private String baseCabin;
        private String changeFee;
        private String changeRate;
        private String endorseRate;
        private String refundFee;
        private String refundRate;
        /**
         * Each Fee holds one TimeRule reference, possibly null; the setter stores the object
         * itself, so one TimeRule set on several Fees is shared by all of them.
         */
        private TimeRule timeRule;

        public final String getBaseCabin() {
            return baseCabin;
        }

        public final String getChangeFee() {
            return changeFee;
        }

        public final String getChangeRate() {
            return changeRate;
        }

        public final String getEndorseRate() {
            return endorseRate;
        }

        public final String getRefundFee() {
            return refundFee;
        }

        public final String getRefundRate() {
            return refundRate;
        }

        public final TimeRule getTimeRule() {
            return timeRule;
        }

        public final void setBaseCabin(String baseCabin) {
            this.baseCabin = baseCabin;
        }

        public final void setChangeFee(String changeFee) {
            this.changeFee = changeFee;
        }

        public final void setChangeRate(String changeRate) {
            this.changeRate = changeRate;
        }

        public final void setEndorseRate(String endorseRate) {
            this.endorseRate = endorseRate;
        }

        public final void setRefundFee(String refundFee) {
            this.refundFee = refundFee;
        }

        public final void setRefundRate(String refundRate) {
            this.refundRate = refundRate;
        }

        public final void setTimeRule(TimeRule timeRule) {
            this.timeRule = timeRule;
        }
    }

    public final class TimeRule implements Serializable {
        private String description;
        /**
         * The left and right marks and points are separate Strings; nothing here checks that the
         * left point precedes the right or interprets what a mark means.
         */
        private String leftRuleMark;
        private String leftRulePoint;
        private String rightRuleMark;
        private String rightRulePoint;

        public final String getDescription() {
            return description;
        }

        public final String getLeftRuleMark() {
            return leftRuleMark;
        }

        public final String getLeftRulePoint() {
            return leftRulePoint;
        }

        public final String getRightRuleMark() {
            return rightRuleMark;
        }

        public final String getRightRulePoint() {
            return rightRulePoint;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setLeftRuleMark(String leftRuleMark) {
            this.leftRuleMark = leftRuleMark;
        }

        public final void setLeftRulePoint(String leftRulePoint) {
            this.leftRulePoint = leftRulePoint;
        }

        public final void setRightRuleMark(String rightRuleMark) {
            this.rightRuleMark = rightRuleMark;
        }

        public final void setRightRulePoint(String rightRulePoint) {
            this.rightRulePoint = rightRulePoint;
        }
    }

}
