package com.brivavan.nekostory.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivavan.nekostory.MainActivity;

/**
 * Opened by a tap on a reminder notification: it opens the game and finishes.
 */
public class NotificationActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
}
