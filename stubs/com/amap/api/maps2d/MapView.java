// Stand-in for AMap 2D's MapView (com.amap.api.maps2d): a plain map with no tiles. It fills itself with one colour, draws
// each marker's icon where the camera puts it, shows the open info window (from the adapter, else the title) at its top,
// and reports marker and info window clicks. The lifecycle calls have nothing to do.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {
	private final AMap map = new AMap(this);
	private final Map<Marker, Rect> drawn = new HashMap<>();
	private Marker infoMarker;
	private View infoView;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(0xFFE3EDD8);
	}

	public AMap getMap() {
		return map;
	}

	/**
	 * The lifecycle calls do nothing in this stub; the real MapView needs
	 * onCreate(savedInstanceState) before the map shows and onDestroy to free it.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	void infoWindow(Marker marker, boolean shown) {
		if (!shown && marker != infoMarker) {
			return;
		}
		removeView(infoView);
		infoView = null;
		infoMarker = null;
		if (shown) {
			View view = map.infoWindowAdapter == null ? null : map.infoWindowAdapter.getInfoWindow(marker);
			if (view == null && map.infoWindowAdapter != null) {
				view = map.infoWindowAdapter.getInfoContents(marker);
			}
			if (view == null) {
				view = new TextView(getContext());
				((TextView) view).setText(marker.getTitle());
			}
			view.setOnClickListener(v -> {
				if (map.infoWindowClickListener != null) {
					map.infoWindowClickListener.onInfoWindowClick(marker);
				}
			});
			// The info window sits at the top centre of this view, not above its marker as in the
			// real map.
			addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
			infoView = view;
			infoMarker = marker;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawn.clear();
		CameraUpdate camera = map.camera;
		if (camera == null) {
			return;
		}
		// Degrees map linearly to pixels here, with no Mercator projection as the real map uses,
		// so marker spacing differs from the real map away from the equator.
		double lat;
		double lng;
		double scale;
		if (camera.bounds != null) {
			LatLng sw = camera.bounds.southwest;
			LatLng ne = camera.bounds.northeast;
			lat = (sw.latitude + ne.latitude) / 2;
			lng = (sw.longitude + ne.longitude) / 2;
			scale = Math.min((getWidth() - 2 * camera.padding) / Math.max(ne.longitude - sw.longitude, 1e-4),
					(getHeight() - 2 * camera.padding) / Math.max(ne.latitude - sw.latitude, 1e-4));
		} else {
			lat = camera.position.target.latitude;
			lng = camera.position.target.longitude;
			scale = 256 * Math.pow(2, camera.position.zoom) / 360;
		}
		for (Marker marker : map.markers) {
			if (marker.getPosition() == null || marker.options.icon == null) {
				continue;
			}
			Drawable icon = ContextCompat.getDrawable(getContext(), marker.options.icon.resId);
			int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 48;
			int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 48;
			int x = (int) (getWidth() / 2 + (marker.getPosition().longitude - lng) * scale - w * marker.options.anchorU);
			int y = (int) (getHeight() / 2 - (marker.getPosition().latitude - lat) * scale - h * marker.options.anchorV);
			Rect bounds = new Rect(x, y, x + w, y + h);
			icon.setBounds(bounds);
			icon.draw(canvas);
			drawn.put(marker, bounds);
		}
	}

	/**
	 * This stub has no pan or zoom gestures, unlike the real map; a touch only picks a drawn
	 * marker when the finger is lifted.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			for (Map.Entry<Marker, Rect> e : drawn.entrySet()) {
				if (e.getValue().contains((int) event.getX(), (int) event.getY())
						&& (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(e.getKey()))) {
					e.getKey().showInfoWindow();
				}
			}
		}
		return true;
	}
}
