// Stand-in for AMap 2D's UiSettings (com.amap.api.maps2d): holds the control switches; the plain map draws no controls.
package com.amap.api.maps2d;

public class UiSettings {
	private boolean zoomControlsEnabled;
	private boolean myLocationButtonEnabled;

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}
}
