package com.brivavan.nekostory;

import android.app.Application;

public class MGCApplication extends Application {
	/**
	 * Set in onCreate; MainActivity.initThridSDK hands it to Umeng.
	 */
	public static MGCApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static String get_AnySDK_UmengID() {
		return "YOUR_UMENG_APP_KEY";
	}
}
