/*
 * Opens a picture full screen from a post and from a doctor review, then checks the viewer's index
 * label and its tap to close. tap is the shared step: it runs the main looper's queued work so the
 * row's image list is laid out, taps one image, and builds the viewer from the intent recorded on
 * the application.
 */
package com.mivivan.medicalpioneer.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.ui.common.LookPictureActivity;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.home.DoctorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: a post's or a review's picture opens full screen, paged from the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp", instrumentedPackages = "com.mivivan.common.util")
public class LookPictureTest {

	/**
	 * index is the image's position in the row's own rv_list; the viewer shows it counted from one
	 * in tv_index.
	 */
	static LookPictureActivity tap(View row, int index) {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		((RecyclerView) row.findViewById(R.id.rv_list)).getChildAt(index).findViewById(R.id.iv_img).performClick();
		// The intent is read from the application's shadow rather than an activity's, so the
		// helper works for rows in any screen.
		Intent open = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(LookPictureActivity.class, open).setup().get();
	}

	@Test
	public void postPictureOpensFullScreen() {
		Screens.fresh();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		View post = Screens.row(main, "晨跑五公里，感觉很好");
		// Post pictures start collapsed; tapping the button expands them and changes its label to
		// the collapse text.
		post.findViewById(R.id.btn_picture).performClick();
		assertEquals("收起图片", ((TextView) post.findViewById(R.id.btn_picture)).getText().toString());
		LookPictureActivity pictures = tap(post, 1);
		// Tapping the second picture opens the viewer at page 2 of 2.
		assertEquals("2/2", ((TextView) pictures.findViewById(R.id.tv_index)).getText().toString());
		((ViewPager) pictures.findViewById(R.id.vp_picture)).setCurrentItem(0);
		assertEquals("1/2", ((TextView) pictures.findViewById(R.id.tv_index)).getText().toString());
		((ViewPager) pictures.findViewById(R.id.vp_picture)).getChildAt(0).performClick();
		assertTrue(pictures.isFinishing());
	}

	@Test
	public void reviewPictureOpensFullScreen() {
		DoctorDetailActivity detail = DoctorDetailTest.openFirstDoctor();
		View review = ((RecyclerView) detail.findViewById(R.id.rv_comment)).getChildAt(0);
		LookPictureActivity pictures = tap(review, 0);
		assertEquals("1/1", ((TextView) pictures.findViewById(R.id.tv_index)).getText().toString());
		// The images extra is a string list, and its first entry is the review's picture on the
		// test server.
		assertTrue(pictures.getIntent().getStringArrayListExtra("images").get(0).startsWith("http://127.0.0.1/img/e1.jpg"));
	}
}
