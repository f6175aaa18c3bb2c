// Stand-in for youth Banner's listener.OnBannerListener: the position of the page clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
	void OnBannerClick(int position);
}
