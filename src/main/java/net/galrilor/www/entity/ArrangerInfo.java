/*
 * Groups a contact's email, name and phone as three Strings with plain final accessors; no email
 * or phone format is checked, so any text, empty string or null is kept as given.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class ArrangerInfo implements Serializable {
    private String contactEmail;
    private String contactName;
    private String contactPhone;

    public final String getContactEmail() {
        return contactEmail;
    }

    public final String getContactName() {
        return contactName;
    }

    public final String getContactPhone() {
        return contactPhone;
    }

    public final void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public final void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public final void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
}
