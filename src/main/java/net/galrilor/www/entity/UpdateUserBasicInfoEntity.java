/*
 * Serializable entity with no fields, so instances carry no data.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class UpdateUserBasicInfoEntity implements Serializable {

}
