package com.mivivan.medicalpioneer.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the community tests share: signing in as user 1, opening screens as the app does, and
 * reading or tapping what a screen shows.
 */
final class Screens {

	static MainActivity main() {
		return main(R.string.tab_community);
	}

	static MainActivity main(int tab) {
		TestBackend.start();
		SharedPrefs.putString(RuntimeEnvironment.getApplication(), "id", "1");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(find(main.findViewById(R.id.ll_tab), main.getString(tab)));
		return main;
	}

	/** Builds the activity the last one asked for, as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		TestBackend.start();
		SharedPrefs.putString(RuntimeEnvironment.getApplication(), "id", "1");
		return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	static Fragment fragment(FragmentActivity activity, Class<?> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) return f;
			for (Fragment c : f.getChildFragmentManager().getFragments()) {
				if (type.isInstance(c)) return c;
			}
		}
		return null;
	}

	static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
		}
	}

	/** The innermost visible view showing exactly this text. */
	static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
	}

	/** Taps as a person does (on the view or the row holding it), a moment after the last tap; the screen then settles. */
	static void click(View view) {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
		ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", 0L);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
		view.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
