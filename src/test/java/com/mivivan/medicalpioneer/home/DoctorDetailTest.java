/*
 * Signs in, opens the first doctor on the doctors tab and checks the profile. It also checks that
 * review filters by tag and by disease send their ids, and that the follow button switches its
 * text and the server's follow list both ways. Share must show a toast when the app it needs is
 * missing. The static helpers openFirstDoctor, text and later are package-visible for reuse by
 * other tests here.
 */
package com.mivivan.medicalpioneer.home;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.home.DoctorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Job 4: a doctor's profile, opened from the doctors tab: details, filtered reviews, follow and share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp", instrumentedPackages = "com.mivivan.common.util")
public class DoctorDetailTest {

	/**
	 * Clicks the first laid-out row of the doctors tab, then builds the detail activity from the
	 * intent that the click queued on main.
	 */
	static DoctorDetailActivity openFirstDoctor() {
		MainActivity main = Screens.main(R.string.tab_doctor);
		RecyclerView doctors = Screens.shown(main).findViewById(R.id.rv_list);
		doctors.getChildAt(0).performClick();
		return Robolectric.buildActivity(DoctorDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/**
	 * Throws ClassCastException if the view is not a TextView.
	 */
	static String text(DoctorDetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Advances the main looper's clock by one second, running any tasks posted with a delay of up
	 * to that long. The test calls it before each follow or share click.
	 */
	static void later() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void profileFiltersReviewsFollowsAndShares() {
		Screens.signedIn();
		DoctorDetailActivity detail = openFirstDoctor();
		assertEquals("李医生", text(detail, R.id.tv_name));
		assertEquals("内科 主任医师", text(detail, R.id.tv_info));
		RecyclerView reviews = detail.findViewById(R.id.rv_comment);
		assertEquals("医生很耐心", ((TextView) reviews.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
		((RecyclerView) detail.findViewById(R.id.rv_tag)).getChildAt(1).performClick();
		// Idle so the filtered reviews replace the full list before counting.
		idleMainLooper();
		// Tag row 1 sends tagId t1, and only one review matches it.
		assertEquals("t1", TestBackend.server.lastRequest("/hospital/medicalDoctorEvaluate/api/n/selectListByDoctorId").get("tagId"));
		assertEquals(1, reviews.getChildCount());
		((RecyclerView) detail.findViewById(R.id.rv_disease)).getChildAt(1).performClick();
		// Disease row 1 sends diseaseId ds1 in the same review request.
		assertEquals("ds1", TestBackend.server.lastRequest("/hospital/medicalDoctorEvaluate/api/n/selectListByDoctorId").get("diseaseId"));

		later();
		detail.findViewById(R.id.btn_focus).performClick();
		assertEquals("已关注", text(detail, R.id.btn_focus));
		// The follow state is read back through the API service itself; blockingFirst waits for
		// the first emission, so the list is checked on the server side, not just in the button
		// text.
		List<DoctorModel> focus = ApiServiceHolder.getService().getMyFocusDoctors(1, 1, 20).blockingFirst().result.getRecords();
		assertEquals("李医生", focus.get(0).getDoctorName());
		later();
		detail.findViewById(R.id.btn_focus).performClick();
		assertEquals("关注", text(detail, R.id.btn_focus));
		// A second click unfollows, leaving no records.
		assertEquals(0, ApiServiceHolder.getService().getMyFocusDoctors(1, 1, 20).blockingFirst().result.getRecords().size());

		later();
		detail.findViewById(R.id.iv_share).performClick();
		// Without the required app installed, sharing only shows this toast.
		assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
	}
}
