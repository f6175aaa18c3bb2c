package com.mivivan.medicalpioneer.api;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.MedicalPioneerApplication;
import com.mivivan.medicalpioneer.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one MedicalApi, built by Retrofit against the base URL of the setting api_base_url
 * (the system property medical.api.url overrides it); sends the stored token with each request.
 */
public class ApiServiceHolder {
	private static MedicalApi service;

	/**
	 * Built once on first call. MedicalPioneerApplication.instance must already be set.
	 */
	public static synchronized MedicalApi getService() {
		if (service == null) {
			MedicalPioneerApplication app = MedicalPioneerApplication.instance;
			OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
				// Read on every request, so a new or cleared token applies without rebuilding. A
				// missing or empty token sends no header.
				String token = SharedPrefs.getString(app, "X-Access-Token");
				Request request = chain.request();
				if (token != null && !token.isEmpty()) {
					request = request.newBuilder().header("X-Access-Token", token).build();
				}
				return chain.proceed(request);
			}).build();
			// The base URL is read only here, so changing the property later has no effect.
			// Retrofit requires it to end with "/".
			service = new Retrofit.Builder()
					.baseUrl(System.getProperty("medical.api.url", app.getString(R.string.api_base_url)))
					.client(client)
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.build()
					.create(MedicalApi.class);
		}
		return service;
	}
}
