// Stand-in for AgentWeb's WebChromeClient under its obfuscated name ay: the framework WebChromeClient.
package com.just.agentweb;

public class ay extends android.webkit.WebChromeClient {
}
