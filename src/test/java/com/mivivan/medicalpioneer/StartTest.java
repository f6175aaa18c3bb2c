/*
 * Boots the app as a device launcher would and records what it first shows. The test starts the
 * backend, gets the package's launch intent from the package manager, builds that activity through
 * setup(), and checks that it runs under MedicalPioneerApplication. It then prints the visible
 * texts one per line and draws the decor view into target/screen.png. Native graphics mode and the
 * fixed screen qualifiers give the drawing real pixels and a known size.
 */
package com.mivivan.medicalpioneer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * The start: the backend stand-in, then the LAUNCHER activity with its Application; prints the
 * screen's visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

	@Test
	public void launcherOpensWithItsApplication() throws Exception {
		TestBackend.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The class is the one the launch intent names, so the test follows whichever activity
		// that intent resolves to.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		assertTrue(activity.getApplication() instanceof MedicalPioneerApplication);

		View root = activity.getWindow().getDecorView();
		System.out.println("Screen " + launcher.getSimpleName() + ":\n  " + Screens.texts(root).replace("|", "\n  "));
		// The window was laid out by setup(); createBitmap throws if the width or height is zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

}
