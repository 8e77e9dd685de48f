package com.brivavan.nekostory;

/**
 * A platform user's nickname and avatar url, handed to MainActivity.handler in a message's obj.
 */
public class PlatUserInfo {
	public String url;
	public String name;
}
