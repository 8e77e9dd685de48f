package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi SDK's exit listener. */
public interface OnExitListner {
	void onExit(int code);
}
