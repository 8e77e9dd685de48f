/*
 * Drives MainActivity's avatar flow by feeding onActivityResult with request codes 1001, 1002,
 * 1003 and 1004. Each hop is checked through the next activity started for a result and through
 * the final Base64 image sent as revice_Avatar. The private isGif field, read and set by
 * reflection, decides whether a 1001 result is cropped or sent as raw bytes. Request 1003 is the
 * camera capture, 1002 the usual crop and 1004 the crop on Xiaomi devices.
 */
package com.brivavan.nekostory;

import static android.app.Activity.RESULT_OK;
import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.brivavan.nekostory.mi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

public class AvatarTest extends GameTest {
	/**
	 * Content uri that is passed through as picked data; only the GIF test registers a stream
	 * under it.
	 */
	private static final Uri PICKED = Uri.parse("content://media/external/images/media/7");

	/**
	 * Solid red 180 by 180, so the width decoded from the sent JPEG can be checked against 180.
	 */
	private static Bitmap picture() {
		Bitmap bitmap = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		return bitmap;
	}

	private IntentForResult awaitCrop() {
		IntentForResult[] crop = new IntentForResult[1];
		// Polls instead of reading once, since the crop may only be started after later looper
		// turns. The one-element array lets the lambda keep what it fetched.
		await(() -> (crop[0] = shadow.getNextStartedActivityForResult()) != null);
		assertEquals("com.android.camera.action.CROP", crop[0].intent.getAction());
		return crop[0];
	}

	private static void assertAvatarIsJpeg() {
		byte[] jpeg = android.util.Base64.decode(sent("revice_Avatar"), 0);
		// 0xFFD8 is the JPEG start-of-image marker. The first two bytes are joined big-endian, so
		// FF then D8 gives 0xFFD8.
		assertEquals(0xFFD8, ((jpeg[0] & 0xFF) << 8) | (jpeg[1] & 0xFF));
		assertEquals(180, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
	}

	/**
	 * Checks the labels of both dialog shapes before clicking. With GIF, positive is str_selectgif
	 * and neutral is str_selectphoto; without it, positive is str_selectphoto and neutral is
	 * hidden. Negative is str_selectpic in both.
	 */
	private IntentForResult choose(boolean withGif, int button) {
		game.selectAvatarImage(withGif);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.str_selectpic), dialog.getButton(BUTTON_NEGATIVE).getText());
		assertEquals(game.getString(withGif ? R.string.str_selectgif : R.string.str_selectphoto), dialog.getButton(BUTTON_POSITIVE).getText());
		if (withGif) {
			assertEquals(game.getString(R.string.str_selectphoto), dialog.getButton(BUTTON_NEUTRAL).getText());
		} else {
			// Not equal to VISIBLE accepts either GONE or INVISIBLE.
			assertNotEquals(View.VISIBLE, dialog.getButton(BUTTON_NEUTRAL).getVisibility());
		}
		dialog.getButton(button).performClick();
		// Runs anything the click posted to the main looper before the started activity is read.
		idle();
		return shadow.getNextStartedActivityForResult();
	}

	@Test
	public void dialogStartsTheChosenRequest() {
		IntentForResult gif = choose(true, BUTTON_POSITIVE);
		assertEquals(1001, gif.requestCode);
		assertEquals("image/gif", gif.intent.getType());
		// The GIF button sets isGif, and the next call shows that the picture button clears it
		// again.
		assertTrue(ReflectionHelpers.getField(game, "isGif"));
		IntentForResult picture = choose(true, BUTTON_NEGATIVE);
		assertEquals(1001, picture.requestCode);
		assertEquals("image/*", picture.intent.getType());
		assertFalse(ReflectionHelpers.getField(game, "isGif"));
		// The neutral button of the three-button dialog and the positive button of the two-button
		// dialog both start request 1003, the camera capture.
		assertEquals(1003, choose(true, BUTTON_NEUTRAL).requestCode);
		assertEquals(1001, choose(false, BUTTON_NEGATIVE).requestCode);
		IntentForResult photo = choose(false, BUTTON_POSITIVE);
		assertEquals(1003, photo.requestCode);
		assertEquals("android.media.action.IMAGE_CAPTURE", photo.intent.getAction());
	}

	@Test
	public void pickedPictureIsCroppedAndSent() {
		game.onActivityResult(1001, RESULT_OK, new Intent().setData(PICKED));
		assertTrue(toasted(game.getString(R.string.str_prepare_clip)));
		IntentForResult crop = awaitCrop();
		assertEquals(1002, crop.requestCode);
		assertEquals(PICKED, crop.intent.getData());
		// The crop result carries the bitmap in the data extra, and it must come back as a
		// 180-pixel-wide JPEG.
		game.onActivityResult(1002, RESULT_OK, new Intent().putExtra("data", picture()));
		assertAvatarIsJpeg();
	}

	@Test
	public void miDevicesCropIntoSmallJpg() throws Exception {
		// On Xiaomi the crop uses 1004 and its result arrives with null data. The test therefore
		// writes small.jpg to external storage, the file it expects the activity to read.
		ShadowBuild.setManufacturer("Xiaomi");
		game.onActivityResult(1001, RESULT_OK, new Intent().setData(PICKED));
		assertEquals(1004, awaitCrop().requestCode);
		try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "small.jpg"))) {
			picture().compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		game.onActivityResult(1004, RESULT_OK, null);
		assertAvatarIsJpeg();
	}

	@Test
	public void gifIsSentUnchangedUnlessTooBig() {
		// With isGif set, a 1001 result skips cropping, and the picked bytes are read from the
		// content resolver.
		ReflectionHelpers.setField(game, "isGif", true);
		byte[] gif = "GIF89a small".getBytes();
		Uri big = Uri.parse("content://media/external/images/media/8");
		shadowOf(game.getContentResolver()).registerInputStream(PICKED, new ByteArrayInputStream(gif));
		// 500 KiB of zeros plays the oversized GIF.
		shadowOf(game.getContentResolver()).registerInputStream(big, new ByteArrayInputStream(new byte[500 * 1024]));
		game.onActivityResult(1001, RESULT_OK, new Intent().setData(PICKED));
		assertArrayEquals(gif, android.util.Base64.decode(sent("revice_Avatar"), 0));
		game.onActivityResult(1001, RESULT_OK, new Intent().setData(big));
		assertTrue(toasted(game.getString(R.string.str_gif_too_big)));
		// The last revice_Avatar still decodes to the small GIF's length, so the big one was never
		// sent.
		assertEquals(gif.length, android.util.Base64.decode(sent("revice_Avatar"), 0).length);
	}

	@Test
	public void photoIsSavedAndCroppedThroughTheFileProvider() {
		// The camera bitmap is saved as temp.jpg and then handed to the crop through a
		// FileProvider uri with read permission granted.
		game.onActivityResult(1003, RESULT_OK, new Intent().putExtra("data", picture()));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "temp.jpg").length() > 0);
		IntentForResult crop = awaitCrop();
		assertEquals(1002, crop.requestCode);
		// The authority is the package name with .fileprovider appended, and temp.jpg sits under
		// the external path.
		assertEquals("content://com.brivavan.nekostory.mi.fileprovider/external/temp.jpg", crop.intent.getData().toString());
		assertTrue((crop.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}

	@Test
	public void missingPictureIsReported() {
		game.onActivityResult(1001, RESULT_OK, new Intent());
		assertTrue(toasted(game.getString(R.string.str_cant_get_image)));
		// The reset keeps the second check from passing on the first toast.
		ShadowToast.reset();
		game.onActivityResult(1002, RESULT_OK, new Intent());
		assertTrue(toasted(game.getString(R.string.str_cant_get_image)));
		// A pick or crop result without data only toasts and never sends an avatar.
		assertNull(sent("revice_Avatar"));
	}
}
