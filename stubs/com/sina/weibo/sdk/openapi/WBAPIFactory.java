/*
 * Implements IWBAPI by starting the Weibo app for a result; the activity must route its result
 * data to authorizeCallback or doResultIntent, and only one sign-in listener is held at a time.
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

/**
 * Stand-in for the Weibo SDK, whose served build needs a native library that only Android has.
 * Its IWBAPI starts the Weibo app for a result: sign-in under REQUEST_AUTH, share under
 * REQUEST_SHARE. The app's result intent carries EXTRA_AUTH_RESULT or EXTRA_SHARE_RESULT, one of
 * RESULT_SUCCESS, RESULT_CANCEL or RESULT_ERROR, with the uid in EXTRA_UID or the error in
 * EXTRA_ERROR. A null intent, or one without that extra, is not Weibo's answer and is ignored.
 */
public class WBAPIFactory {
	public static final String WEIBO_PACKAGE = "com.sina.weibo";
	public static final int REQUEST_AUTH = 32973;
	public static final int REQUEST_SHARE = 32974;
	public static final String EXTRA_AUTH_RESULT = "weibo.auth.result";
	public static final String EXTRA_SHARE_RESULT = "weibo.share.result";
	public static final String EXTRA_UID = "weibo.uid";
	public static final String EXTRA_ERROR = "weibo.error";
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_CANCEL = 1;
	public static final int RESULT_ERROR = 2;

	/**
	 * The activity is ignored; each call gives a new API with no app registered.
	 */
	public static IWBAPI createWBAPI(Activity activity) {
		return new WeiboApi();
	}

	private static class WeiboApi implements IWBAPI {
		private AuthInfo authInfo;
		private WbAuthListener authListener;

		@Override
		public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
			this.authInfo = authInfo;
			// Registration succeeds at once here, with no check of the key.
			listener.onInitSuccess();
		}

		@Override
		public void authorize(Activity activity, WbAuthListener listener) {
			startAuth(activity, listener, "all");
		}

		@Override
		public void authorizeClient(Activity activity, WbAuthListener listener) {
			startAuth(activity, listener, "client");
		}

		@Override
		public void authorizeWeb(Activity activity, WbAuthListener listener) {
			startAuth(activity, listener, "web");
		}

		private void startAuth(Activity activity, WbAuthListener listener, String mode) {
			authListener = listener;
			Intent intent = new Intent("com.sina.weibo.action.AUTHORIZE").setPackage(WEIBO_PACKAGE);
			intent.putExtra("appKey", authInfo.appKey);
			intent.putExtra("redirectUrl", authInfo.redirectUrl);
			intent.putExtra("scope", authInfo.scope);
			intent.putExtra("mode", mode);
			if (!start(activity, intent, REQUEST_AUTH)) {
				authListener = null;
				listener.onError(new UiError(-1, "Weibo is not installed", mode));
			}
		}

		@Override
		public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
			Intent intent = new Intent("com.sina.weibo.action.SHARE").setPackage(WEIBO_PACKAGE);
			intent.putExtra("appKey", authInfo.appKey);
			if (message.textObject != null) {
				intent.putExtra("title", message.textObject.title);
				intent.putExtra("text", message.textObject.text);
				intent.putExtra("actionUrl", message.textObject.actionUrl);
			}
			if (message.imageObject != null) {
				intent.putExtra("image", message.imageObject.imageData);
			}
			start(activity, intent, REQUEST_SHARE);
		}

		private boolean start(Activity activity, Intent intent, int requestCode) {
			try {
				activity.startActivityForResult(intent, requestCode);
				return true;
			} catch (ActivityNotFoundException e) {
				return false;
			}
		}

		@Override
		public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
			if (requestCode != REQUEST_AUTH || authListener == null || data == null || !data.hasExtra(EXTRA_AUTH_RESULT)) {
				return;
			}
			WbAuthListener listener = authListener;
			authListener = null;
			int result = data.getIntExtra(EXTRA_AUTH_RESULT, RESULT_ERROR);
			if (result == RESULT_SUCCESS) {
				listener.onComplete(new Oauth2AccessToken(data.getStringExtra(EXTRA_UID)));
			} else if (result == RESULT_CANCEL) {
				listener.onCancel();
			} else {
				listener.onError(error(data));
			}
		}

		@Override
		public void doResultIntent(Intent data, WbShareCallback callback) {
			if (data == null || !data.hasExtra(EXTRA_SHARE_RESULT)) {
				return;
			}
			int result = data.getIntExtra(EXTRA_SHARE_RESULT, RESULT_ERROR);
			if (result == RESULT_SUCCESS) {
				callback.onComplete();
			} else if (result == RESULT_CANCEL) {
				callback.onCancel();
			} else {
				callback.onError(error(data));
			}
		}

		private UiError error(Intent data) {
			String message = data.getStringExtra(EXTRA_ERROR);
			return new UiError(RESULT_ERROR, message, message);
		}
	}
}
