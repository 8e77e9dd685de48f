/*
 * Checks the push reminders. openPush schedules alarms through AlarmManager, and each alarm is
 * told apart by the suffix of its broadcast action. A fired alarm goes through PromoReceiver to a
 * started PromoService, which posts a notification. Tapping it opens NotificationActivity, which
 * starts MainActivity and finishes itself. The tests also check that closePush clears posted
 * notifications, and that an unknown action or an intent with no extras posts nothing.
 */
package com.brivavan.nekostory;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brivavan.nekostory.mi.R;
import com.brivavan.nekostory.notification.NotificationActivity;
import com.brivavan.nekostory.notification.PromoReceiver;
import com.brivavan.nekostory.notification.PromoService;
import com.brivavan.nekostory.notification.PromoteNotification;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class NotificationTest extends GameTest {
	private static long at(int day, int hour, int minute) {
		// Every time, whether passed in or expected, carries 30 seconds, so the comparisons are
		// exact with no rounding.
		return new GregorianCalendar(2026, Calendar.MAY, day, hour, minute, 30).getTimeInMillis();
	}

	private Map<String, ScheduledAlarm> openPush() {
		// The four times map in order to the explore, sold-out, energy-full and cook-done alarms,
		// as the assertions below show.
		game.openPush(at(5, 23, 30), at(5, 7, 15), at(5, 15, 20), at(5, 22, 0));
		Map<String, ScheduledAlarm> alarms = new HashMap<>();
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			// Each alarm is keyed by its action with the shared prefix stripped, for example
			// ALARM_SOLDOUT. Two alarms with the same action would overwrite each other in this
			// map.
			alarms.put(shadowOf(alarm.operation).getSavedIntent().getAction().replace("com.brivavan.nekostory.alarm.action.", ""), alarm);
		}
		return alarms;
	}

	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void alarmsAreMovedIntoTheDay() {
		Map<String, ScheduledAlarm> alarms = openPush();
		// Four timed alarms plus three daily alerts.
		assertEquals(7, alarms.size());
		// Worked through: 23:30 on day 5 moves to 10:00 on day 6, 07:15 moves to 10:00 the same
		// day, 15:20 is kept, and 22:00 moves to 10:00 on day 6.
		assertEquals(at(6, 10, 0), alarms.get("ALARM_EXPLORE").triggerAtTime);
		assertEquals(at(5, 10, 0), alarms.get("ALARM_SOLDOUT").triggerAtTime);
		assertEquals(at(5, 15, 20), alarms.get("ALARM_ENERGYFULL").triggerAtTime);
		assertEquals(at(6, 10, 0), alarms.get("ALARM_COOKDONE").triggerAtTime);
		// The alerts are relative to the current clock: 1, 2 and 3 days ahead at 18:00:00. A 1000
		// ms slack allows for the test reading the clock after the game did.
		for (int days = 1; days <= 3; days++) {
			Calendar expected = Calendar.getInstance();
			expected.add(Calendar.DAY_OF_MONTH, days);
			expected.set(Calendar.HOUR_OF_DAY, 18);
			expected.set(Calendar.MINUTE, 0);
			expected.set(Calendar.SECOND, 0);
			assertEquals(expected.getTimeInMillis(), alarms.get("ALARM_ALERT" + days).triggerAtTime, 1000);
			assertEquals(Long.MAX_VALUE, alarms.get("ALARM_ALERT" + days).interval);
		}
	}

	@Test
	public void alarmPostsItsReminderWhileTheGameIsClosed() {
		ScheduledAlarm soldout = openPush().get("ALARM_SOLDOUT");
		// Clearing the static instance makes the alarm arrive as if no game activity were running.
		// It is restored before closePush is called.
		MainActivity.instance = null;
		shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE)).fireAlarm(soldout);
		idle();
		Intent start = shadowOf(game.getApplication()).getNextStartedService();
		assertEquals(PromoService.class.getName(), start.getComponent().getClassName());
		// The started intent is replayed into a real service instance. The notification is awaited
		// by polling instead of being checked at once.
		Robolectric.buildService(PromoService.class, start).create().startCommand(0, 1);
		await(() -> notifications().size() > 0);
		Notification shown = notifications().getNotification(1);
		// Notification id 1 and the title push[1][1] are what the sold-out alarm produces.
		assertEquals(PromoteNotification.push[1][1], shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(R.drawable.ic_launcher, shown.getSmallIcon().getResId());
		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		Activity opened = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
		assertEquals(MainActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
		// NotificationActivity must start MainActivity and then finish.
		assertTrue(opened.isFinishing());
		MainActivity.instance = game;
		game.closePush();
		assertEquals(0, notifications().size());
	}

	@Test
	public void unknownActionOrMissingTypePostsNothing() throws Exception {
		new PromoReceiver().onReceive(game, new Intent("com.brivavan.nekostory.alarm.action.OTHER"));
		assertNull(shadowOf(game.getApplication()).getNextStartedService());
		// A service intent with no extras; after three rounds of 100 ms sleep and idle, nothing
		// may have been posted.
		Robolectric.buildService(PromoService.class, new Intent()).create().startCommand(0, 1);
		for (int i = 0; i < 3; i++) {
			Thread.sleep(100);
			idle();
		}
		assertEquals(0, notifications().size());
	}
}
