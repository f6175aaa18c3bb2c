/*
 * Callback for share actions: onClick takes the tapped view, and share takes one of the two
 * SharePlatform values.
 */
package com.mivivan.medicalpioneer.listener;

import android.view.View;

public interface ShareListener {
	enum SharePlatform {
		WEIXIN,
		WEIXIN_CIRCLE
	}

	void onClick(View view);

	void share(SharePlatform platform);
}
