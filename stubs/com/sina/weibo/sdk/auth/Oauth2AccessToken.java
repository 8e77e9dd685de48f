package com.sina.weibo.sdk.auth;

/** Stand-in for the Weibo SDK's access token; the game keeps only the uid. */
public class Oauth2AccessToken {
	private final String uid;

	public Oauth2AccessToken(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}
}
