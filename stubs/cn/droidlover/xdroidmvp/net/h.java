// Stand-in for XDroidMvp's XApi under its obfuscated name net.h (library not served); h() puts an Observable on io/main.
package cn.droidlover.xdroidmvp.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class h extends XApi {
	public static <T> ObservableTransformer<T, T> h() {
		return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}
}
