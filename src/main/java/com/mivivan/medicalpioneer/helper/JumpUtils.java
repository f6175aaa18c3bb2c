package com.mivivan.medicalpioneer.helper;

import android.content.Context;
import android.net.Uri;

import com.mivivan.medicalpioneer.ui.news.NewsDetailActivity;

/**
 * Jump URLs (medicalpioneer://screen?params) from web pages and banners open the app's own screens.
 */
public class JumpUtils {
	public static boolean isJumpUrl(String url) {
		return url != null && url.startsWith("medicalpioneer://");
	}

	public static boolean canJump(String url) {
		return isJumpUrl(url);
	}

	public static void jump(Context context, String url) {
		if (!isJumpUrl(url)) {
			return;
		}
		Uri uri = Uri.parse(url);
		String id = uri.getQueryParameter("id");
		switch (uri.getHost()) {
			case "news":
				NewsDetailActivity.start(context, id);
				break;
		}
	}
}
