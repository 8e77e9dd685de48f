package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Xiaomi SDK's forced-intercept screen; it keeps what its handlers hand it. */
public class ForceInterceptActivity extends Activity {
	public final List<Object> handed = new ArrayList<Object>();

	public static void access$1200(ForceInterceptActivity activity, Context context, String action) {
		activity.handed.add(context);
		activity.handed.add(action);
	}
}
