package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * 重置登录密码结果返回数据 （不需要json field 字段）
 *
 */
public final class RebuildLoginPwdEntity implements Serializable {

}
