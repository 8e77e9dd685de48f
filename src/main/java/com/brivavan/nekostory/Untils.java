/*
 * Tells whether WeChat is installed: the package lookup succeeds when it is present and throws
 * NameNotFoundException when it is not.
 */
package com.brivavan.nekostory;

import android.content.Context;
import android.content.pm.PackageManager;

public class Untils {
	/**
	 * 判断微信是否已安装
	 */
	public static boolean isWeixinAvilible(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
