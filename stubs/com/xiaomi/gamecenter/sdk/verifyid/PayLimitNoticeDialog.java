package com.xiaomi.gamecenter.sdk.verifyid;

/** Stand-in for the Xiaomi SDK's payment-limit notice; a is the listener of its two buttons. */
public class PayLimitNoticeDialog {
	public interface a {
		void a();

		void b();
	}
}
