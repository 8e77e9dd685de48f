package com.xiaomi.gamecenter.sdk.verifyid;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Xiaomi SDK's real-name verification: a() gives the registered listeners, or
 * null when none is registered; b() clears them.
 */
public class VerifyID {
	private static List<OnRealNameVerifyProcessListener> listeners;

	public static void register(OnRealNameVerifyProcessListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<OnRealNameVerifyProcessListener>();
		}
		listeners.add(listener);
	}

	public static List<OnRealNameVerifyProcessListener> a() {
		return listeners;
	}

	public static void b() {
		listeners = null;
	}
}
