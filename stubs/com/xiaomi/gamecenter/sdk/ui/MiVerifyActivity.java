package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Xiaomi SDK's real-name verification screen; it keeps which access ran. */
public class MiVerifyActivity extends Activity {
	public final List<String> handed = new ArrayList<String>();

	public static void access$1200(MiVerifyActivity activity) {
		activity.handed.add("1200");
	}
}
