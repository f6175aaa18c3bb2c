// Stand-in for youth Banner's listener.OnBannerListener under its real name; the obfuscated a.b_2 hands on to it.
package com.youth.banner.listener;

import com.youth.banner.a.b_2;

public interface OnBannerListener extends b_2 {
	void OnBannerClick(int position);

	default void a(int position) {
		OnBannerClick(position);
	}
}
