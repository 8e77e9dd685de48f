/*
 * Reads the int "type" extra from each start intent and passes it, with the application context,
 * to PromoteNotification.init.
 */
package com.brivavan.nekostory.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class PromoService extends Service {
	private static final String TAG = "PromoService";
	
	@Override
	public void onStart(Intent intent, int startId) {
		Log.v(TAG, "onStart");
		// Intents without extras are skipped; extras lacking "type" read as 0.
		if (intent != null && intent.getExtras() != null) {
			int type = intent.getExtras().getInt("type");
			PromoteNotification.init(getApplicationContext(), type);
		}
	}
	
	@Override
    public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}
}
