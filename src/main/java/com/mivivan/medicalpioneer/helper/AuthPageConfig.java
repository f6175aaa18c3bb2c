package com.mivivan.medicalpioneer.helper;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * The look of the one-key login SDK's auth page.
 */
public class AuthPageConfig {
	/**
	 * Returns a fresh default config; nothing from context is applied.
	 */
	public static ShanYanUIConfig getUiConfig(Context context) {
		return new ShanYanUIConfig();
	}
}
