package com.mivivan.medicalpioneer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import server.BackendServer;

/**
 * The backend stand-in, once per test JVM, on a free port that the app is pointed at; requests
 * run to their end on the calling thread, so a screen shows their results when a call returns. Each test
 * (each new Application) starts on the records of the data file.
 */
public final class TestBackend {
	public static BackendServer server;
	private static Object application;

	public static synchronized BackendServer start() {
		// Port 0 lets the system pick a free port. A different Application means a new test, which
		// starts again on the data file's records.
		if (server == null) {
			server = BackendServer.start(0);
		} else if (application != RuntimeEnvironment.getApplication()) {
			server.reset();
		}
		if (application != RuntimeEnvironment.getApplication()) {
			// A new service: it reads the token from the Application it was built with, and each
			// Robolectric sandbox has its own backend
			System.setProperty("medical.api.url", "http://localhost:" + server.port() + "/");
			ReflectionHelpers.setStaticField(ApiServiceHolder.class, "service", null);
		}
		// Remembered so later calls in the same test neither reset the data nor rebuild the
		// service.
		application = RuntimeEnvironment.getApplication();
		// Trampoline runs io and main-thread work at once on the calling thread; set on every
		// call, so each test has it whatever ran before.
		RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
		RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
		return server;
	}
}
