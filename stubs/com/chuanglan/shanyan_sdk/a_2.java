// Stand-in for the Shanyan one-key login SDK's OneKeyLoginManager under its obfuscated name a_2: there is no carrier here,
// so one-key login is unavailable. a() = getInstance, a(d_2) = getPhoneInfo (answers 1023, not the 1022 of success),
// a(config) = setAuthThemeConfig, a(boolean, open, login) = openLoginAuth (answers 1023).
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.d.d_2;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class a_2 {
	private static final int UNAVAILABLE = 1023;
	private static final String MESSAGE = "一键登录不可用";
	private static final a_2 INSTANCE = new a_2();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ShanYanUIConfig config;

	public static a_2 a() {
		return INSTANCE;
	}

	public void a(d_2 listener) {
		handler.post(() -> listener.a(UNAVAILABLE, MESSAGE));
	}

	public void a(ShanYanUIConfig config) {
		this.config = config;
	}

	public void a(boolean finish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
		handler.post(() -> openListener.getOpenLoginAuthStatus(UNAVAILABLE, MESSAGE));
	}
}
