/*
 * Holds one member's account record as a tree of plain, mutable objects: a top-level entity with
 * scalar strings, boolean flags, four lists and links to nested holder classes for personal data,
 * address, certificates, contacts, cards, passwords and several dates. No method computes or
 * checks anything; each getter returns the stored field and each setter overwrites it, so data
 * enters only through setters and leaves only through getters. Nested objects and lists are stored
 * by reference, so whatever a caller builds and passes in stays shared with the entity afterwards.
 * Every class implements java.io.Serializable, so the whole tree can be written with default Java
 * serialization provided every object reachable from it is serializable. No order of setter calls
 * is required, and any field never set keeps its Java default: null for references, false for
 * booleans.
 */
package net.galrilor.www.entity;

import java.util.List;

/**
 * Top of the record tree. The class is final and declares no constructor, so the compiler supplies
 * a public no-argument one and every new instance starts with all reference fields null and all
 * boolean fields false. No serialVersionUID is declared, so the serialization runtime computes one
 * from the class structure; adding, removing or retyping a field changes that value, and streams
 * written before such a change then fail to deserialize with InvalidClassException. The same holds
 * for each nested class on its own.
 */
public final class UserInfoEntity implements java.io.Serializable {

    /**
     * Wraps a single String so an address type can only be passed where an AddressType is
     * expected, not where another one-string wrapper such as ContactType is. Being static, the
     * class keeps no hidden reference to an enclosing UserInfoEntity and can be created on its
     * own. It does not override equals or hashCode, so two instances holding the same value are
     * unequal under equals and compare by identity; compare their getValue() results instead.
     */
    public static final class AddressType implements java.io.Serializable {
        /**
         * Any String or null is accepted; nothing here restricts the value to a fixed set of
         * codes.
         */
        private String value;

        public final String getValue() {
            return this.value;
        }

        /**
         * Replaces the stored string with no validation; passing null simply clears it.
         */
        public final void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One entry of the entity's beneficInfo list, holding Chinese- and English-style name fields,
     * certificate data and a mobile number exactly as given. Bean introspection derives property
     * names from the accessors: getCNName yields the property CNName, because
     * java.beans.Introspector leaves a name unchanged when its first two letters are both upper
     * case.
     */
    public static final class BeneficInfo implements java.io.Serializable {
        private String CNName;
        private String ENName;
        private String certNum;
        /**
         * Uses the same CertType class as CustomerCertificateInfo. Since setters store references,
         * one CertType instance set on both kinds of object is shared, and a later setValue on it
         * shows up in both places.
         */
        private UserInfoEntity.CertType certType;
        private String mobile;

        public final String getCNName() {
            return this.CNName;
        }

        public final String getCertNum() {
            return this.certNum;
        }

        public final UserInfoEntity.CertType getCertType() {
            return this.certType;
        }

        /**
         * Maps to the bean property ENName for the same two-capitals reason as getCNName.
         */
        public final String getENName() {
            return this.ENName;
        }

        public final String getMobile() {
            return this.mobile;
        }

        public final void setCNName(String cnName) {
            this.CNName = cnName;
        }

        public final void setCertNum(String certNum) {
            this.certNum = certNum;
        }

        /**
         * Stores the reference itself; a null argument leaves the beneficiary with no certificate
         * type.
         */
        public final void setCertType(UserInfoEntity.CertType certType) {
            this.certType = certType;
        }

        public final void setENName(String enName) {
            this.ENName = enName;
        }

        /**
         * Stores the number as a plain string with no format check, so spaces, prefixes or an
         * empty string are kept exactly as passed.
         */
        public final void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Single-string wrapper like AddressType, held once on the entity in beneficType, separately
     * from the list of BeneficInfo entries; nothing links the type to the list or checks one
     * against the other.
     */
    public static final class BeneficType implements java.io.Serializable {
        private String value;

        public final String getValue() {
            return this.value;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Keeps a birth date as separate strings with no parsing or cross-check, so year, month, day,
     * hours and the other parts are each stored independently of date and time; code that needs a
     * real date must parse and reconcile them itself. Unlike the other date holders it also
     * carries specialFirstName and specialLastName, stored next to the date parts with no tie to
     * them.
     */
    public static final class BirthDate implements java.io.Serializable {
        private String date;
        private String day;
        private String hours;
        private String minutes;
        private String month;
        private String seconds;
        private String specialFirstName;
        private String specialLastName;
        private String time;
        private String timezoneOffset;
        private String year;

        public final String getDate() {
            return this.date;
        }

        public final String getDay() {
            return this.day;
        }

        public final String getHours() {
            return this.hours;
        }

        public final String getMinutes() {
            return this.minutes;
        }

        public final String getMonth() {
            return this.month;
        }

        public final String getSeconds() {
            return this.seconds;
        }

        public final String getSpecialFirstName() {
            return this.specialFirstName;
        }

        public final String getSpecialLastName() {
            return this.specialLastName;
        }

        /**
         * getDate and getTime return their own fields; neither is derived from the year, month or
         * other parts.
         */
        public final String getTime() {
            return this.time;
        }

        public final String getTimezoneOffset() {
            return this.timezoneOffset;
        }

        /**
         * Returns the raw string, so a year such as "1990" comes back as text and callers must
         * convert it themselves, handling null when it was never set.
         */
        public final String getYear() {
            return this.year;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setDay(String day) {
            this.day = day;
        }

        public final void setHours(String hours) {
            this.hours = hours;
        }

        public final void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public final void setMonth(String month) {
            this.month = month;
        }

        public final void setSeconds(String seconds) {
            this.seconds = seconds;
        }

        /**
         * Setting a name here has no effect on the names held in CustomerInfo, even though this
         * BirthDate is reached through CustomerInfo.
         */
        public final void setSpecialFirstName(String specialFirstName) {
            this.specialFirstName = specialFirstName;
        }

        public final void setSpecialLastName(String specialLastName) {
            this.specialLastName = specialLastName;
        }

        public final void setTime(String time) {
            this.time = time;
        }

        public final void setTimezoneOffset(String timezoneOffset) {
            this.timezoneOffset = timezoneOffset;
        }

        public final void setYear(String year) {
            this.year = year;
        }
    }

    /**
     * Single-string wrapper shared by BeneficInfo and CustomerCertificateInfo. Like the other
     * wrappers it has no equals, so certificate types are compared through getValue().
     */
    public static final class CertType implements java.io.Serializable {
        private String value;

        public final String getValue() {
            return this.value;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Wrapper typing the contactType of a CustomerContactInfo; being its own class keeps it from
     * being mixed up with the other one-string wrappers at compile time.
     */
    public static final class ContactType implements java.io.Serializable {
        private String value;

        public final String getValue() {
            return this.value;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holds one address, referenced by the entity's single customerAddressInfo field rather than a
     * list, so the entity carries at most one such object. Country, province and city are kept as
     * code strings and addressContent as free text, with nothing checking that the codes fit
     * together.
     */
    public static final class CustomerAddressInfo implements java.io.Serializable {
        private String addressCityCode;
        private String addressContent;
        /**
         * Typed wrapper rather than a plain String, so setAddressType only accepts an AddressType;
         * null here means no type was given.
         */
        private UserInfoEntity.AddressType addressType;
        private String countryCode;
        private String postCode;
        private String provinceCode;

        public final String getAddressCityCode() {
            return this.addressCityCode;
        }

        public final String getAddressContent() {
            return this.addressContent;
        }

        public final UserInfoEntity.AddressType getAddressType() {
            return this.addressType;
        }

        public final String getCountryCode() {
            return this.countryCode;
        }

        public final String getPostCode() {
            return this.postCode;
        }

        public final String getProvinceCode() {
            return this.provinceCode;
        }

        public final void setAddressCityCode(String addressCityCode) {
            this.addressCityCode = addressCityCode;
        }

        public final void setAddressContent(String addressContent) {
            this.addressContent = addressContent;
        }

        public final void setAddressType(UserInfoEntity.AddressType addressType) {
            this.addressType = addressType;
        }

        public final void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        /**
         * Postal codes are kept as strings, so leading zeros survive, for example "01234" stays
         * five characters instead of becoming the number 1234.
         */
        public final void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public final void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }
    }

    /**
     * One entry of the entity's customerCertificateInfo list. Several entries, including ones
     * whose certType carries the same value, can coexist because nothing checks for duplicates.
     */
    public static final class CustomerCertificateInfo implements java.io.Serializable {
        private String certNumber;
        private UserInfoEntity.CertType certType;
        private String signingAuthority;

        public final String getCertNumber() {
            return this.certNumber;
        }

        public final UserInfoEntity.CertType getCertType() {
            return this.certType;
        }

        public final String getSigningAuthority() {
            return this.signingAuthority;
        }

        public final void setCertNumber(String certNumber) {
            this.certNumber = certNumber;
        }

        public final void setCertType(UserInfoEntity.CertType certType) {
            this.certType = certType;
        }

        public final void setSigningAuthority(String signingAuthority) {
            this.signingAuthority = signingAuthority;
        }
    }

    /**
     * One entry of the customerContactInfo list pairing a ContactType with its value and a
     * verifyState string. verifyState is free text, not a boolean, so whatever state code a
     * producer sends is kept as is.
     */
    public static final class CustomerContactInfo implements java.io.Serializable {
        private UserInfoEntity.ContactType contactType;
        private String contactValue;
        private String verifyState;

        public final UserInfoEntity.ContactType getContactType() {
            return this.contactType;
        }

        public final String getContactValue() {
            return this.contactValue;
        }

        public final String getVerifyState() {
            return this.verifyState;
        }

        public final void setContactType(UserInfoEntity.ContactType contactType) {
            this.contactType = contactType;
        }

        public final void setContactValue(String contactValue) {
            this.contactValue = contactValue;
        }

        public final void setVerifyState(String verifyState) {
            this.verifyState = verifyState;
        }
    }

    /**
     * Personal data held once per entity through customerInfo: names in two pairs of fields,
     * CFirstName/CLastName and EFirstName/ELastName, plus companyName, registMode and links to
     * BirthDate, Salutation and Sex objects. Introspection sees properties CFirstName and
     * EFirstName, kept capitalised because their first two letters are upper case.
     */
    public static final class CustomerInfo implements java.io.Serializable {
        private UserInfoEntity.BirthDate birthDate;
        private String CFirstName;
        private String CLastName;
        private String companyName;
        private String EFirstName;
        private String ELastName;
        private String registMode;
        private UserInfoEntity.Salutation salutation;
        /**
         * Sex and Salutation are reached only through this class; the entity holds no other copy,
         * so this is the one place to change them.
         */
        private UserInfoEntity.Sex sex;

        public final UserInfoEntity.BirthDate getBirthDate() {
            return this.birthDate;
        }

        public final String getCFirstName() {
            return this.CFirstName;
        }

        public final String getCLastName() {
            return this.CLastName;
        }

        public final String getCompanyName() {
            return this.companyName;
        }

        public final String getEFirstName() {
            return this.EFirstName;
        }

        public final String getELastName() {
            return this.ELastName;
        }

        public final String getRegistMode() {
            return this.registMode;
        }

        public final UserInfoEntity.Salutation getSalutation() {
            return this.salutation;
        }

        public final UserInfoEntity.Sex getSex() {
            return this.sex;
        }

        /**
         * Stores the caller's BirthDate object; the caller can keep changing its parts afterwards
         * and the change shows through getBirthDate.
         */
        public final void setBirthDate(UserInfoEntity.BirthDate birthDate) {
            this.birthDate = birthDate;
        }

        public final void setCFirstName(String cFirstName) {
            this.CFirstName = cFirstName;
        }

        public final void setCLastName(String cLastName) {
            this.CLastName = cLastName;
        }

        public final void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public final void setEFirstName(String eFirstName) {
            this.EFirstName = eFirstName;
        }

        public final void setELastName(String eLastName) {
            this.ELastName = eLastName;
        }

        /**
         * registMode is a free-form string here, separate from the entity's registSource and
         * registDate; setting one never touches the others.
         */
        public final void setRegistMode(String registMode) {
            this.registMode = registMode;
        }

        public final void setSalutation(UserInfoEntity.Salutation salutation) {
            this.salutation = salutation;
        }

        public final void setSex(UserInfoEntity.Sex sex) {
            this.sex = sex;
        }
    }

    /**
     * Same nine string parts as the other date holders, which is BirthDate minus its two name
     * fields, but declared as its own class with no shared supertype. Code that handles dates
     * generically therefore has to treat each class separately or copy them field by field.
     */
    public static final class EffectiveDate implements java.io.Serializable {
        private String date;
        private String day;
        private String hours;
        private String minutes;
        private String month;
        private String seconds;
        private String time;
        private String timezoneOffset;
        private String year;

        public final String getDate() {
            return this.date;
        }

        public final String getDay() {
            return this.day;
        }

        public final String getHours() {
            return this.hours;
        }

        public final String getMinutes() {
            return this.minutes;
        }

        public final String getMonth() {
            return this.month;
        }

        public final String getSeconds() {
            return this.seconds;
        }

        public final String getTime() {
            return this.time;
        }

        public final String getTimezoneOffset() {
            return this.timezoneOffset;
        }

        public final String getYear() {
            return this.year;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setDay(String day) {
            this.day = day;
        }

        public final void setHours(String hours) {
            this.hours = hours;
        }

        public final void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public final void setMonth(String month) {
            this.month = month;
        }

        public final void setSeconds(String seconds) {
            this.seconds = seconds;
        }

        public final void setTime(String time) {
            this.time = time;
        }

        public final void setTimezoneOffset(String timezoneOffset) {
            this.timezoneOffset = timezoneOffset;
        }

        public final void setYear(String year) {
            this.year = year;
        }
    }

    /**
     * Nine-string date holder like EffectiveDate. Nothing compares it with effectiveDate, so an
     * expiry earlier than the effective date is stored without complaint.
     */
    public static final class ExpireDate implements java.io.Serializable {
        private String date;
        private String day;
        private String hours;
        private String minutes;
        private String month;
        private String seconds;
        private String time;
        private String timezoneOffset;
        private String year;

        public final String getDate() {
            return this.date;
        }

        public final String getDay() {
            return this.day;
        }

        public final String getHours() {
            return this.hours;
        }

        public final String getMinutes() {
            return this.minutes;
        }

        public final String getMonth() {
            return this.month;
        }

        public final String getSeconds() {
            return this.seconds;
        }

        public final String getTime() {
            return this.time;
        }

        public final String getTimezoneOffset() {
            return this.timezoneOffset;
        }

        public final String getYear() {
            return this.year;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setDay(String day) {
            this.day = day;
        }

        public final void setHours(String hours) {
            this.hours = hours;
        }

        public final void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public final void setMonth(String month) {
            this.month = month;
        }

        public final void setSeconds(String seconds) {
            this.seconds = seconds;
        }

        public final void setTime(String time) {
            this.time = time;
        }

        public final void setTimezoneOffset(String timezoneOffset) {
            this.timezoneOffset = timezoneOffset;
        }

        public final void setYear(String year) {
            this.year = year;
        }
    }

    /**
     * Wrapper for the entity's mailAddressType. It is independent of customerAddressInfo and its
     * AddressType, and no code here relates the two.
     */
    public static final class MailAddressType implements java.io.Serializable {
        private String value;

        public final String getValue() {
            return this.value;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Wrapper holding a language code as a plain String; no format is enforced, so any value,
     * including null, is stored like any other.
     */
    public static final class MailLanguageCode implements java.io.Serializable {
        private String value;

        public final String getValue() {
            return this.value;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One entry of the memberCardInfo list with a card member ID, a status string and a boolean
     * key. Because key is a primitive, an entry that never had setKey called reads as false, the
     * same as an explicit false, and nothing limits how many entries in a list have key set.
     */
    public static final class MemberCardInfo implements java.io.Serializable {
        private boolean key;
        /**
         * Separate from the entity's own memberID; nothing keeps the two in step.
         */
        private String memberID;
        private String status;

        /**
         * Named getKey rather than isKey. Introspector also accepts a get prefix for boolean
         * properties, so the bean property is still key.
         */
        public final boolean getKey() {
            return this.key;
        }

        public final String getMemberID() {
            return this.memberID;
        }

        public final String getStatus() {
            return this.status;
        }

        public final void setKey(boolean key) {
            this.key = key;
        }

        public final void setMemberID(String memberID) {
            this.memberID = memberID;
        }

        public final void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Groups password-related strings: two password values, a state string, and a reset question
     * and answer. Each is stored exactly as passed; this class performs no transformation or check
     * of its own.
     */
    public static final class MemberPasswordInfo implements java.io.Serializable {
        private String b2CPassword;
        private String memberPassword;
        private String memberPasswordState;
        private String resetAnswer;
        private String resetQuestion;

        /**
         * Introspector derives the property name b2CPassword here. The part after get is
         * B2CPassword, and its second character is the digit 2, not an upper-case letter, so only
         * the first letter is lowered, which matches the field name.
         */
        public final String getB2CPassword() {
            return this.b2CPassword;
        }

        public final String getMemberPassword() {
            return this.memberPassword;
        }

        public final String getMemberPasswordState() {
            return this.memberPasswordState;
        }

        public final String getResetAnswer() {
            return this.resetAnswer;
        }

        public final String getResetQuestion() {
            return this.resetQuestion;
        }

        public final void setB2CPassword(String b2CPassword) {
            this.b2CPassword = b2CPassword;
        }

        public final void setMemberPassword(String memberPassword) {
            this.memberPassword = memberPassword;
        }

        public final void setMemberPasswordState(String memberPasswordState) {
            this.memberPasswordState = memberPasswordState;
        }

        public final void setResetAnswer(String resetAnswer) {
            this.resetAnswer = resetAnswer;
        }

        public final void setResetQuestion(String resetQuestion) {
            this.resetQuestion = resetQuestion;
        }
    }

    /**
     * Nine-string date holder for memberStatusDate. It sits next to memberStatusCode on the
     * entity, but nothing updates one when the other changes.
     */
    public static final class MemberStatusDate implements java.io.Serializable {
        private String date;
        private String day;
        private String hours;
        private String minutes;
        private String month;
        private String seconds;
        private String time;
        private String timezoneOffset;
        private String year;

        public final String getDate() {
            return this.date;
        }

        public final String getDay() {
            return this.day;
        }

        public final String getHours() {
            return this.hours;
        }

        public final String getMinutes() {
            return this.minutes;
        }

        public final String getMonth() {
            return this.month;
        }

        public final String getSeconds() {
            return this.seconds;
        }

        public final String getTime() {
            return this.time;
        }

        public final String getTimezoneOffset() {
            return this.timezoneOffset;
        }

        public final String getYear() {
            return this.year;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setDay(String day) {
            this.day = day;
        }

        public final void setHours(String hours) {
            this.hours = hours;
        }

        public final void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public final void setMonth(String month) {
            this.month = month;
        }

        public final void setSeconds(String seconds) {
            this.seconds = seconds;
        }

        public final void setTime(String time) {
            this.time = time;
        }

        public final void setTimezoneOffset(String timezoneOffset) {
            this.timezoneOffset = timezoneOffset;
        }

        public final void setYear(String year) {
            this.year = year;
        }
    }

    /**
     * Nine-string date holder for registDate, stored alongside registSource. Like the others it
     * keeps the parts as text only.
     */
    public static final class RegistDate implements java.io.Serializable {
        private String date;
        private String day;
        private String hours;
        private String minutes;
        private String month;
        private String seconds;
        private String time;
        private String timezoneOffset;
        private String year;

        public final String getDate() {
            return this.date;
        }

        public final String getDay() {
            return this.day;
        }

        public final String getHours() {
            return this.hours;
        }

        public final String getMinutes() {
            return this.minutes;
        }

        public final String getMonth() {
            return this.month;
        }

        public final String getSeconds() {
            return this.seconds;
        }

        public final String getTime() {
            return this.time;
        }

        public final String getTimezoneOffset() {
            return this.timezoneOffset;
        }

        public final String getYear() {
            return this.year;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setDay(String day) {
            this.day = day;
        }

        public final void setHours(String hours) {
            this.hours = hours;
        }

        public final void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public final void setMonth(String month) {
            this.month = month;
        }

        public final void setSeconds(String seconds) {
            this.seconds = seconds;
        }

        public final void setTime(String time) {
            this.time = time;
        }

        public final void setTimezoneOffset(String timezoneOffset) {
            this.timezoneOffset = timezoneOffset;
        }

        public final void setYear(String year) {
            this.year = year;
        }
    }

    /**
     * One-string wrapper referenced from CustomerInfo rather than from the entity directly.
     */
    public static final class Salutation implements java.io.Serializable {
        private String value;

        public final String getValue() {
            return this.value;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One-string wrapper referenced from CustomerInfo. Its value is free text, so whatever code a
     * producer sends is kept unchanged.
     */
    public static final class Sex implements java.io.Serializable {
        private String value;

        public final String getValue() {
            return this.value;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Wrapper for the entity's statementSendType, stored independently of the boolean
     * statementSendSign. Nothing requires a type when the flag is true or clears the type when it
     * is false.
     */
    public static final class StatementSendType implements java.io.Serializable {
        private String value;

        public final String getValue() {
            return this.value;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Last of the six date holders, for submitDate, with the same nine string fields and the same
     * absence of parsing.
     */
    public static final class SubmitDate implements java.io.Serializable {
        private String date;
        private String day;
        private String hours;
        private String minutes;
        private String month;
        private String seconds;
        private String time;
        private String timezoneOffset;
        private String year;

        public final String getDate() {
            return this.date;
        }

        public final String getDay() {
            return this.day;
        }

        public final String getHours() {
            return this.hours;
        }

        public final String getMinutes() {
            return this.minutes;
        }

        public final String getMonth() {
            return this.month;
        }

        public final String getSeconds() {
            return this.seconds;
        }

        public final String getTime() {
            return this.time;
        }

        public final String getTimezoneOffset() {
            return this.timezoneOffset;
        }

        public final String getYear() {
            return this.year;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setDay(String day) {
            this.day = day;
        }

        public final void setHours(String hours) {
            this.hours = hours;
        }

        public final void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public final void setMonth(String month) {
            this.month = month;
        }

        public final void setSeconds(String seconds) {
            this.seconds = seconds;
        }

        public final void setTime(String time) {
            this.time = time;
        }

        public final void setTimezoneOffset(String timezoneOffset) {
            this.timezoneOffset = timezoneOffset;
        }

        public final void setYear(String year) {
            this.year = year;
        }
    }

    /**
     * Independent of memberID and companyMemberID; the three are separate strings and none is
     * generated or checked here. Accessors getID and setID map to the bean property ID, since
     * Introspector keeps a name whose first two letters are capitals.
     */
    private String ID;
    /**
     * Boolean flags on the entity are primitives, so each one is false until set and there is no
     * way to tell "not provided" from "false". Changing one to Boolean would allow null but would
     * also change accessor semantics and the serialized form.
     */
    private boolean addressStatus;
    /**
     * The four list fields are null until their setter runs, so callers must handle null
     * separately from an empty list. The List interface lets any implementation be stored, but
     * default serialization of the entity only succeeds if that implementation is serializable;
     * the nested element classes already are.
     */
    private List<UserInfoEntity.BeneficInfo> beneficInfo;
    private UserInfoEntity.BeneficType beneficType;
    private String cardStatusCode;
    private boolean childSign;
    private String classPrefer;
    private String companyMemberID;
    private UserInfoEntity.CustomerAddressInfo customerAddressInfo;
    private List<UserInfoEntity.CustomerCertificateInfo> customerCertificateInfo;
    private List<UserInfoEntity.CustomerContactInfo> customerContactInfo;
    private UserInfoEntity.CustomerInfo customerInfo;
    private boolean degradeSign;
    private UserInfoEntity.EffectiveDate effectiveDate;
    private UserInfoEntity.ExpireDate expireDate;
    /**
     * For fields whose names start with is, the accessors are isAccountClosed() and
     * setAccountClosed(), so the bean property is accountClosed, not isAccountClosed. The same
     * holds for isLevelExpire, isMileageExpire, isSmoking and isTestMember.
     */
    private boolean isAccountClosed;
    private boolean isLevelExpire;
    private boolean isMileageExpire;
    private boolean isSmoking;
    private boolean isTestMember;
    private UserInfoEntity.MailAddressType mailAddressType;
    private UserInfoEntity.MailLanguageCode mailLanguageCode;
    private String mealPrefer;
    private List<UserInfoEntity.MemberCardInfo> memberCardInfo;
    private String memberID;
    private String memberLevelCode;
    /**
     * A single nested object rather than a list, so the entity holds at most one set of password
     * data at a time.
     */
    private UserInfoEntity.MemberPasswordInfo memberPasswordInfo;
    private String memberStatusCode;
    private UserInfoEntity.MemberStatusDate memberStatusDate;
    private boolean multiplierMilesSign;
    private String qualificationReasonCode;
    private boolean redeemSign;
    private UserInfoEntity.RegistDate registDate;
    private String registSource;
    private String seatPrefer;
    private String smsStatus;
    private String specialAssistance;
    private boolean statementSendSign;
    private UserInfoEntity.StatementSendType statementSendType;
    private UserInfoEntity.SubmitDate submitDate;
    private boolean unitedCardSign;
    private boolean updateStatusSign;
    private boolean upgradeSign;

    /**
     * Boolean getters in this class use a get prefix except for the five is-named fields further
     * down; introspection reads both forms as boolean properties.
     */
    public final boolean getAddressStatus() {
        return this.addressStatus;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes the entity
     * directly. Returns null if setBeneficInfo was never called or was given null.
     */
    public final List<UserInfoEntity.BeneficInfo> getBeneficInfo() {
        return this.beneficInfo;
    }

    public final UserInfoEntity.BeneficType getBeneficType() {
        return this.beneficType;
    }

    public final String getCardStatusCode() {
        return this.cardStatusCode;
    }

    public final boolean getChildSign() {
        return this.childSign;
    }

    public final String getClassPrefer() {
        return this.classPrefer;
    }

    public final String getCompanyMemberID() {
        return this.companyMemberID;
    }

    /**
     * Returns the live nested object; calling its setters edits this entity's address in place.
     */
    public final UserInfoEntity.CustomerAddressInfo getCustomerAddressInfo() {
        return this.customerAddressInfo;
    }

    public final List<UserInfoEntity.CustomerCertificateInfo> getCustomerCertificateInfo() {
        return this.customerCertificateInfo;
    }

    public final List<UserInfoEntity.CustomerContactInfo> getCustomerContactInfo() {
        return this.customerContactInfo;
    }

    public final UserInfoEntity.CustomerInfo getCustomerInfo() {
        return this.customerInfo;
    }

    public final boolean getDegradeSign() {
        return this.degradeSign;
    }

    public final UserInfoEntity.EffectiveDate getEffectiveDate() {
        return this.effectiveDate;
    }

    public final UserInfoEntity.ExpireDate getExpireDate() {
        return this.expireDate;
    }

    public final String getID() {
        return this.ID;
    }

    public final UserInfoEntity.MailAddressType getMailAddressType() {
        return this.mailAddressType;
    }

    public final UserInfoEntity.MailLanguageCode getMailLanguageCode() {
        return this.mailLanguageCode;
    }

    public final String getMealPrefer() {
        return this.mealPrefer;
    }

    public final List<UserInfoEntity.MemberCardInfo> getMemberCardInfo() {
        return this.memberCardInfo;
    }

    public final String getMemberID() {
        return this.memberID;
    }

    public final String getMemberLevelCode() {
        return this.memberLevelCode;
    }

    /**
     * Returns the nested object by reference, as every nested getter here does; nothing is copied
     * between the entity and its callers.
     */
    public final UserInfoEntity.MemberPasswordInfo getMemberPasswordInfo() {
        return this.memberPasswordInfo;
    }

    public final String getMemberStatusCode() {
        return this.memberStatusCode;
    }

    public final UserInfoEntity.MemberStatusDate getMemberStatusDate() {
        return this.memberStatusDate;
    }

    public final boolean getMultiplierMilesSign() {
        return this.multiplierMilesSign;
    }

    public final String getQualificationReasonCode() {
        return this.qualificationReasonCode;
    }

    public final boolean getRedeemSign() {
        return this.redeemSign;
    }

    public final UserInfoEntity.RegistDate getRegistDate() {
        return this.registDate;
    }

    public final String getRegistSource() {
        return this.registSource;
    }

    public final String getSeatPrefer() {
        return this.seatPrefer;
    }

    public final String getSmsStatus() {
        return this.smsStatus;
    }

    public final String getSpecialAssistance() {
        return this.specialAssistance;
    }

    public final boolean getStatementSendSign() {
        return this.statementSendSign;
    }

    public final UserInfoEntity.StatementSendType getStatementSendType() {
        return this.statementSendType;
    }

    public final UserInfoEntity.SubmitDate getSubmitDate() {
        return this.submitDate;
    }

    public final boolean getUnitedCardSign() {
        return this.unitedCardSign;
    }

    public final boolean getUpdateStatusSign() {
        return this.updateStatusSign;
    }

    public final boolean getUpgradeSign() {
        return this.upgradeSign;
    }

    /**
     * Reads the isAccountClosed field; its setter is setAccountClosed, not setIsAccountClosed.
     */
    public final boolean isAccountClosed() {
        return this.isAccountClosed;
    }

    public final boolean isLevelExpire() {
        return this.isLevelExpire;
    }

    public final boolean isMileageExpire() {
        return this.isMileageExpire;
    }

    public final boolean isSmoking() {
        return this.isSmoking;
    }

    public final boolean isTestMember() {
        return this.isTestMember;
    }

    /**
     * Named without the is prefix to match the isAccountClosed() getter, so introspection pairs
     * the two as one writable accountClosed property. Renaming either side would split them into a
     * read-only and a write-only property.
     */
    public final void setAccountClosed(boolean isAccountClosed) {
        this.isAccountClosed = isAccountClosed;
    }

    public final void setAddressStatus(boolean addressStatus) {
        this.addressStatus = addressStatus;
    }

    /**
     * Keeps the caller's list instance, not a copy. Later changes the caller makes to that list
     * appear through getBeneficInfo, and an unmodifiable list passed here stays unmodifiable, so
     * adding through the getter then throws UnsupportedOperationException.
     */
    public final void setBeneficInfo(List<UserInfoEntity.BeneficInfo> beneficInfo) {
        this.beneficInfo = beneficInfo;
    }

    public final void setBeneficType(UserInfoEntity.BeneficType beneficType) {
        this.beneficType = beneficType;
    }

    public final void setCardStatusCode(String cardStatusCode) {
        this.cardStatusCode = cardStatusCode;
    }

    public final void setChildSign(boolean childSign) {
        this.childSign = childSign;
    }

    public final void setClassPrefer(String classPrefer) {
        this.classPrefer = classPrefer;
    }

    public final void setCompanyMemberID(String companyMemberID) {
        this.companyMemberID = companyMemberID;
    }

    public final void setCustomerAddressInfo(UserInfoEntity.CustomerAddressInfo customerAddressInfo) {
        this.customerAddressInfo = customerAddressInfo;
    }

    /**
     * Replaces the whole list. There is no method that adds a single certificate, so callers
     * append through getCustomerCertificateInfo() and must first set a non-null, modifiable list.
     */
    public final void setCustomerCertificateInfo(List<UserInfoEntity.CustomerCertificateInfo> customerCertificateInfo) {
        this.customerCertificateInfo = customerCertificateInfo;
    }

    /**
     * Same replace-the-list rule as setCustomerCertificateInfo; entries with equal contact values
     * are not merged.
     */
    public final void setCustomerContactInfo(List<UserInfoEntity.CustomerContactInfo> customerContactInfo) {
        this.customerContactInfo = customerContactInfo;
    }

    public final void setCustomerInfo(UserInfoEntity.CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public final void setDegradeSign(boolean degradeSign) {
        this.degradeSign = degradeSign;
    }

    public final void setEffectiveDate(UserInfoEntity.EffectiveDate effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public final void setExpireDate(UserInfoEntity.ExpireDate expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * The parameter is lower-case id, but the field and bean property remain ID.
     */
    public final void setID(String id) {
        this.ID = id;
    }

    /**
     * Pairs with isLevelExpire() as the bean property levelExpire.
     */
    public final void setLevelExpire(boolean isLevelExpire) {
        this.isLevelExpire = isLevelExpire;
    }

    public final void setMailAddressType(UserInfoEntity.MailAddressType mailAddressType) {
        this.mailAddressType = mailAddressType;
    }

    public final void setMailLanguageCode(UserInfoEntity.MailLanguageCode mailLanguageCode) {
        this.mailLanguageCode = mailLanguageCode;
    }

    public final void setMealPrefer(String mealPrefer) {
        this.mealPrefer = mealPrefer;
    }

    /**
     * Stores the list as passed; card entries keep their own memberID values and are not checked
     * against the entity's memberID.
     */
    public final void setMemberCardInfo(List<UserInfoEntity.MemberCardInfo> memberCardInfo) {
        this.memberCardInfo = memberCardInfo;
    }

    /**
     * Sets only the entity-level member ID; MemberCardInfo entries keep their own memberID values
     * untouched.
     */
    public final void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public final void setMemberLevelCode(String memberLevelCode) {
        this.memberLevelCode = memberLevelCode;
    }

    public final void setMemberPasswordInfo(UserInfoEntity.MemberPasswordInfo memberPasswordInfo) {
        this.memberPasswordInfo = memberPasswordInfo;
    }

    public final void setMemberStatusCode(String memberStatusCode) {
        this.memberStatusCode = memberStatusCode;
    }

    public final void setMemberStatusDate(UserInfoEntity.MemberStatusDate memberStatusDate) {
        this.memberStatusDate = memberStatusDate;
    }

    /**
     * Pairs with isMileageExpire() as the bean property mileageExpire.
     */
    public final void setMileageExpire(boolean isMileageExpire) {
        this.isMileageExpire = isMileageExpire;
    }

    public final void setMultiplierMilesSign(boolean multiplierMilesSign) {
        this.multiplierMilesSign = multiplierMilesSign;
    }

    public final void setQualificationReasonCode(String qualificationReasonCode) {
        this.qualificationReasonCode = qualificationReasonCode;
    }

    public final void setRedeemSign(boolean redeemSign) {
        this.redeemSign = redeemSign;
    }

    public final void setRegistDate(UserInfoEntity.RegistDate registDate) {
        this.registDate = registDate;
    }

    public final void setRegistSource(String registSource) {
        this.registSource = registSource;
    }

    public final void setSeatPrefer(String seatPrefer) {
        this.seatPrefer = seatPrefer;
    }

    /**
     * Pairs with isSmoking() as the bean property smoking.
     */
    public final void setSmoking(boolean isSmoking) {
        this.isSmoking = isSmoking;
    }

    public final void setSmsStatus(String smsStatus) {
        this.smsStatus = smsStatus;
    }

    public final void setSpecialAssistance(String specialAssistance) {
        this.specialAssistance = specialAssistance;
    }

    /**
     * Does not touch statementSendType; setting or clearing the type is a separate call.
     */
    public final void setStatementSendSign(boolean statementSendSign) {
        this.statementSendSign = statementSendSign;
    }

    public final void setStatementSendType(UserInfoEntity.StatementSendType statementSendType) {
        this.statementSendType = statementSendType;
    }

    public final void setSubmitDate(UserInfoEntity.SubmitDate submitDate) {
        this.submitDate = submitDate;
    }

    /**
     * Pairs with isTestMember() as the bean property testMember.
     */
    public final void setTestMember(boolean isTestMember) {
        this.isTestMember = isTestMember;
    }

    public final void setUnitedCardSign(boolean unitedCardSign) {
        this.unitedCardSign = unitedCardSign;
    }

    public final void setUpdateStatusSign(boolean updateStatusSign) {
        this.updateStatusSign = updateStatusSign;
    }

    /**
     * Independent of degradeSign; both flags can be true at once because neither setter looks at
     * the other.
     */
    public final void setUpgradeSign(boolean upgradeSign) {
        this.upgradeSign = upgradeSign;
    }
}
