package com.mivivan.medicalpioneer.helper;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET requests to outside services (WeChat OAuth, map geocoding); the answer comes back on
 * the main thread.
 */
public class HttpClient {
	private static final OkHttpClient client = new OkHttpClient();
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public interface HttpCallback {
		void onSuccess(String data);

		void onFailure(Exception exception);
	}

	public static void get(String url, HttpCallback callback) {
		client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				handler.post(() -> callback.onFailure(e));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String body = response.body().string();
				handler.post(() -> callback.onSuccess(body));
			}
		});
	}
}
