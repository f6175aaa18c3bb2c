/*
 * Drives a doctor review end to end: a doctor's profile is opened, its evaluate button starts the
 * review screen, and each test fills that screen in. Each test then checks the request sent to the
 * test backend and what the profile shows afterwards. The review screen is built from the intent
 * the profile's click started, so the click must come before the screen can be read.
 * TestBackend.server answers the app and also keeps the last request for each path, which is how
 * the sent fields are checked. One test reroutes a path before opening the profile to change what
 * the app receives.
 */
package com.mivivan.medicalpioneer.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.home.DoctorDetailActivity;
import com.mivivan.medicalpioneer.ui.home.EvaluateActivity;
import com.mivivan.medicalpioneer.ui.search.SelectDiseaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Map;

import static com.mivivan.medicalpioneer.home.DoctorDetailTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: reviewing a doctor from the profile: a tag is required; the review, with an album photo,
 * goes to the server and then shows in the doctor's list, with its reviewer, date, disease and tags.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp", instrumentedPackages = "com.mivivan.common.util")
public class EvaluateTest {

	/**
	 * Reads the text of a TextView found by id inside a list row, so the row assertions below stay
	 * one line each.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void reviewNeedsATagThenShowsInTheDoctorsList() throws Exception {
		Screens.signedIn();
		DoctorDetailActivity detail = DoctorDetailTest.openFirstDoctor();
		later();
		detail.findViewById(R.id.btn_evaluate).performClick();
		// The review screen is built from the intent the profile's click just started, so it gets
		// whatever doctor data the profile put in that intent.
		EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		later();
		// Submitting with no tag selected must be refused with a toast asking for at least one
		// tag; at this point no send is checked.
		evaluate.findViewById(R.id.btn_submit).performClick();
		assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());

		((RecyclerView) evaluate.findViewById(R.id.rv_tag)).getChildAt(0).findViewById(R.id.tv_name).performClick();
		((RecyclerView) evaluate.findViewById(R.id.rv_tag)).getChildAt(1).findViewById(R.id.tv_name).performClick();
		// fl_container holds the doctor's diseases as chips; the second chip is checked by name
		// before it is clicked, so the diseaseId check below ties to a known disease.
		ViewGroup diseases = evaluate.findViewById(R.id.fl_container);
		assertEquals("冠心病", ((TextView) diseases.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
		diseases.getChildAt(1).findViewById(R.id.tv_name).performClick();
		((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("复诊也很方便");
		// Turning the anonymous switch on is what later makes isAnonymous "1" and makes the list
		// show a masked reviewer name.
		evaluate.findViewById(R.id.sv_anonymous).performClick();

		// Storage read permission is granted before the image slot is tapped, so the tap opens the
		// photo dialog rather than a permission request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		((RecyclerView) evaluate.findViewById(R.id.rv_images)).getChildAt(0).findViewById(R.id.iv_img).performClick();
		later();
		DialogFragment dialog = (DialogFragment) evaluate.getSupportFragmentManager().findFragmentByTag("PhotoDialogFragment");
		// Picking the album option starts an activity; its intent is answered below with RESULT_OK
		// and an EXTRA_TEXT string array holding one file path.
		dialog.getDialog().findViewById(R.id.dialog_review_photo).performClick();
		Intent album = shadowOf(evaluate).getNextStartedActivity();
		// A real temp file with four known bytes lets the upload be checked exactly: the server
		// must receive those bytes Base64 encoded with NO_WRAP.
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
		shadowOf(evaluate).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_TEXT, new String[]{photo.getPath()}));

		later();
		evaluate.findViewById(R.id.btn_submit).performClick();
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// lastRequest gives the fields of the latest call to that path as strings; the tags are
		// checked by containment because the order they are joined in is not asserted.
		Map<String, String> sent = TestBackend.server.lastRequest("/hospital/medicalDoctorEvaluate/add");
		assertEquals("ds3", sent.get("diseaseId"));
		assertEquals("1", sent.get("isAnonymous"));
		assertEquals(Base64.encodeToString(new byte[]{1, 2, 3, 4}, Base64.NO_WRAP), sent.get("commentImage"));
		assertTrue(sent.get("commentTagsList").contains("态度好") && sent.get("commentTagsList").contains("医术高"));

		later();
		// After a successful send the review screen finishes itself, and the profile it came from
		// shows the new review.
		assertTrue(evaluate.isFinishing());
		RecyclerView reviews = detail.findViewById(R.id.rv_comment);
		// The profile held two reviews before, so the new one is the third row, at index 2, and
		// the total below reads 3.
		View mine = reviews.getChildAt(2);
		assertEquals("复诊也很方便", text(mine, R.id.tv_content));
		assertEquals("健***", text(mine, R.id.tv_name));
		assertEquals(LocalDate.now().toString(), text(mine, R.id.tv_time));
		assertEquals("冠心病", text(mine, R.id.tv_disease));
		// The tags render on one line after a label, joined in the order they were picked.
		assertEquals("标签：态度好，医术高", text(mine, R.id.tv_tag));
		assertEquals("就诊评价(3)", DoctorDetailTest.text(detail, R.id.tv_treatment_evaluate));
		RecyclerView tags = detail.findViewById(R.id.rv_tag);
		// The tag bar counts reviews per tag: both picked tags rise to 2 and the tag that was not
		// picked stays at 0.
		assertEquals("全部(3)|态度好(2)|医术高(2)|等待久(0)|", Screens.texts(tags));
		// Tabs 1 and 2 are the two picked tags; each filter leaves two reviews, with the new one
		// in second place.
		for (int tag = 1; tag <= 2; tag++) {
			Screens.click(tags.getChildAt(tag));
			assertEquals(2, reviews.getChildCount());
			assertEquals("复诊也很方便", text(reviews.getChildAt(1), R.id.tv_content));
		}
	}

	@Test
	public void anotherDoctorsReviewOffersItsOwnDisease() {
		Screens.signedIn();
		MainActivity main = Screens.main(R.string.tab_doctor);
		Screens.click(Screens.find(Screens.shown(main).findViewById(R.id.rv_list), "周医生"));
		DoctorDetailActivity detail = Screens.next(DoctorDetailActivity.class);
		Screens.click(detail, R.id.btn_evaluate);
		EvaluateActivity evaluate = Screens.next(EvaluateActivity.class);
		// This doctor's review screen offers a single disease chip, this doctor's own.
		assertEquals("紧张性头痛|", Screens.texts(evaluate.findViewById(R.id.fl_container)));
		Screens.click(((RecyclerView) evaluate.findViewById(R.id.rv_tag)).getChildAt(0).findViewById(R.id.tv_name));
		Screens.click(evaluate, R.id.btn_submit);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// The review of the second doctor sends that doctor's id and its own disease, not the
		// first doctor's.
		assertEquals("d7", TestBackend.server.lastRequest("/hospital/medicalDoctorEvaluate/add").get("doctorId"));
		assertEquals("ds6", TestBackend.server.lastRequest("/hospital/medicalDoctorEvaluate/add").get("diseaseId"));
	}

	@Test
	public void withNoDiseaseListedTheReviewAsksForOneFirst() {
		Screens.signedIn();
		// The disease lookup for the doctor is rerouted to an empty result before the profile
		// opens, so the review screen has no disease to offer.
		TestBackend.server.route("GET /hospital/medicalDoctorDisease/api/n/getListByDoctorId", "{\"result\":[]}");
		DoctorDetailActivity detail = DoctorDetailTest.openFirstDoctor();
		later();
		Screens.click(detail, R.id.btn_evaluate);
		EvaluateActivity evaluate = Screens.next(EvaluateActivity.class);
		Screens.click(((RecyclerView) evaluate.findViewById(R.id.rv_tag)).getChildAt(0).findViewById(R.id.tv_name));
		Screens.click(evaluate, R.id.btn_submit);
		// With no disease to send, submitting starts the disease picker instead of posting the
		// review.
		assertEquals(SelectDiseaseActivity.class.getName(), Screens.nextName());
	}
}
