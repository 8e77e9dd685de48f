package com.brivavan.nekostory;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Does Unity's part at start, and no more: starts MainActivity as the player would, makes the
 * calls the game makes at start and prints what each returned and every UnitySendMessage.
 * Left out of the default test run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void start() {
		MainActivity game = Robolectric.setupActivity(MainActivity.class);
		game.quanxianFinish();
		System.out.println("getVersionName -> " + game.getVersionName());
		System.out.println("getVersionCode -> " + game.getVersionCode());
		System.out.println("getDeviceInfo -> " + game.getDeviceInfo());
		System.out.println("getNetworkType -> " + game.getNetworkType());
		System.out.println("getISubscriberId -> " + game.getISubscriberId());
		game.showToast("欢迎回来");
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("showToast -> " + ShadowToast.getTextOfLatestToast());
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
			System.out.println("UnitySendMessage " + item.msg);
		}
	}
}
