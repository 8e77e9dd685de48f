package com.umeng.commonsdk;

import android.content.Context;

/**
 * Replacement for Umeng's Unity bridge class, which is not served. Its init hands on to
 * UMConfigure.init of the served Umeng common SDK.
 */
public class UMU3DCommonSDK {
	public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
		UMConfigure.init(context, appKey, channel, deviceType, pushSecret);
	}
}
