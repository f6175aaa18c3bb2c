// Stand-in for XDroidMvp's XPresent (library not served): holds the view, which getV() returns.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V> implements IPresent<V> {
	private V v;

	@Override
	public void attachV(V view) {
		v = view;
	}

	/**
	 * Returns null when no view is attached, where XDroidMvp throws.
	 */
	public V getV() {
		return v;
	}
}
