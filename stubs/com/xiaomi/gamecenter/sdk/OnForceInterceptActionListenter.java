package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi SDK's listener of the forced-intercept screen. */
public interface OnForceInterceptActionListenter {
	void onClose();

	void action(String action);
}
