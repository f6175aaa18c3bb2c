// Stand-in for the Shanyan one-key login SDK's listener.OpenLoginAuthListener: the result of opening the login page.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
	void getOpenLoginAuthStatus(int code, String result);
}
