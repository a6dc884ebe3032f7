package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * 补录里程 返回数据实体
 * 数据返回字段为空，不需要填写
 * 
 *
 */
public final class RetroMileageEntity implements Serializable {

}
