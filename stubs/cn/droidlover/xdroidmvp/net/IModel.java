// Stand-in for XDroidMvp's IModel (library not served): a response that can report a business error.
package cn.droidlover.xdroidmvp.net;

public interface IModel extends c_2 {
	boolean isNull();

	boolean isAuthError();

	boolean isBizError();

	String getErrorMsg();

	int getErrorCode();
}
