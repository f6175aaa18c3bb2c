// Stand-in for XDroidMvp's XApi (library not served): the Flowable transformers of every request, and the Retrofit
// call adapter that lets MedicalApi return b.a.l_2 (handed on to RxJava2CallAdapterFactory).
package cn.droidlover.xdroidmvp.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import b.a.l_2;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class XApi {
	public static <T extends IModel> FlowableTransformer<T, T> g() {
		return upstream -> upstream.flatMap(model -> model.isBizError() || model.isAuthError()
				? Flowable.<T>error(new e_2(model.getErrorMsg(), model.getErrorCode(), null))
				: Flowable.just(model));
	}

	public static <T> FlowableTransformer<T, T> f() {
		return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	public static CallAdapter.Factory callAdapterFactory() {
		CallAdapter.Factory rx = RxJava2CallAdapterFactory.create();
		return new CallAdapter.Factory() {
			@Override
			@SuppressWarnings("unchecked")
			public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
				if (getRawType(returnType) != l_2.class) return null;
				Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
				CallAdapter<Object, Flowable<Object>> flowable = (CallAdapter<Object, Flowable<Object>>)
						rx.get(TypeToken.getParameterized(Flowable.class, item).getType(), annotations, retrofit);
				return new CallAdapter<Object, l_2<Object>>() {
					@Override
					public Type responseType() {
						return flowable.responseType();
					}

					@Override
					public l_2<Object> adapt(Call<Object> call) {
						return new l_2<>(flowable.adapt(call));
					}
				};
			}
		};
	}
}
