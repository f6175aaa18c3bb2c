// Stand-in for XDroidMvp's Router under its obfuscated name e.a_2 (library not served): a = newIntent, b = pop.
package cn.droidlover.xdroidmvp.e;

import android.app.Activity;

import cn.droidlover.xdroidmvp.router.Router;

public class a_2 {
	public static Router a(Activity from) {
		return Router.newIntent(from);
	}

	public static void b(Activity activity) {
		Router.pop(activity);
	}
}
