package com.mivivan.medicalpioneer.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Opens the app at its launcher and taps the tab titled tab; finds the shown tab's view and views by their text. */
public final class Tabs {
	public static MainActivity open(int tab) {
		TestBackend.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup bar = main.findViewById(R.id.ll_tab);
		byText(bar, main.getString(tab)).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		while (shadowOf(main).getNextStartedActivity() != null) ;
		return main;
	}

	public static View shown(MainActivity main) {
		for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f.getId() == R.id.fl_content && !f.isHidden()) return f.getView();
		}
		return null;
	}

	public static View byText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = byText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
