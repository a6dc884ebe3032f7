package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * 修改登录密码实体类。
 */
public final class ModifyLoginPwdEntity implements Serializable {
}
