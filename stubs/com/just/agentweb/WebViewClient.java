// Stand-in for AgentWeb's WebViewClient: the framework WebViewClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
