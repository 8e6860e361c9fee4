/*
 * Part of the U8 SDK stand-in: the result of authenticating a channel's login data. Empty data
 * fails; any other data is the account, its ids, names and token taken from it.
 */
package com.u8.sdk.verify;

public class UToken {

	private final boolean suc;
	private final String data;

	public UToken(String data) {
		this.suc = data != null && !data.isEmpty();
		this.data = data;
	}

	public boolean isSuc() {
		return suc;
	}

	public int getUserID() {
		return suc ? data.hashCode() & Integer.MAX_VALUE : 0;
	}

	public String getSdkUserID() {
		return data;
	}

	public String getUsername() {
		return data;
	}

	public String getSdkUsername() {
		return data;
	}

	public String getToken() {
		return data;
	}

	public String getExtension() {
		return "";
	}

	@Override
	public String toString() {
		return "UToken{suc=" + suc + ", data=" + data + "}";
	}
}
