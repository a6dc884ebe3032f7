package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * 更新联系方式
 */
public final class UpdateUserContactEntity implements Serializable {

}
