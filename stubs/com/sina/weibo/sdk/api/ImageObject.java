package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Stand-in for the Weibo SDK's image part of a message: the picture as JPEG bytes. */
public class ImageObject {
	public byte[] imageData;

	public void setImageData(Bitmap bitmap) {
		if (bitmap == null) {
			imageData = null;
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		imageData = out.toByteArray();
	}
}
