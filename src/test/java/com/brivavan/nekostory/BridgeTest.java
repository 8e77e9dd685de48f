/*
 * Calls the bridge methods of a started MainActivity directly and checks their results against
 * state prepared in Robolectric shadows: telephony, connectivity, package manager, permissions,
 * environment and build. Methods that answer through the UI are driven by clicking the latest
 * dialog, then reading the next started intent or the message sent to Unity. The helpers change
 * the state the game reads: telephony reaches the telephony shadow, grant adds app permissions,
 * and network installs a connected network of a given type.
 */
package com.brivavan.nekostory;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.brivavan.nekostory.mi.R;
import com.brivavan.nekostory.mi.databinding.ActivityFullscreenBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTelephonyManager;

public class BridgeTest extends GameTest {
	private ShadowTelephonyManager telephony() {
		return shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE));
	}

	private void grant(String... permissions) {
		shadowOf(game.getApplication()).grantPermissions(permissions);
	}

	private void network(int type) {
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void subscriberIdFallsBackToOneStoredId() {
		telephony().setReadPhoneStatePermission(false);
		// Without phone-state access, a fixed fallback id comes back.
		assertEquals("000000000000000", game.getISubscriberId());
		telephony().setReadPhoneStatePermission(true);
		String id = game.getISubscriberId();
		// The id is passed as the message, so a failure shows the value produced: fifteen digits
		// starting with 9.
		assertTrue(id, id.matches("9[0-9]{14}"));
		// A second call must return the same id, so the generated one is kept rather than made
		// anew.
		assertEquals(id, game.getISubscriberId());
		// Once the telephony service reports a subscriber id, that id is returned in place of the
		// stored one.
		telephony().setSubscriberId("460001234567890");
		assertEquals("460001234567890", game.getISubscriberId());
	}

	@Test
	public void phoneFactsNeedThePhonePermission() {
		// Before READ_PHONE_STATE is granted, the number is the literal nul, the info is empty and
		// the device id is null.
		assertEquals("nul", game.getPhoneNumber());
		telephony().setReadPhoneStatePermission(false);
		assertEquals("", game.getDeviceInfo());
		assertNull(game.getDeviceId_2());
		telephony().setReadPhoneStatePermission(true);
		// Both switches are turned on before the facts are set: the shadow's phone-state flag and
		// the app's permission grant.
		grant(READ_PHONE_STATE);
		telephony().setLine1Number("13800138000");
		telephony().setDeviceId("A1000042");
		assertEquals("13800138000", game.getPhoneNumber());
		// The parts are joined with no separator except the comma between SDK level and release.
		assertEquals("deviceId=A1000042model=" + Build.MODEL + "os=" + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE, game.getDeviceInfo());
		assertEquals("A1000042", game.getDeviceId_2());
	}

	@Test
	public void packageNetworkAndStorageFacts() {
		assertEquals("1.0.0", game.getVersionName());
		assertEquals(1, game.getVersionCode());
		// Null signatures give an empty string; a single signature built from 0a0b0c comes back as
		// that same hex text.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).signatures = null;
		assertEquals("", game.getSignature());
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).signatures = new Signature[]{new Signature("0a0b0c")};
		assertEquals("0a0b0c", game.getSignature());
		// No active network maps to NETWORK_NULL, and the wifi and mobile types map to their own
		// constants.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(MainActivity.NETWORK_NULL, game.getNetworkType());
		network(ConnectivityManager.TYPE_WIFI);
		assertEquals(MainActivity.NETWORK_WIFI, game.getNetworkType());
		network(ConnectivityManager.TYPE_MOBILE);
		assertEquals(MainActivity.NETWORK_MOBILE, game.getNetworkType());
		// The sd root is the external storage path only while it is mounted; otherwise it is null.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory().getPath(), game.getSdCardRoot());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertNull(game.getSdCardRoot());
	}

	@Test
	public void inputDialogSendsTheLimitedText() {
		game.showInput("昵称", "小猫", 5);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText field = (EditText) shadowOf(dialog).getView();
		assertEquals("小猫", field.getText().toString());
		// setText also passes through the field's LengthFilter, so 1234567 is cut to 12345 before
		// OK sends it.
		field.setText("1234567");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("12345", sent("revice_Input"));
	}

	@Test
	public void toastAndRestart() {
		game.showToast("欢迎回来");
		assertTrue(toasted("欢迎回来"));
		game.showRestartGameDialog();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.str_please_restart), shadowOf(dialog).getMessage());
		// OK starts MainActivity in a new task and kills this process, which ShadowProcess
		// records.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent restart = started();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void permissionsAreRequestedOnlyWhenMissing() {
		// Type 1 requests RECORD_AUDIO.
		game.checkPermission(1);
		PermissionsRequest request = shadow.getLastRequestedPermission();
		assertArrayEquals(new String[]{RECORD_AUDIO}, request.requestedPermissions);
		grant(CAMERA);
		game.checkPermission(3);
		game.checkPermission(5);
		// Camera is already granted and 5 is out of range, so neither makes a request and the last
		// request stays the same object.
		assertSame(request, shadow.getLastRequestedPermission());
		assertFalse(game.isPermissionSDGranted());
		grant(WRITE_EXTERNAL_STORAGE);
		assertTrue(game.isPermissionSDGranted());
	}

	@Test
	public void permissionPageDependsOnTheMaker() {
		// The default build is not Xiaomi, so the system's app details page opens with a package:
		// uri.
		game.jumpPermissionPage();
		Intent details = started();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:com.brivavan.nekostory.mi", details.getDataString());
		ShadowBuild.setManufacturer("Xiaomi");
		// Starting the MIUI intent does not throw here, so the fallback to app details is not
		// reached.
		game.jumpPermissionPage();
		Intent miui = started();
		assertEquals("miui.intent.action.APP_PERM_EDITOR", miui.getAction());
		assertEquals("com.brivavan.nekostory.mi", miui.getStringExtra("extra_pkgname"));
	}

	@Test
	public void storeLinksAndCopy() {
		game.rateToStore();
		assertEquals("market://details?id=com.brivavan.nekostory.mi", started().getDataString());
		game.toStoreUrl("com.example.cat", "猫", "https://example.com/cat");
		assertEquals("https://example.com/cat", started().getDataString());
		// From here Robolectric refuses intents that no activity handles. The market intent then
		// starts only because the registered store resolves it, while before that toStoreUrl fell
		// back to the web url.
		shadowOf(game.getApplication()).checkActivities(true);
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.example.store";
		store.activityInfo.name = "com.example.store.Details";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.cat")), store);
		game.toStoreUrl("com.example.cat", "猫", "https://example.com/cat");
		assertEquals("market://details?id=com.example.cat", started().getDataString());
		game.copyword("邀请码42");
		assertEquals("邀请码42", clipboard());
	}

	@Test
	public void assetsAreRead() {
		// A present asset is read whole. A missing one yields an empty array rather than null or
		// an exception.
		assertEquals("meow\n", new String(game.getBytes("data/hello.txt")));
		assertEquals(0, game.getBytes("data/missing.txt").length);
	}

	@Test
	public void privacyLayoutBinds() {
		LayoutInflater inflater = LayoutInflater.from(game);
		ActivityFullscreenBinding binding = ActivityFullscreenBinding.inflate(inflater);
		// The binding finds button3, button4 and webViewYinsi as direct children of the root, and
		// with attachToParent true the root lands in the given parent.
		assertSame(binding.getRoot(), binding.button3.getParent());
		assertSame(binding.getRoot(), binding.button4.getParent());
		assertSame(binding.getRoot(), binding.webViewYinsi.getParent());
		FrameLayout parent = new FrameLayout(game);
		assertSame(parent, ActivityFullscreenBinding.inflate(inflater, parent, true).getRoot().getParent());
		NullPointerException missing = assertThrows(NullPointerException.class, () -> ActivityFullscreenBinding.bind(new FrameLayout(game)));
		// Bind on a view lacking them throws, naming the first missing id.
		assertEquals("Missing required view with ID: button3", missing.getMessage());
	}
}
