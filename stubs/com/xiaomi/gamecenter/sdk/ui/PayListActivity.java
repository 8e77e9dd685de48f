package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Xiaomi SDK's payment screen; it keeps what each access was handed, as
 * "number" or "number:code:message".
 */
public class PayListActivity extends Activity {
	public final List<String> handed = new ArrayList<String>();

	public static void access$1200(PayListActivity activity) {
		activity.handed.add("1200");
	}

	public static void access$1300(PayListActivity activity, int code, String msg) {
		activity.handed.add("1300:" + code + ":" + msg);
	}

	public static void access$1400(PayListActivity activity, String orderId) {
		activity.handed.add("1400:" + orderId);
	}

	public static void access$1900(PayListActivity activity) {
		activity.handed.add("1900");
	}

	/** The screen's inner part that the payment-limit notice reports to. */
	public static class a {
		public final PayListActivity this$0;

		public a(PayListActivity outer) {
			this$0 = outer;
		}
	}
}
