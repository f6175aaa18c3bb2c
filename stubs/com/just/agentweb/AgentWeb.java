// Stand-in for AgentWeb (com.just.agentweb.AgentWeb) under its real name; the body is the obfuscated c_2.
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWeb extends c_2 {
	AgentWeb(WebView webView) {
		super(webView);
	}
}
