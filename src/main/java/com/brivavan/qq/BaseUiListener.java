/*
 * Errors and cancellation only show a toast on MainActivity.instance; Unity gets a message from
 * onComplete alone.
 */
package com.brivavan.qq;

import android.widget.Toast;

import com.brivavan.nekostory.MainActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * QQ 登录的回调：成功时把 openid 发给 Unity。
 */
public class BaseUiListener implements IUiListener {
	@Override
	public void onComplete(Object response) {
		// The response is cast to JSONObject. optString gives an empty string when openid is
		// absent, and that empty string is still sent.
		String openId = ((JSONObject) response).optString("openid");
		System.out.println("QQ登录成功 openid===" + openId);
		UnityPlayer.UnitySendMessage("FairyDrive", "revice_login_QQ", openId);
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(MainActivity.instance, "QQ授权出错:" + error.errorMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(MainActivity.instance, "QQ授权取消", Toast.LENGTH_SHORT).show();
	}
}
