// Stand-in for the Shanyan one-key login SDK's listener.GetPhoneInfoListener under its obfuscated name d.d_2.
package com.chuanglan.shanyan_sdk.d;

public interface d_2 {
	void a(int code, String result);
}
