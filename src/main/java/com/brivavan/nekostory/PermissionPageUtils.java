package com.brivavan.nekostory;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the page where the user grants this app's permissions: MIUI's own permission editor on
 * Xiaomi devices, the system's app details elsewhere.
 */
public class PermissionPageUtils {
	public static boolean isOs_Mi() {
		return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public static void jumpPermissionPage(Activity activity) {
		if (isOs_Mi()) {
			try {
				Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
				intent.putExtra("extra_pkgname", activity.getPackageName());
				activity.startActivity(intent);
				return;
			} catch (Exception e) {
				// 不是MIUI或版本不支持，打开系统的应用详情
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(intent);
	}
}
