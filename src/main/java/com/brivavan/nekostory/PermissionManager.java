package com.brivavan.nekostory;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * Runtime permissions of the game's features, by the type the game passes to checkPermission.
 */
public class PermissionManager {
	private static final String[] PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE, // 0 存储
			Manifest.permission.RECORD_AUDIO, // 1 麦克风
			Manifest.permission.ACCESS_FINE_LOCATION, // 2 定位
			Manifest.permission.CAMERA, // 3 相机
			Manifest.permission.READ_PHONE_STATE, // 4 电话
	};

	/**
	 * Requests the type's permission, with the type as request code, unless it is granted already.
	 * Unknown types do nothing.
	 */
	public static void checkPermission(Activity activity, int type) {
		if (type < 0 || type >= PERMISSIONS.length) {
			return;
		}
		if (ActivityCompat.checkSelfPermission(activity, PERMISSIONS[type]) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity, new String[]{PERMISSIONS[type]}, type);
		}
	}

	public static boolean checkSDPermissionGranted(Activity activity) {
		return ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}
}
