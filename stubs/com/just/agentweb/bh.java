// Stand-in for AgentWeb's WebViewClient under its obfuscated name bh: the framework WebViewClient.
package com.just.agentweb;

public class bh extends android.webkit.WebViewClient {
}
