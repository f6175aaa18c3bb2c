package com.mivivan.medicalpioneer.helper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Plain GET of an outside URL (WeChat's sign-in API, the map geocoder); the body comes back on the main thread.
 */
public class HttpClient {
	public static OkHttpClient client = new OkHttpClient();

	public static void get(String url, HttpCallback callback) {
		// The body is read on an io thread. OkHttp's execute does not throw on an HTTP error
		// status, so such bodies still go to onSuccess.
		Observable.fromCallable(() -> client.newCall(new Request.Builder().url(url).build()).execute().body().string())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(callback::onSuccess, e -> callback.onFailure(e instanceof Exception ? (Exception) e : new Exception(e)));
	}

	public interface HttpCallback {
		void onSuccess(String body);

		void onFailure(Exception e);
	}
}
