package com.mivivan.medicalpioneer;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.mivivan.common.permission.CommonPermission;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.receiver.ScreenStatusReceiver;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app: sets up the permission helper, and the third-party SDKs once the user has agreed.
 */
public class MedicalPioneerApplication extends Application {
	public static MedicalPioneerApplication instance;
	public static IWXAPI wxApi;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, because static helpers such as ApiServiceHolder and MapNavigator read it.
		instance = this;
		CommonPermission.init(this);
		IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		// Screen on and off broadcasts reach only receivers registered at runtime. This one is
		// never unregistered.
		registerReceiver(new ScreenStatusReceiver(), screenFilter);
		// Before the agreement is accepted, wxApi stays null. initThirdPartySdks must be called
		// once the user accepts.
		if (SharedPrefs.getInt(this, "isAgreementValue") == 1) {
			initThirdPartySdks();
		}
	}

	/**
	 * Only after the user has accepted the agreement.
	 */
	public void initThirdPartySdks() {
		String appId = getString(R.string.wechat_app_id);
		wxApi = WXAPIFactory.createWXAPI(this, appId, true);
		wxApi.registerApp(appId);
	}
}
