// Stand-in for XDroidMvp's IModel under its obfuscated name net.c_2 (library not served); IModel extends it.
package cn.droidlover.xdroidmvp.net;

public interface c_2 {
}
