package com.mivivan.medicalpioneer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.mivivan.common.util.SharedPrefs;

import java.util.Calendar;

/**
 * Infers sleep from screen events: a screen-off after 20:00 records a start time, and a screen-on
 * after 12:00 closes the interval.
 */
public class ScreenStatusReceiver extends BroadcastReceiver {
	
	String screenOnAction = Intent.ACTION_SCREEN_ON;
	String screenOffAction = Intent.ACTION_SCREEN_OFF;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the on and off actions are handled; any other action falls through with no effect.
		if(screenOnAction.equals(intent.getAction())) {
			Calendar calendar = Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR_OF_DAY); // 获取当天的小时
			// 十二点之后，打开屏幕，按照睡眠结束计算
			if(hour < 12) {
				// A value of 0 means no start was recorded. The key is removed once its night is
				// counted, so one start time is never counted twice and a brief wake keeps it.
				long beginTime = SharedPrefs.getLong3(context, "beginTime", 0L);
				long currTime = calendar.getTimeInMillis();
				long interval = currTime - beginTime;
				// 休眠时间很短忽略
				if(beginTime > 0 && interval > 2 * 60* 60*1000) {
					SharedPrefs.remove(context, "beginTime");
					// The result is whole hours, truncated. For example, 7.5 hours gives 7, then
					// (int)(7 * 0.25) = 1 for light sleep and 6 for the rest.
					int secondTotal = (int) (interval/1000/60/60);
					int lightSleepDuration = (int) (secondTotal * 0.25);
					int deepSleepDuration = secondTotal - lightSleepDuration;
					SharedPrefs.putInt(context, "sleepingTime", secondTotal);
					SharedPrefs.putInt(context, "lightSleepDuration", lightSleepDuration);
					SharedPrefs.putInt(context, "deepSleepDuration", deepSleepDuration);
					LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_SLEEP_CHANGE"));
				}
			}
		} else if(screenOffAction.equals(intent.getAction())) {
			Calendar calendar = Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR_OF_DAY); // 获取当天的小时
			// 20点之后，晚上关闭屏幕，按照睡眠开始时间计算
			if(hour > 20) { // 处理入睡的开始时间
				// A later screen-off on the same evening overwrites the earlier start time.
				long currentTime = System.currentTimeMillis();
				SharedPrefs.putLong(context, "beginTime", currentTime);
			}
		}
	}
}
