/*
 * Unity is told of a share only through revice_Share with the fixed tag QQ, so the message is the
 * same whichever target was shared to; failure and cancellation stay toasts.
 */
package com.brivavan.qq;

import android.widget.Toast;

import com.brivavan.nekostory.MainActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.unity3d.player.UnityPlayer;

/**
 * QQ 和 QQ空间分享的回调：只有成功时通知 Unity。
 */
public class QQShareListener implements IUiListener {
	@Override
	public void onComplete(Object response) {
		Toast.makeText(MainActivity.instance, "分享成功", Toast.LENGTH_SHORT).show();
		// The toast and the message follow any completion; the response itself is never read.
		UnityPlayer.UnitySendMessage("FairyDrive", "revice_Share", "QQ");
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(MainActivity.instance, "分享失败:" + error.errorMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(MainActivity.instance, "分享取消", Toast.LENGTH_SHORT).show();
	}
}
