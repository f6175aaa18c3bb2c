// Stand-in for AMap's AMapLocation (com.amap.api.location): a Location with the area code, city and address, or an error
// code other than 0 when no location could be had.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private final String adCode;
	private final String city;
	private final String address;
	private int errorCode;

	AMapLocation(int errorCode) {
		this("", "", "", 0, 0);
		this.errorCode = errorCode;
	}

	AMapLocation(String adCode, String city, String address, double latitude, double longitude) {
		super("amap");
		this.adCode = adCode;
		this.city = city;
		this.address = address;
		setLatitude(latitude);
		setLongitude(longitude);
	}

	public String getAdCode() {
		return adCode;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorCode == 0 ? "success" : "定位失败";
	}
}
