package com.xiaomi.gamecenter.sdk.robust;

/**
 * Stand-in for the hot-patch proxy: a call is taken by the patch, and the caller's own body
 * skipped, only where a ChangeQuickRedirect is installed.
 */
public class PatchProxy {
	public static PatchProxyResult a(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
		PatchProxyResult result = new PatchProxyResult();
		result.a = redirect != null;
		return result;
	}
}
