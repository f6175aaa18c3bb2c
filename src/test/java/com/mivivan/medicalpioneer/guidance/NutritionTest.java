/*
 * Checks that the nutrition tab loads its H5 page in a WebView. Its client lets ordinary pages
 * load in place but turns a news-details URL into a started NewsDetailActivity, passing the URL's
 * id as the "id" extra.
 */
package com.mivivan.medicalpioneer.guidance;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.news.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NutritionTest {

	@Test
	public void pageLoadsAndJumpUrlOpensTheScreen() {
		MainActivity main = Screens.main(R.string.tab_nutrition);
		WebView web = (WebView) ((FrameLayout) Screens.shown(main).findViewById(R.id.fl_container)).getChildAt(0);
		// Only the prefix is compared, so the value after t= is not pinned.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://h5.healthsite.example/nutrition?t="));
		// False means the WebView loads this page itself.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.healthsite.example/recipe"));
		// True means the client handled the details URL by starting a native screen, read back
		// from main's shadow below.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.healthsite.example/pages/NewsPages/details/main?id=n1"));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("n1", next.getStringExtra("id"));
	}
}
