// Stand-in for XDroidMvp's XLog (library not served): a debug log line.
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

public class XLog {
	public static void d(String tag, String msg, Object... args) {
		// args are ignored here, unlike XDroidMvp, which formats msg with them.
		Log.d(tag, msg);
	}
}
