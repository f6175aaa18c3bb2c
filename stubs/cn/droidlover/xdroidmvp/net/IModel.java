// Stand-in for XDroidMvp's IModel (library not served): a response that can report a business error.
package cn.droidlover.xdroidmvp.net;

public interface IModel {
	boolean isNull();

	boolean isAuthError();

	boolean isBizError();

	String getErrorMsg();

	int getErrorCode();
}
