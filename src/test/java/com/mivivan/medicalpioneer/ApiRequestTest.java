/*
 * Starts MainActivity against TestBackend, which answers each route with the JSON it is given, and
 * checks the start-up version request. A newer version puts up the alert with the reply's remarks.
 * With no version route set, no alert appears. An error reply's message shows as a toast.
 */
package com.mivivan.medicalpioneer;

import android.widget.TextView;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.medicalpioneer.ui.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A request through ApiServiceHolder to the backend stand-in: the update check at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
	/**
	 * A route key is the HTTP method and the path together.
	 */
	private static final String VERSION = "GET /sms/smsVersionControl/api/n/queryVersion";

	@Test
	public void newerVersionOffersTheUpdate() {
		TestBackend.start().route(VERSION, "{\"result\":{\"versionNumber\":\"1.0.10\",\"remarks\":\"修复已知问题\",\"pushLink\":\"http://localhost/a.apk\"}}");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		CommonAlertDialogFragment dialog = (CommonAlertDialogFragment) activity.getSupportFragmentManager()
				.findFragmentByTag(CommonAlertDialogFragment.CLASS_NAME);
		// The alert's message is the remarks field of the reply.
		assertEquals("修复已知问题", ((TextView) dialog.getDialog().findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void sameVersionOffersNothing() {
		TestBackend.start();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertNull(activity.getSupportFragmentManager().findFragmentByTag(CommonAlertDialogFragment.CLASS_NAME));
	}

	@Test
	public void refusalShowsTheServersMessage() {
		// Uses TestBackend.server directly after Screens.signedIn instead of calling start.
		Screens.signedIn();
		TestBackend.server.route(VERSION, "{\"code\":500,\"message\":\"服务维护中\"}");
		Robolectric.setupActivity(MainActivity.class);
		// The toast text is the message field of the error reply.
		assertEquals("服务维护中", ShadowToast.getTextOfLatestToast());
	}
}
