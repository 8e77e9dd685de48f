package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi SDK's real-name verification listener. */
public interface OnRealNameVerifyProcessListener {
	void closeProgress();

	void onSuccess();

	void onFailure();
}
