package com.mivivan.medicalpioneer.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.home.DoctorDetailActivity;
import com.mivivan.medicalpioneer.ui.home.EvaluateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static com.mivivan.medicalpioneer.home.DoctorDetailTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: reviewing a doctor from the profile: a tag is required; the review, with an album photo,
 * goes to the server and then shows in the doctor's list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp", instrumentedPackages = "com.mivivan.common.util")
public class EvaluateTest {

	@Test
	public void reviewNeedsATagThenShowsInTheDoctorsList() throws Exception {
		DoctorDetailActivity detail = DoctorDetailTest.openFirstDoctor();
		later();
		detail.findViewById(R.id.btn_evaluate).performClick();
		EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		later();
		evaluate.findViewById(R.id.btn_submit).performClick();
		assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());

		((RecyclerView) evaluate.findViewById(R.id.rv_tag)).getChildAt(1).findViewById(R.id.tv_name).performClick();
		ViewGroup diseases = evaluate.findViewById(R.id.fl_container);
		assertEquals("冠心病", ((TextView) diseases.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
		diseases.getChildAt(1).findViewById(R.id.tv_name).performClick();
		((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("复诊也很方便");
		evaluate.findViewById(R.id.sv_anonymous).performClick();

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		((RecyclerView) evaluate.findViewById(R.id.rv_images)).getChildAt(0).findViewById(R.id.iv_img).performClick();
		later();
		DialogFragment dialog = (DialogFragment) evaluate.getSupportFragmentManager().findFragmentByTag("PhotoDialogFragment");
		dialog.getDialog().findViewById(R.id.dialog_review_photo).performClick();
		Intent album = shadowOf(evaluate).getNextStartedActivity();
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
		shadowOf(evaluate).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_TEXT, new String[]{photo.getPath()}));

		later();
		evaluate.findViewById(R.id.btn_submit).performClick();
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> sent = TestBackend.server.lastRequest("/hospital/medicalDoctorEvaluate/add");
		assertEquals("s2", sent.get("diseaseId"));
		assertEquals("1", sent.get("isAnonymous"));
		assertEquals(Base64.encodeToString(new byte[]{1, 2, 3, 4}, Base64.NO_WRAP), sent.get("commentImage"));
		assertTrue(sent.get("commentTagsList").contains("医术高"));

		later();
		assertTrue(evaluate.isFinishing());
		RecyclerView reviews = detail.findViewById(R.id.rv_comment);
		assertEquals("复诊也很方便", ((TextView) reviews.getChildAt(2).findViewById(R.id.tv_content)).getText().toString());
	}
}
