// Stand-in for XDroidMvp's XApi (library not served): the Flowable transformers of every request.
package cn.droidlover.xdroidmvp.net;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class XApi {
	public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
		// Unlike XDroidMvp, isNull is not checked, and NetError gets the model's own code rather
		// than a library error type.
		return upstream -> upstream.flatMap(model -> model.isBizError() || model.isAuthError()
				? Flowable.<T>error(new NetError(model.getErrorMsg(), model.getErrorCode(), null))
				: Flowable.just(model));
	}

	public static <T> FlowableTransformer<T, T> getScheduler() {
		return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}
}
