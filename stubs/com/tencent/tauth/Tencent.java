/*
 * Starts the QQ app for sign-in or shares and turns its result into IUiListener calls.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK, which is not served. Sign-in and shares start the QQ app for a result
 * (REQUEST_LOGIN, REQUEST_QQ_SHARE, REQUEST_QZONE_SHARE); onActivityResultData reads its answer:
 * a cancelled result, or the JSON response in EXTRA_RESPONSE, else an error.
 */
public class Tencent {
	public static final String QQ_PACKAGE = "com.tencent.mobileqq";
	public static final int REQUEST_LOGIN = 11101;
	public static final int REQUEST_QQ_SHARE = 10103;
	public static final int REQUEST_QZONE_SHARE = 10104;
	public static final String EXTRA_RESPONSE = "key_response";

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	/**
	 * The context is ignored; each call gives a new instance.
	 */
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		Intent intent = request("com.tencent.mobileqq.action.LOGIN");
		intent.putExtra("scope", scope);
		start(activity, intent, REQUEST_LOGIN, listener);
	}

	public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
		start(activity, request("com.tencent.mobileqq.action.SHARE_QZONE").putExtras(params), REQUEST_QZONE_SHARE, listener);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		start(activity, request("com.tencent.mobileqq.action.SHARE_QQ").putExtras(params), REQUEST_QQ_SHARE, listener);
	}

	private Intent request(String action) {
		return new Intent(action).setPackage(QQ_PACKAGE).putExtra("appid", appId);
	}

	private static void start(Activity activity, Intent intent, int requestCode, IUiListener listener) {
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			listener.onError(new UiError(-1, "QQ is not installed", null));
		}
	}

	/**
	 * requestCode is not checked here, so any result given with a listener is read as a QQ answer.
	 */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (listener == null) {
			return false;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
			return true;
		}
		String response = data == null ? null : data.getStringExtra(EXTRA_RESPONSE);
		if (response == null) {
			listener.onError(new UiError(-6, "no response", null));
			return true;
		}
		try {
			listener.onComplete(new JSONObject(response));
		} catch (JSONException e) {
			listener.onError(new UiError(-4, "bad response", response));
		}
		return true;
	}
}
