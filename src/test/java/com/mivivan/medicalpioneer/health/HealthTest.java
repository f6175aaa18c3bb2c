/*
 * Tests the health screens while signed in as user 1. Each screen is opened by calling its static
 * start with the application, then building the activity from the intent that start queued. Values
 * are chosen in the app's picker dialog by setting its NumberPicker wheels in order and pressing
 * submit. The tests cover empty steps and sleep, period settings saved and read back, the cycle
 * phase for a last period some days ago, and a night recorded from screen broadcasts under a
 * shifted time zone and clock.
 */
package com.mivivan.medicalpioneer.health;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.health.BiorhythmCycleActivity;
import com.mivivan.medicalpioneer.ui.health.MySleepActivity;
import com.mivivan.medicalpioneer.ui.health.MyStepsActivity;
import com.mivivan.medicalpioneer.ui.health.SettingPeriodActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthTest {
	/**
	 * The application, whose shadow also queues the intents that each start call records.
	 */
	Application app;

	@Before
	public void setUp() {
		TestBackend.start();
		app = RuntimeEnvironment.getApplication();
		SharedPrefs.putString(app, "id", "1");
	}

	<T extends Activity> T open(Class<T> type) {
		// Takes the intent queued by the latest start, so each open must come right after exactly
		// one start for its own screen.
		Intent intent = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// clicks a row, turns the picker's wheels to the values and submits
	static void pick(Activity a, int id, int... values) {
		a.findViewById(id).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The wheels are the children of stub_picker_wheels in order, so values[i] goes to the
		// i-th wheel; a date, for example, takes year, month and day.
		ViewGroup wheels = picker.findViewById(R.id.stub_picker_wheels);
		for (int i = 0; i < values.length; i++) {
			((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
		}
		picker.findViewById(R.id.stub_picker_submit).performClick();
		// Lets the submit's work, including any request, finish before the caller reads the
		// results.
		shadowOf(a.getMainLooper()).idle();
	}

	void setLastPeriod(int daysAgo) {
		SettingPeriodActivity.start(app);
		SettingPeriodActivity a = open(SettingPeriodActivity.class);
		Calendar c = Calendar.getInstance();
		// Goes back whole days from today; Calendar months start at 0, hence the +1 for the
		// picker's month wheel.
		c.add(Calendar.DATE, -daysAgo);
		pick(a, R.id.tv_period_last, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void stepsAndSleepStartFromAnEmptyWeek() {
		MyStepsActivity.start(app);
		Activity steps = open(MyStepsActivity.class);
		assertEquals("0步", text(steps, R.id.tv_today_step));
		assertEquals("0步", text(steps, R.id.tv_week_step));
		assertTrue(text(steps, R.id.tv_health_content).contains("6000步"));

		MySleepActivity.start(app);
		Activity sleep = open(MySleepActivity.class);
		assertEquals("0.0小时", text(sleep, R.id.tv_sleep));
		assertEquals("0.0小时", text(sleep, R.id.tv_easy_sleep));
		assertEquals("0.0小时", text(sleep, R.id.tv_deep_sleep));
		assertTrue(text(sleep, R.id.tv_health_content).contains("7至8小时"));
	}

	@Test
	public void periodSetupIsSaved() {
		BiorhythmCycleActivity.start(app);
		open(BiorhythmCycleActivity.class).findViewById(R.id.btn_setting).performClick();
		SettingPeriodActivity a = open(SettingPeriodActivity.class);
		// Wheel value 1 on the length row is sent as physiologicExtent "5" and later shown as
		// "5天", just as value 5 on the cycle row shows as "30天".
		pick(a, R.id.tv_period_length, 1);
		assertEquals("5", TestBackend.server.lastRequest("/user/userPhysiologicCycle/add").get("physiologicExtent"));
		pick(a, R.id.tv_period_cycle, 5);
		// The last-period date is saved through a new settings screen of its own.
		setLastPeriod(1);

		SettingPeriodActivity.start(app);
		SettingPeriodActivity again = open(SettingPeriodActivity.class);
		assertEquals("5天", text(again, R.id.tv_period_length));
		assertEquals("30天", text(again, R.id.tv_period_cycle));
		Map<String, String> sent = TestBackend.server.lastRequest("/user/userPhysiologicCycle/add");
		// The date shown must be the same string that was sent as lastTime.
		assertEquals(sent.get("lastTime"), text(again, R.id.tv_period_last));
		assertEquals("1", sent.get("userId"));
	}

	@Test
	public void cycleScreenShowsTodaysPhase() {
		// A last period one day ago makes today day 2 of the period.
		setLastPeriod(1);
		BiorhythmCycleActivity.start(app);
		Activity cycle = open(BiorhythmCycleActivity.class);
		assertEquals("月经期", text(cycle, R.id.tv_period_status));
		assertEquals("大姨妈第2天", text(cycle, R.id.tv_period_info));
		assertTrue(text(cycle, R.id.tv_tip).contains("注意保暖"));

		// Each call saves a new last period, so the cycle screen opened next reads the new date:
		// 14 days ago gives the ovulation phase, 25 the safe phase with its countdown.
		setLastPeriod(14);
		BiorhythmCycleActivity.start(app);
		cycle = open(BiorhythmCycleActivity.class);
		assertEquals("排卵期", text(cycle, R.id.tv_period_status));
		assertTrue(text(cycle, R.id.tv_tip).contains("易受孕"));

		setLastPeriod(25);
		BiorhythmCycleActivity.start(app);
		cycle = open(BiorhythmCycleActivity.class);
		assertEquals("安全期", text(cycle, R.id.tv_period_status));
		assertTrue(text(cycle, R.id.tv_period_info).startsWith("距离大姨妈还有"));
	}

	static void localHour(int hour) {
		// Shifts the default zone so the local hour now reads hour: the offset is hour minus the
		// current UTC hour, formatted by %+03d as a signed two-digit value, so hour 23 at UTC 15
		// gives "GMT+08:00".
		int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hour - utc)));
	}

	/**
	 * instrumentedPackages has Robolectric instrument the receiver package, so its time calls read
	 * the clock set through SystemClock.
	 */
	@Test
	@Config(instrumentedPackages = "com.mivivan.medicalpioneer.receiver")
	public void screenOffAtNightAndOnInTheMorningRecordSleep() {
		// localHour changes the zone for the whole JVM, so the original is restored in finally.
		TimeZone zone = TimeZone.getDefault();
		try {
			localHour(23);
			// The screen-off at local 23 is stamped nine hours back, the length of the night
			// asserted below.
			SystemClock.setCurrentTimeMillis(System.currentTimeMillis() - 9 * 3600000L);
			app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
			shadowOf(app.getMainLooper()).idle();
			localHour(7);
			app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
			shadowOf(app.getMainLooper()).idle();
			// A brief wake after midnight, an hour after going to bed, keeps the night's start.
			localHour(23);
			SystemClock.setCurrentTimeMillis(System.currentTimeMillis() - 3600000L);
			app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
			shadowOf(app.getMainLooper()).idle();
			localHour(0);
			app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
			shadowOf(app.getMainLooper()).idle();
			// The brief wake must leave a stored begin time.
			assertTrue(SharedPrefs.getLong3(app, "beginTime", 0L) > 0);
		} finally {
			TimeZone.setDefault(zone);
		}
		// Nine hours in all, split as two light and seven deep: the figures that the home tab, the
		// upload and 我的睡眠 are checked against.
		assertEquals(9, SharedPrefs.getInt(app, "sleepingTime", 0));
		assertEquals(2, SharedPrefs.getInt(app, "lightSleepDuration", 0));
		assertEquals(7, SharedPrefs.getInt(app, "deepSleepDuration", 0));
		// The home tab shows the night and uploads it when it pauses.
		org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(Screens.texts(main.get().findViewById(R.id.fl_content)).contains("9.0小时"));
		main.pause();
		Map<String, String> sent = TestBackend.server.lastRequest("/user/userHealthData/add");
		assertEquals("9", sent.get("sleepingTime"));
		assertEquals("7", sent.get("deepSleepDuration"));
		// 我的睡眠 shows the night that was uploaded today.
		while (shadowOf(app).getNextStartedActivity() != null) ;
		MySleepActivity.start(app);
		Activity sleep = open(MySleepActivity.class);
		assertEquals("9.0小时", text(sleep, R.id.tv_sleep));
		assertEquals("7.0小时", text(sleep, R.id.tv_deep_sleep));
	}
}
