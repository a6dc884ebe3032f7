/*
 * Holds the id, role and token returned by member registration as plain strings. The setters only
 * store them, and nothing checks that any of them is present.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

/**
 *
 * 会员注册 返回数据实体
 */
public final class RegisterMemberEntity implements Serializable {
	private String id;
	private String role;
	private String token;

	public final String getId() {
		return id;
	}

	public final String getRole() {
		return role;
	}

	public final String getToken() {
		return token;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setRole(String role) {
		this.role = role;
	}

	public final void setToken(String token) {
		this.token = token;
	}
}
