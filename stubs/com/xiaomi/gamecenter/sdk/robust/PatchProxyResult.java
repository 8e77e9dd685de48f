package com.xiaomi.gamecenter.sdk.robust;

/** Stand-in for the hot-patch proxy's answer: a is true when a patch took the call. */
public class PatchProxyResult {
	public boolean a;
}
