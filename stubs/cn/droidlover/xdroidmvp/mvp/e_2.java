// Stand-in for XDroidMvp's XPresent under its obfuscated name mvp.e_2 (library not served).
package cn.droidlover.xdroidmvp.mvp;

public class e_2<V> extends XPresent<V> {
}
