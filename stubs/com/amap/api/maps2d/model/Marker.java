// Stand-in for AMap 2D's Marker (com.amap.api.maps2d.model): position, title and icon on the map; show/hideInfoWindow
// ask the map to show or hide its info window.
package com.amap.api.maps2d.model;

public class Marker {
	public final MarkerOptions options;
	private final Host host;
	private LatLng position;
	private String title;

	public interface Host {
		void changed();

		void infoWindow(Marker marker, boolean shown);
	}

	public Marker(MarkerOptions options, Host host) {
		this.options = options;
		this.host = host;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
		host.changed();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void showInfoWindow() {
		host.infoWindow(this, true);
	}

	public void hideInfoWindow() {
		host.infoWindow(this, false);
	}
}
