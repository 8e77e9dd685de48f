package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi SDK's service client; c() closes it, counted in closeCount. */
public class ServiceClient {
	public static int closeCount;

	public static void c() {
		closeCount++;
	}
}
