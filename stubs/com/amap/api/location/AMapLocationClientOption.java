// Stand-in for AMap's AMapLocationClientOption (com.amap.api.location): holds the options the app sets; the stand-in
// client answers once either way.
package com.amap.api.location;

public class AMapLocationClientOption {
	private AMapLocationMode mode;
	private boolean onceLocation;
	private boolean onceLocationLatest;
	private boolean needAddress;

	public enum AMapLocationMode {
		Battery_Saving
	}

	public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
		this.mode = mode;
		return this;
	}

	public AMapLocationClientOption setOnceLocation(boolean once) {
		onceLocation = once;
		return this;
	}

	public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
		onceLocationLatest = latest;
		return this;
	}

	public AMapLocationClientOption setNeedAddress(boolean need) {
		needAddress = need;
		return this;
	}
}
