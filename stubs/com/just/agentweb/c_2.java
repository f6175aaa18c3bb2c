// Stand-in for AgentWeb (com.just.agentweb.AgentWeb) under its obfuscated name c_2 (the real name extends it): a plain
// WebView in the given parent with the app's WebViewClient and WebChromeClient. The builder chain is a(activity) = with,
// a(parent, params) = setAgentWebParent, b() = useDefaultIndicator / createAgentWeb, a(ay)/a(bh) = the clients,
// a() = ready, a(url) = go. d() clears the cache, l() destroys the WebView.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class c_2 {
	private final WebView webView;

	c_2(WebView webView) {
		this.webView = webView;
	}

	public static Builder a(Activity activity) {
		return new Builder(activity);
	}

	public void d() {
		webView.clearCache(true);
	}

	public void l() {
		webView.destroy();
	}

	public static class Builder {
		private final WebView webView;

		Builder(Activity activity) {
			webView = new WebView(activity);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
		}

		public Builder a(ViewGroup parent, FrameLayout.LayoutParams params) {
			parent.addView(webView, params);
			return this;
		}

		public Builder b() {
			return this;
		}

		public Builder a(ay chromeClient) {
			webView.setWebChromeClient(chromeClient);
			return this;
		}

		public Builder a(bh viewClient) {
			webView.setWebViewClient(viewClient);
			return this;
		}

		public Builder a() {
			return this;
		}

		public AgentWeb a(String url) {
			webView.loadUrl(url);
			return new AgentWeb(webView);
		}
	}
}
