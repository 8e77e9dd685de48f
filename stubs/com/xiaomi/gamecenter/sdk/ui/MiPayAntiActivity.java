package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Xiaomi SDK's anti-addiction payment screen; it keeps which access ran. */
public class MiPayAntiActivity extends Activity {
	public final List<String> handed = new ArrayList<String>();

	public static void access$1200(MiPayAntiActivity activity) {
		activity.handed.add("1200");
	}

	public static void access$1300(MiPayAntiActivity activity) {
		activity.handed.add("1300");
	}
}
