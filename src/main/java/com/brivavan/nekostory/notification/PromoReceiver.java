/*
 * Turns alarm broadcasts into service starts. Each of the seven action strings scheduled by
 * ServiceStarter.start is mapped to the matching ServiceStarter.ALARM_* constant. That constant is
 * stored under the "type" extra of an intent for PromoService, which reads it back to pick the
 * notification text and ID. Broadcasts whose action matches none of the strings are ignored.
 */
package com.brivavan.nekostory.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PromoReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("=========================PromoReceiver onReceive=========================");
		// These action strings must match those in ServiceStarter.start exactly; otherwise the
		// alarm fires and no service is started.
		if ("com.brivavan.nekostory.alarm.action.ALARM_EXPLORE".equals(intent.getAction())) {
			Intent serviceIntent = new Intent(context, PromoService.class);
			Bundle bundle = new Bundle();
			// ALARM_EXPLORE is 0, so this leads to the message push[1][0] shown under notification
			// ID 0.
			bundle.putInt("type", ServiceStarter.ALARM_EXPLORE);
			serviceIntent.putExtras(bundle);
			// The receiver only starts the service; building the notification happens from
			// PromoService.onStart.
			context.startService(serviceIntent);
		}
		else if ("com.brivavan.nekostory.alarm.action.ALARM_SOLDOUT".equals(intent.getAction())) {
			Intent serviceIntent = new Intent(context, PromoService.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", ServiceStarter.ALARM_SOLDOUT);
			serviceIntent.putExtras(bundle);
			context.startService(serviceIntent);
		}
		else if ("com.brivavan.nekostory.alarm.action.ALARM_ENERGYFULL".equals(intent.getAction())) {
			Intent serviceIntent = new Intent(context, PromoService.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", ServiceStarter.ALARM_ENERGYFULL);
			serviceIntent.putExtras(bundle);
			context.startService(serviceIntent);
		}
		else if ("com.brivavan.nekostory.alarm.action.ALARM_COOKDONE".equals(intent.getAction())) {
			Intent serviceIntent = new Intent(context, PromoService.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", ServiceStarter.ALARM_COOKDONE);
			serviceIntent.putExtras(bundle);
			context.startService(serviceIntent);
		}
		else if ("com.brivavan.nekostory.alarm.action.ALARM_ALERT1".equals(intent.getAction())) {
			Intent serviceIntent = new Intent(context, PromoService.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", ServiceStarter.ALARM_ALERT1);
			serviceIntent.putExtras(bundle);
			context.startService(serviceIntent);
		}
		else if ("com.brivavan.nekostory.alarm.action.ALARM_ALERT2".equals(intent.getAction())) {
			Intent serviceIntent = new Intent(context, PromoService.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", ServiceStarter.ALARM_ALERT2);
			serviceIntent.putExtras(bundle);
			context.startService(serviceIntent);
		}
		else if ("com.brivavan.nekostory.alarm.action.ALARM_ALERT3".equals(intent.getAction())) {
			Intent serviceIntent = new Intent(context, PromoService.class);
			Bundle bundle = new Bundle();
			// ALARM_ALERT3 is 6, the last valid index into each seven-message row of
			// PromoteNotification.push.
			bundle.putInt("type", ServiceStarter.ALARM_ALERT3);
			serviceIntent.putExtras(bundle);
			context.startService(serviceIntent);
		}
	}
	
}
