/*
 * A plain serializable data holder for a common configuration payload. The root carries a check-in
 * section with a single warning text and an event section. The event section holds two entries of
 * the same type, and each entry holds a home item and a member item, each made of flag, image,
 * text and url strings. Every field is public and mutable, and the getters and setters only read
 * and write it without checks or copies, so any level of the tree may be null and callers must
 * test each step before going deeper.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class CommonConfigEntity implements Serializable {
    /**
     * Null until set through the setter or by whatever fills the public field directly.
     */
    public CheckIn checkIn;
    public EventBean event;

    public final CheckIn getCheckIn() {
        return this.checkIn;
    }

    public final EventBean getEvent() {
        return this.event;
    }

    public final void setCheckIn(CheckIn checkIn) {
        this.checkIn = checkIn;
    }

    public final void setEvent(EventBean eventBean) {
        this.event = eventBean;
    }

    /**
     * Holds only a warning text for the check-in section; nothing here decides when it is shown.
     */
    public static final class CheckIn implements Serializable {
        public String warning;

        public final String getWarning() {
            return this.warning;
        }

        public final void setWarning(String warning) {
            this.warning = warning;
        }
    }

    /**
     * Both fields use the same MemberDayBean type, so memberDay and plus have identical shape and
     * differ only by which slot they sit in.
     */
    public static final class EventBean implements Serializable {
        public MemberDayBean memberDay;
        public MemberDayBean plus;

        public final MemberDayBean getMemberDay() {
            return this.memberDay;
        }

        public final MemberDayBean getPlus() {
            return this.plus;
        }

        public final void setMemberDay(MemberDayBean memberDayBean) {
            this.memberDay = memberDayBean;
        }

        public final void setPlus(MemberDayBean memberDayBean) {
            this.plus = memberDayBean;
        }
    }

    /**
     * Pairs a home item with a member item; either may be missing independently of the other.
     */
    public static final class MemberDayBean implements Serializable {
        public HomeBean home;
        public MemberBean member;

        public final HomeBean getHome() {
            return this.home;
        }

        public final MemberBean getMember() {
            return this.member;
        }

        public final void setHome(HomeBean homeBean) {
            this.home = homeBean;
        }

        public final void setMember(MemberBean memberBean) {
            this.member = memberBean;
        }
    }

    /**
     * Has the same four string fields as MemberBean, but the two are separate types and one cannot
     * be assigned where the other is expected.
     */
    public static final class HomeBean implements Serializable {
        public String flag;
        public String image;
        public String txt;
        public String url;

        public final String getFlag() {
            return this.flag;
        }

        public final String getImage() {
            return this.image;
        }

        public final String getTxt() {
            return this.txt;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setFlag(String flag) {
            this.flag = flag;
        }

        public final void setImage(String image) {
            this.image = image;
        }

        public final void setTxt(String txt) {
            this.txt = txt;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Same field layout as HomeBean, kept as its own type for the member slot.
     */
    public static final class MemberBean implements Serializable {
        public String flag;
        public String image;
        public String txt;
        public String url;

        public final String getFlag() {
            return this.flag;
        }

        public final String getImage() {
            return this.image;
        }

        public final String getTxt() {
            return this.txt;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setFlag(String flag) {
            this.flag = flag;
        }

        public final void setImage(String image) {
            this.image = image;
        }

        public final void setTxt(String txt) {
            this.txt = txt;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }
}
