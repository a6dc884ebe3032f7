package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * Reply of getCheckInCopyWriting: the tips text shown on the online check-in screen.
 */
public class CheckInCopyWritingEntity implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}
