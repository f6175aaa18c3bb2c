// Stand-in for AgentWeb (com.just.agentweb.AgentWeb): a plain WebView in the given parent with the app's WebViewClient and
// WebChromeClient. with(activity) starts the builder; go(url) loads the page. clearWebCache() clears the cache, destroy()
// destroys the WebView.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgentWeb {
	private final WebView webView;

	AgentWeb(WebView webView) {
		this.webView = webView;
	}

	public static Builder with(Activity activity) {
		return new Builder(activity);
	}

	public void clearWebCache() {
		webView.clearCache(true);
	}

	public void destroy() {
		webView.destroy();
	}

	public static class Builder {
		private final WebView webView;

		Builder(Activity activity) {
			webView = new WebView(activity);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
		}

		public Builder setAgentWebParent(ViewGroup parent, FrameLayout.LayoutParams params) {
			parent.addView(webView, params);
			return this;
		}

		/**
		 * Adds no progress bar, unlike AgentWeb's default indicator.
		 */
		public Builder useDefaultIndicator() {
			return this;
		}

		public Builder setWebChromeClient(WebChromeClient chromeClient) {
			webView.setWebChromeClient(chromeClient);
			return this;
		}

		public Builder setWebViewClient(WebViewClient viewClient) {
			webView.setWebViewClient(viewClient);
			return this;
		}

		public Builder createAgentWeb() {
			return this;
		}

		public Builder ready() {
			return this;
		}

		public AgentWeb go(String url) {
			webView.loadUrl(url);
			return new AgentWeb(webView);
		}
	}
}
