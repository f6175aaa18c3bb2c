// Stand-in for XDroidMvp's NetError under its obfuscated name net.e_2 (library not served).
package cn.droidlover.xdroidmvp.net;

public class e_2 extends NetError {
	public e_2(String message, int code, Throwable cause) {
		super(message, code, cause);
	}
}
