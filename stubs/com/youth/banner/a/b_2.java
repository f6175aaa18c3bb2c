// Stand-in for youth Banner's listener.OnBannerListener under its obfuscated name a.b_2: a = OnBannerClick(position).
package com.youth.banner.a;

public interface b_2 {
	void a(int position);
}
