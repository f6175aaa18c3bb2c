package com.mivivan.medicalpioneer.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.mine.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed-in user, the Mine tab as the app opens it, and clicks as a user makes them.
 */
final class Ui {
	/** The Mine tab's view, opened from the tab bar of the launched app; what other tabs started on the way is dropped. */
	static View mineTab() {
		TestBackend.start();
		SharedPrefs.putString(RuntimeEnvironment.getApplication(), "X-Access-Token", "token-1");
		SharedPrefs.putString(RuntimeEnvironment.getApplication(), "id", "1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(find(main.findViewById(R.id.ll_tab), main.getString(R.string.tab_mine)));
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof MineFragment) return fragment.getView();
		}
		return null;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Taps come seconds apart; ClickGuard reads the wall clock, so the last tap is put on another view. */
	static void click(View view) {
		idle();
		ClickGuard.isFastDoubleClick(-1);
		view.performClick();
		idle();
	}

	static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static void click(View root, int id) {
		click(root.findViewById(id));
	}

	/** Builds the activity that was started last, checking its class. */
	static <T extends Activity> T next(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static String nextName() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName();
	}

	/** The visible TextView showing this text. */
	static TextView find(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) return null;
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	static View row(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
		return view;
	}
}
