// Stand-in for XDroidMvp's NetError (library not served): a failed request, with the server's message and code, which getType() gives.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {
	private final int code;

	public NetError(String message, int code, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public int getType() {
		return code;
	}
}
