/*
 * Carries sign, timestamp and nonce as plain strings, each null until set. Nothing here builds or
 * verifies the signature, so callers must set all three consistently.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * android 公共请求参数
 * @file SignatureParam.java
 *
 */
public final class SignatureParam implements Serializable {
	private String sign;

	private String timestamp;

	private String nonce;

	public final String getNonce() {
		return nonce;
	}

	public final String getSign() {
		return sign;
	}

	public final String getTimestamp() {
		return timestamp;
	}

	public final void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public final void setSign(String sign) {
		this.sign = sign;
	}

	public final void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
