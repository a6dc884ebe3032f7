/*
 * Carries an id, a role and a token as three strings, each with a plain getter and setter; nothing
 * checks any of the values or links them to each other.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

public final class GetTokenEntity implements Serializable {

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
