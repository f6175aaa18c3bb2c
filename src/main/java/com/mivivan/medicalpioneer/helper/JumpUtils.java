/*
 * Maps the part of a URL from "pages/" up to "?" onto an activity class name. It then starts that
 * activity with each query parameter as an intent extra.
 */
package com.mivivan.medicalpioneer.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the screen for a mini-program page path ("pages/.../main?id=..."), as banners and web pages give them.
 */
public class JumpUtils {
	/**
	 * Keys are page paths without a query. Values are class names by string, so a wrong name fails
	 * only when the activity is started.
	 */
	private static final Map<String, String> PAGES = new HashMap<>();

	static {
		PAGES.put("pages/IndexPages/doctorDetail/main", "com.mivivan.medicalpioneer.ui.home.DoctorDetailActivity");
		PAGES.put("pages/IndexPages/hospitalDetail/main", "com.mivivan.medicalpioneer.ui.home.HospitalDetailActivity");
		PAGES.put("pages/CommunityPages/details/main", "com.mivivan.medicalpioneer.ui.community.PostDetailActivity");
		PAGES.put("pages/GuidancePages/symptom/main", "com.mivivan.medicalpioneer.ui.guidance.SymptomActivity");
		PAGES.put("pages/GuidancePages/diseases/main", "com.mivivan.medicalpioneer.ui.guidance.AllDiseaseActivity");
		PAGES.put("pages/NewsPages/details/main", "com.mivivan.medicalpioneer.ui.news.NewsDetailActivity");
	}

	public static boolean isJumpUrl(String url) {
		return target(url) != null;
	}

	/**
	 * Gives the same answer as isJumpUrl.
	 */
	public static boolean canJump(String url) {
		return isJumpUrl(url);
	}

	public static void jump(Context context, String url) {
		String target = target(url);
		if (target == null) {
			return;
		}
		Intent intent = new Intent().setClassName(context, target);
		Uri uri = Uri.parse(url);
		for (String name : uri.getQueryParameterNames()) {
			// type goes on as an int, as SymptomActivity reads it; the others as strings
			if ("type".equals(name)) {
				// Integer.parseInt throws NumberFormatException when the type value is not a whole
				// number, e.g. when it is empty.
				intent.putExtra(name, Integer.parseInt(uri.getQueryParameter(name)));
			} else {
				intent.putExtra(name, uri.getQueryParameter(name));
			}
		}
		context.startActivity(intent);
	}

	private static String target(String url) {
		// The first "pages/" anywhere in the URL starts the path, and the query is cut off. E.g.
		// ".../pages/NewsPages/details/main?id=7" finds the news detail activity, which gets extra
		// id "7". Null, or a URL without "pages/", gives null.
		int start = url == null ? -1 : url.indexOf("pages/");
		return start < 0 ? null : PAGES.get(url.substring(start).split("\\?")[0]);
	}
}
