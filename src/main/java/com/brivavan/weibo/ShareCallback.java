/*
 * Reports the outcome of a Weibo share with a short toast on MainActivity.instance; only a
 * completed share is also passed to Unity, as "WB" sent to the FairyDrive object's revice_Share
 * method.
 */
package com.brivavan.weibo;

import android.widget.Toast;

import com.brivavan.nekostory.MainActivity;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.unity3d.player.UnityPlayer;

public class ShareCallback  implements WbShareCallback {
	@Override
	public void onComplete() {
		Toast.makeText(MainActivity.instance, "分享成功", Toast.LENGTH_SHORT).show();
		UnityPlayer.UnitySendMessage("FairyDrive", "revice_Share","WB");
	}
	@Override
	public void onError(UiError error) {
		// Error and cancel send nothing to Unity, so the game gets no reply in either case.
		Toast.makeText(MainActivity.instance, "分享失败:" + error.errorMessage, Toast.LENGTH_SHORT).show();	
	}
	@Override
	public void onCancel() {
		Toast.makeText(MainActivity.instance, "分享取消", Toast.LENGTH_SHORT).show();
	}
	
}
