package com.xiaomi.hy.dj;

/** Stand-in for the Xiaomi payment channel's result callback. */
public interface PayResultCallback {
	void onError(int code, String msg);

	void onSuccess(String orderId);
}
