// Stand-in for AMap's AMapLocationClient (com.amap.api.location): no positioning here; the location comes from a setting.
// Each of stub_amap_adcode, stub_amap_city, stub_amap_address, stub_amap_latitude and stub_amap_longitude is read from the
// system property of that name, else from the string resource of that name. startLocation() hands it to the listener on
// the main thread after the call returns; getLastKnownLocation() returns it. With stub_amap_latitude empty there is no
// location: startLocation() hands on a result with an error code, getLastKnownLocation() returns null.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private AMapLocationClientOption option;

	public AMapLocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	private String setting(String name) {
		String value = System.getProperty(name);
		if (value != null) {
			return value;
		}
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? "" : context.getString(id);
	}

	public AMapLocation getLastKnownLocation() {
		if (setting("stub_amap_latitude").isEmpty()) {
			return null;
		}
		return new AMapLocation(setting("stub_amap_adcode"), setting("stub_amap_city"), setting("stub_amap_address"),
				Double.parseDouble(setting("stub_amap_latitude")), Double.parseDouble(setting("stub_amap_longitude")));
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void startLocation() {
		handler.post(() -> {
			if (listener != null) {
				AMapLocation location = getLastKnownLocation();
				listener.onLocationChanged(location != null ? location : new AMapLocation(1));
			}
		});
	}

	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}
}
