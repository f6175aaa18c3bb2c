// Stand-in for AMap 2D's BitmapDescriptor (com.amap.api.maps2d.model): the drawable resource of a marker icon.
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
	public final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}
}
