// Stand-in for the Shanyan one-key login SDK's OneKeyLoginManager: there is no carrier here, so one-key login is
// unavailable. getPhoneInfo answers 1023, not the 1022 of success, and so does openLoginAuth.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
	private static final int UNAVAILABLE = 1023;
	private static final String MESSAGE = "一键登录不可用";
	private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ShanYanUIConfig config;

	public static OneKeyLoginManager getInstance() {
		return INSTANCE;
	}

	public void getPhoneInfo(GetPhoneInfoListener listener) {
		handler.post(() -> listener.getPhoneInfoStatus(UNAVAILABLE, MESSAGE));
	}

	public void setAuthThemeConfig(ShanYanUIConfig config) {
		this.config = config;
	}

	/**
	 * loginListener is never called here, while the real SDK reports the login result through it.
	 */
	public void openLoginAuth(boolean finish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
		handler.post(() -> openListener.getOpenLoginAuthStatus(UNAVAILABLE, MESSAGE));
	}
}
