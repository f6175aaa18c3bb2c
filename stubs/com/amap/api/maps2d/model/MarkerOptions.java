// Stand-in for AMap 2D's MarkerOptions (com.amap.api.maps2d.model): icon and anchor of a new marker.
package com.amap.api.maps2d.model;

public class MarkerOptions {
	public BitmapDescriptor icon;
	public float anchorU = 0.5f;
	public float anchorV = 1f;

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions anchor(float u, float v) {
		anchorU = u;
		anchorV = v;
		return this;
	}
}
