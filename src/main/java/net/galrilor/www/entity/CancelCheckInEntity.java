package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * Reply of cancelCheckIn. Callers only test it for null: a body means the check-in was cancelled.
 */
public class CancelCheckInEntity implements Serializable {
}
