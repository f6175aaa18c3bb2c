// Stand-in for XDroidMvp's XLog under its obfuscated name d.b_2 (library not served): a debug log line.
package cn.droidlover.xdroidmvp.d;

import android.util.Log;

public class b_2 {
	public static void a(String tag, String msg, Object... args) {
		Log.d(tag, msg);
	}
}
