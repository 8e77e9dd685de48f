package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the Xiaomi SDK's account of a signed-in user. */
public class MiAccountInfo {
	private final String uid;

	public MiAccountInfo(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}
}
