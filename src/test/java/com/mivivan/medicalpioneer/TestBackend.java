package com.mivivan.medicalpioneer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.BackendServer;

/**
 * The backend stand-in, once per test JVM, on a free port that the app is pointed at; requests
 * run to their end on the calling thread, so a screen shows their results when a call returns.
 */
public final class TestBackend {
	public static BackendServer server;

	public static synchronized BackendServer start() {
		if (server == null) {
			server = BackendServer.start(0);
			System.setProperty("medical.api.url", "http://localhost:" + server.port() + "/");
		}
		RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
		RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
		return server;
	}
}
