/*
 * Checks whether each of the two map apps is installed, by package name. It opens that app's
 * route-planning URI with the start and destination filled in. The installed checks need
 * MedicalPioneerApplication.instance to be set already.
 */
package com.mivivan.medicalpioneer.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.mivivan.medicalpioneer.MedicalPioneerApplication;

/**
 * Route planning from one point to another in the Gaode or the Tencent map app.
 */
public class MapNavigator {
	private static final String GAODE = "com.autonavi.minimap";
	private static final String TENCENT = "com.tencent.map";

	public static boolean isGaodeInstalled() {
		return isInstalled(GAODE);
	}

	public static boolean isTencentInstalled() {
		return isInstalled(TENCENT);
	}

	public static void navigateByGaode(Context context, double lat, double lng, String address, double toLat, double toLng, String toAddress) {
		// Names go through Uri.encode so spaces and non-ASCII text survive; coordinates are
		// appended in Double's default text form.
		open(context, GAODE, "amapuri://route/plan/?dev=0&t=0&slat=" + lat + "&slon=" + lng + "&sname=" + Uri.encode(address)
				+ "&dlat=" + toLat + "&dlon=" + toLng + "&dname=" + Uri.encode(toAddress));
	}

	public static void navigateByTencent(Context context, double lat, double lng, String address, double toLat, double toLng, String toAddress) {
		// Coordinates go in as "lat,lng" pairs after fromcoord and tocoord.
		open(context, TENCENT, "qqmap://map/routeplan?type=drive&from=" + Uri.encode(address) + "&fromcoord=" + lat + "," + lng
				+ "&to=" + Uri.encode(toAddress) + "&tocoord=" + toLat + "," + toLng);
	}

	private static void open(Context context, String app, String uri) {
		// setPackage limits the intent to that one app, so starting it when the app is missing
		// throws ActivityNotFoundException. Check the matching is...Installed method first.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app));
	}

	private static boolean isInstalled(String app) {
		try {
			// A missing package throws NameNotFoundException, which is read as not installed.
			MedicalPioneerApplication.instance.getPackageManager().getPackageInfo(app, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
