package com.xiaomi.gamecenter.sdk.web;

/** Stand-in for the Xiaomi SDK's verification web page listener: a() failure, b() success. */
public interface d {
	void a();

	void b();
}
