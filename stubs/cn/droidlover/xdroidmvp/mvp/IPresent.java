// Stand-in for XDroidMvp's IPresent (library not served): a presenter that its view attaches itself to.
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {
	void attachV(V view);
}
