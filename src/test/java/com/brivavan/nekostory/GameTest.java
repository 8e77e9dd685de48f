/*
 * Base class for the Robolectric tests: each test gets a freshly set up MainActivity, with
 * quanxianFinish already called, and its shadow activity. sent reads messages to Unity back from
 * log entries under UnityPlayer.TAG written as FairyDrive.method(message). The other helpers drain
 * the main looper before they check toasts or started intents.
 */
package com.brivavan.nekostory;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.ClipboardManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Starts the game as Unity does and reads what it sends back. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected MainActivity game;
	protected ShadowActivity shadow;

	@Before
	public void startGame() {
		game = Robolectric.setupActivity(MainActivity.class);
		// Called right after setup, so every test begins past this step.
		game.quanxianFinish();
		shadow = shadowOf(game);
	}

	/** The message of the last UnitySendMessage to FairyDrive's method, or null. */
	protected static String sent(String method) {
		String prefix = "FairyDrive." + method + "(", found = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
			if (item.msg.startsWith(prefix)) {
				// Later matches overwrite earlier ones, so the last message wins. The closing
				// parenthesis is dropped, so FairyDrive.revice_Input(12345) gives 12345.
				found = item.msg.substring(prefix.length(), item.msg.length() - 1);
			}
		}
		return found;
	}

	protected static boolean toasted(String text) {
		// Idles first, so toasts posted to the main looper have been shown before the check.
		idle();
		return ShadowToast.showedToast(text);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, for at most five seconds. */
	protected static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			idle();
			// Yielding lets other threads progress between looper turns.
			Thread.yield();
		}
	}

	protected void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// Registers the package with the shadow package manager, so lookups by that name succeed.
		shadowOf(game.getPackageManager()).installPackage(info);
	}

	@SuppressWarnings("deprecation")
	protected String clipboard() {
		return ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}

	protected Intent started() {
		// Idles first, so starts posted to the looper are recorded.
		idle();
		return shadow.getNextStartedActivity();
	}
}
