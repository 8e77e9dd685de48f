/*
 * Schedules the reminder alarms. start turns four caller-supplied epoch-millisecond times into
 * Dates and moves any that fall from 22:00 up to 10:00 local time to 10:00. It also builds three
 * alerts at 18:00 one, two and three days from now, then registers each as an RTC alarm whose
 * action PromoReceiver maps back to an ALARM_* type. The ALARM_* values also serve as indices into
 * PromoteNotification.push and as notification IDs. cancel only clears posted notifications; the
 * alarms stay scheduled.
 */
package com.brivavan.nekostory.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Date;

public class ServiceStarter {
	/**
	 * Values 0 to 6 must stay in step with the order of messages in each PromoteNotification.push
	 * row.
	 */
	public static final int ALARM_EXPLORE = 0;
	public static final int ALARM_SOLDOUT = 1;
	public static final int ALARM_ENERGYFULL = 2;
	public static final int ALARM_COOKDONE = 3;
	public static final int ALARM_ALERT1 = 4;
	public static final int ALARM_ALERT2 = 5;
	public static final int ALARM_ALERT3 = 6;
	
	
	public static void start (Context context, long timeExplore, long timeSoldout, long timeEnergyfull, long timeCookdone) {
		AlarmManager aManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		Date dateExplore = new Date(timeExplore);
		// Quiet-hours shift: 23:15:30 becomes 10:00:30 the next day, and 07:40:30 becomes 10:00:30
		// the same day, because seconds and milliseconds are kept.
		if (dateExplore.getHours() >= 22) {
			// A day past the month's end rolls into the next month, because Date normalises its
			// fields.
			dateExplore.setDate(dateExplore.getDate() + 1);
			dateExplore.setHours(10);
			dateExplore.setMinutes(0);
		}
		else if (dateExplore.getHours() < 10) {
			dateExplore.setHours(10);
			dateExplore.setMinutes(0);
		}
		
		Date dateSoldout = new Date(timeSoldout);
		if (dateSoldout.getHours() >= 22) {
			dateSoldout.setDate(dateSoldout.getDate() + 1);
			dateSoldout.setHours(10);
			dateSoldout.setMinutes(0);
		}
		else if (dateSoldout.getHours() < 10) {
			dateSoldout.setHours(10);
			dateSoldout.setMinutes(0);
		}
		
		Date dateEnergyfull = new Date(timeEnergyfull);
		if (dateEnergyfull.getHours() >= 22) {
			dateEnergyfull.setDate(dateEnergyfull.getDate() + 1);
			dateEnergyfull.setHours(10);
			dateEnergyfull.setMinutes(0);
		}
		else if (dateEnergyfull.getHours() < 10) {
			dateEnergyfull.setHours(10);
			dateEnergyfull.setMinutes(0);
		}
		
		Date dateCookdone = new Date(timeCookdone);
		if (dateCookdone.getHours() >= 22) {
			dateCookdone.setDate(dateCookdone.getDate() + 1);
			dateCookdone.setHours(10);
			dateCookdone.setMinutes(0);
		}
		else if (dateCookdone.getHours() < 10) {
			dateCookdone.setHours(10);
			dateCookdone.setMinutes(0);
		}
		
		Date dateNow = new Date();
		// Alerts start from the current time with minutes and seconds zeroed; milliseconds are
		// left as they are.
		Date dateAlert1 = new Date();
		dateAlert1.setMinutes(0);
		dateAlert1.setSeconds(0);
		// Called Monday at 21:37, this gives Tuesday at 18:00, whatever the current hour.
		dateAlert1.setDate(dateNow.getDate() + 1);
		dateAlert1.setHours(18);
		
		Date dateAlert2 = new Date();
		dateAlert2.setMinutes(0);
		dateAlert2.setSeconds(0);
		dateAlert2.setDate(dateNow.getDate() + 2);
		dateAlert2.setHours(18);
		
		Date dateAlert3 = new Date();
		dateAlert3.setMinutes(0);
		dateAlert3.setSeconds(0);
		dateAlert3.setDate(dateNow.getDate() + 3);
		dateAlert3.setHours(18);

		
		long time1 = dateAlert1.getTime();
		long time2 = dateAlert2.getTime();
		long time3 = dateAlert3.getTime();
		
		// Trigger times are wall-clock times, so the RTC time base is used
		Intent intentExplore = new Intent("com.brivavan.nekostory.alarm.action.ALARM_EXPLORE");
		// All seven PendingIntents use request code 0 but differ by action, so each is a separate
		// alarm; calling start again replaces each one's earlier schedule.
		PendingIntent piExplore = PendingIntent.getBroadcast(context, 0, intentExplore, PendingIntent.FLAG_UPDATE_CURRENT);
		// An interval of Long.MAX_VALUE makes each alarm fire once in practice, and a trigger time
		// already in the past fires at once.
		aManager.setRepeating(AlarmManager.RTC, dateExplore.getTime(), Long.MAX_VALUE, piExplore);
		
		Intent intentSoldout = new Intent("com.brivavan.nekostory.alarm.action.ALARM_SOLDOUT");
		PendingIntent piSoldout = PendingIntent.getBroadcast(context, 0, intentSoldout, PendingIntent.FLAG_UPDATE_CURRENT);
		aManager.setRepeating(AlarmManager.RTC, dateSoldout.getTime(), Long.MAX_VALUE, piSoldout);
		
		Intent intentEnergyfull = new Intent("com.brivavan.nekostory.alarm.action.ALARM_ENERGYFULL");
		PendingIntent piEnergyfull = PendingIntent.getBroadcast(context, 0, intentEnergyfull, PendingIntent.FLAG_UPDATE_CURRENT);
		aManager.setRepeating(AlarmManager.RTC, dateEnergyfull.getTime(), Long.MAX_VALUE, piEnergyfull);
		
		Intent intentCookdone = new Intent("com.brivavan.nekostory.alarm.action.ALARM_COOKDONE");
		PendingIntent piCookdone = PendingIntent.getBroadcast(context, 0, intentCookdone, PendingIntent.FLAG_UPDATE_CURRENT);
		aManager.setRepeating(AlarmManager.RTC, dateCookdone.getTime(), Long.MAX_VALUE, piCookdone);
		
		Intent intent1 = new Intent("com.brivavan.nekostory.alarm.action.ALARM_ALERT1");
		PendingIntent pi1 = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
		aManager.setRepeating(AlarmManager.RTC, time1, Long.MAX_VALUE, pi1);
		
		Intent intent2 = new Intent("com.brivavan.nekostory.alarm.action.ALARM_ALERT2");
		PendingIntent pi2 = PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
		aManager.setRepeating(AlarmManager.RTC, time2, Long.MAX_VALUE, pi2);
		
		Intent intent3 = new Intent("com.brivavan.nekostory.alarm.action.ALARM_ALERT3");
		PendingIntent pi3 = PendingIntent.getBroadcast(context, 0, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
		aManager.setRepeating(AlarmManager.RTC, time3, Long.MAX_VALUE, pi3);
		
		System.out.println("=============================================????????");
	}
	
	public static void cancel (Context context) {
		System.out.println("=============================================???????");
		// Only posted notifications are removed; the alarms set by start remain scheduled.
		PromoteNotification.cancelNotification(context);
	}
}
