package com.mivivan.medicalpioneer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.mivivan.common.toast.ToastUtils;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.ui.common.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: the backend and user 1, opening screens as the app does, tapping and reading them. */
public final class Screens {
	/** The backend, without what earlier tests left in static state: broadcast receivers, click guards, toasts. */
	public static BackendServer fresh() {
		unguard();
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
		ToastUtils.cancel();
		return TestBackend.start();
	}

	private static void unguard() {
		ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
		ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", 0L);
	}

	public static void signedIn() {
		TestBackend.start();
		SharedPrefs.putString(RuntimeEnvironment.getApplication(), "id", "1");
		SharedPrefs.putString(RuntimeEnvironment.getApplication(), "X-Access-Token", "token-1");
	}

	/** The app from its launcher at the tab titled tab; what the tabs started on the way is dropped. */
	public static MainActivity main(int tab) {
		fresh();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(find(main.findViewById(R.id.ll_tab), main.getString(tab)));
		while (shadowOf(main).getNextStartedActivity() != null) ;
		return main;
	}

	/** The view of the tab shown. */
	public static View shown(MainActivity main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f.getId() == R.id.fl_content && !f.isHidden()) return f.getView();
		}
		return null;
	}

	public static Fragment fragment(FragmentActivity activity, Class<?> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) return f;
			for (Fragment c : f.getChildFragmentManager().getFragments()) {
				if (type.isInstance(c)) return c;
			}
		}
		return null;
	}

	/** Signed in, the screen as the given intent asks for it. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		signedIn();
		T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
		idle();
		return activity;
	}

	/** The activity started last, checked to be a type, opened. */
	public static <T extends Activity> T next(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	public static String nextName() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps as a person does (on the view or the row holding it), past the click guards; the screen then settles. */
	public static void click(View view) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		unguard();
		while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
		view.performClick();
		idle();
	}

	public static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	public static void click(View root, int id) {
		click(root.findViewById(id));
	}

	public static String texts(View view) {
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

	/** The innermost visible TextView showing exactly this text. */
	public static TextView find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? (TextView) view : null;
	}

	/** The ranges that the list's adapter reports as inserted from now on, each as "start+count". */
	public static List<String> inserted(RecyclerView list) {
		List<String> ranges = new ArrayList<>();
		list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onItemRangeInserted(int start, int count) {
				ranges.add(start + "+" + count);
			}
		});
		return ranges;
	}

	/** The list row holding this text. */
	public static View row(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
		return view;
	}
}
