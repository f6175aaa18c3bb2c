// Stand-in for XDroidMvp's Router (library not served): starts an activity with extras.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;

public class Router {
	private final Activity from;
	private final Intent intent = new Intent();

	private Router(Activity from) {
		this.from = from;
	}

	public static Router newIntent(Activity from) {
		return new Router(from);
	}

	public static void pop(Activity activity) {
		activity.finish();
	}

	public Router to(Class<?> to) {
		intent.setClass(from, to);
		return this;
	}

	public Router putString(String key, String value) {
		intent.putExtra(key, value);
		return this;
	}

	public Router putInt(String key, int value) {
		intent.putExtra(key, value);
		return this;
	}

	public Router putFloat(String key, float value) {
		intent.putExtra(key, value);
		return this;
	}

	public Router putDouble(String key, double value) {
		intent.putExtra(key, value);
		return this;
	}

	public void launch() {
		from.startActivity(intent);
	}
}
