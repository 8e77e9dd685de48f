/*
 * Builds and posts one reminder notification for a given alarm type. init stores the context and
 * type in static fields, then posts a message to a handler from a new thread. The handler runs
 * startNotificationPromote, which takes the simplified-Chinese row of push and, on a further
 * thread, calls showNotification with the message at index type. showNotification clears all
 * existing notifications before posting the new one under ID type, so only one reminder is
 * visible. Because context and type are shared statics, a second init before the worker thread
 * runs replaces the values the first call will use.
 */
package com.brivavan.nekostory.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brivavan.nekostory.mi.R;

public class PromoteNotification {
	private static final int SHOW_UNLOCK_DIALOG = 2;
	private static final int SHOW_NOTIFICATION = 1;
	public static NotificationManager notificationManager;
	public static int type;
	public static Context context;
	
	/**
	 * A Handler built without a Looper binds to the looper of the thread that initialises this
	 * class, and handleMessage runs on that thread.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_NOTIFICATION:
				startNotificationPromote();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * These constants are not read in this file; the push rows are, in order, traditional Chinese,
	 * simplified Chinese, English and Japanese.
	 */
	public static int TYPE_CN = 0;
	public static int TYPE_TW = 1;
	public static int TYPE_EN = 2;
	public static int TYPE_JP = 3;
	
	/**
	 * Each row holds seven messages in ServiceStarter.ALARM_* order, so type indexes directly; for
	 * example, type 2 (ALARM_ENERGYFULL) selects the message about rested staff.
	 */
	public static String[][] push = {
			{
			"店長大人~宣傳結束啦，快去看看這次都有什麼收穫吧~", 
			"店長大人~菜品全部賣完了，趕快回來做新的料理吧~", 
			"店長大人~休息室的店員的體力都回滿啦，快去給他們安排工作吧~", 
			"店長大人~菜品全部烹飪完畢，可以開始做新的料理啦~", 
			"店長大人今天還沒有來過店裡呢，快回來管理您的餐廳吧！",
			"店長大人已經兩天沒回來了，人家超寂寞的說……",
			"店長大人就算再忙，也要記得常回餐廳看看呀~",
			},
			{
			"店长大人~宣传结束啦，快去看看这次都有什么收获吧~", 
			"店长大人~菜品全部卖完了，赶快回来做新的料理吧~", 
			"店长大人~休息室的店员体力回满啦，快去给他们安排工作吧~", 
			"店长大人~菜品全部烹饪完毕，可以开始做新的料理啦~", 
			"店长大人今天还没有来过店里呢，快回来管理您的餐厅吧！",
			"店长大人已经两天没回来了，人家超寂寞的说……",
			"店长大人就算再忙，也要记得常回餐厅看看呀~",
			},
			{
			"Advertising complete! Time to see what you gained!", 
			"Ingredients purchased! Now you can make new dishes!", 
			"Your resting employees have fully recovered! Put them back to work!", 
			"Meals cooked! Try cooking something else!", 
			"You haven't been to your cafe today, why not stop by and give us some work to do?",
			"Two days in a row without seeing you? What torture is this?",
			"Manager-chan, have you forgotten us?",
			},
			{
			"店長さん～、宣伝終了です、収穫を見に行きましょう～", 
			"店長さん～、料理は売り切れています、早く新しいのを作りましょう～", 
			"店長さん～、休憩室の店員はすでに体力全快です、仕事をさせましょう～", 
			"店長さん～、全ての料理は調理完了です、新しいのを作りましょう～",
			"店長さん、今日はまだ一度も店に来ていませんんよ～",
			"店長さんはもう二日来てないです…、寂しいよ～",
			"店長さんはいくら忙しくても、たまには店に来てくださいね～",
			}
	};
	
	public static String subTitle = "開始遊戲！";
	
	public static void init (Context context, int type) {
		PromoteNotification.context = context;
		PromoteNotification.type = type;
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(SHOW_NOTIFICATION);
			}
		}).start();
	}
	
	private static void startNotificationPromote() {
		// 固定使用简体中文文案
		int language = 1;
		final String[] tips = push[language];
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				// type must be between 0 and 6; any other value throws
				// ArrayIndexOutOfBoundsException on this worker thread.
				showNotification(context, subTitle, R.drawable.ic_launcher, tips[type], type);
			}
		}).start();
	}
	
	public static void showNotification(Context context, String activeTitle, int pic, String desTitle, int type) {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (null == notificationManager) {
			return;
		}
		
		// 取消所有通知
		notificationManager.cancelAll();
		
		// The request code is the app_name resource ID, and FLAG_UPDATE_CURRENT makes every
		// reminder reuse one PendingIntent that opens NotificationActivity.
		PendingIntent pIntent = PendingIntent.getActivity(context, R.string.app_name, new Intent(context, NotificationActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(context);
		
		builder.setSmallIcon(pic);
		builder.setTicker("显示第二个通知");
		// The reminder message becomes the title and subTitle becomes the body text, the reverse
		// of the parameter names.
		builder.setContentTitle(desTitle);
		builder.setContentText(activeTitle);
		builder.setDefaults(Notification.DEFAULT_LIGHTS);
		builder.setAutoCancel(true);
		builder.setContentIntent(pIntent);
		Notification n = builder.build();
		// type serves as the notification ID, so each alarm kind gets its own ID, even though
		// cancelAll above already leaves only this notification.
		notificationManager.notify(type, n);
	}
	
	public static void cancelNotification (Context context) {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (null == notificationManager) {
			return;
		}
		
		// 取消所有通知
		notificationManager.cancelAll();
	}
}
