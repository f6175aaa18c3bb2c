/*
 * Drives the guidance tab's self-test, which starts as a WebView page. The page's WebViewClient
 * turns certain URLs into native screens. The symptom questions are then answered row by row, and
 * the result sentence's links and lists lead to department doctors, a circle and a glossary entry.
 * The second test shows that the URL's type parameter reaches the backend as peopleType and
 * changes both the questions and the result. Both tests share answer() to tap a row's button and
 * let the posted work run.
 */
package com.mivivan.medicalpioneer.guidance;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.community.CircleDetailActivity;
import com.mivivan.medicalpioneer.ui.home.DepartmentDoctorActivity;
import com.mivivan.medicalpioneer.ui.guidance.AllDiseaseActivity;
import com.mivivan.medicalpioneer.ui.guidance.GlossaryActivity;
import com.mivivan.medicalpioneer.ui.guidance.ResultActivity;
import com.mivivan.medicalpioneer.ui.guidance.SymptomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuidanceTest {

	/**
	 * Taps `button` inside the row bound at adapter position `row`.
	 * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row must
	 * already be on screen.
	 */
	private static void answer(Activity symptom, int row, int button) {
		RecyclerView list = symptom.findViewById(R.id.rv_list);
		list.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
		// Idling the main looper runs work posted by the click, such as adding the next question
		// or starting the result screen, before the caller asserts.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void selfTestGivesResultGlossaryAndAllDiseases() {
		MainActivity main = Screens.main(R.string.tab_guidance);
		WebView web = (WebView) ((FrameLayout) Screens.shown(main).findViewById(R.id.fl_container)).getChildAt(0);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Only the prefix is compared, so the value after t= is not pinned.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://h5.health-guide.example/guidance?t="));

		// A true return means the client handled the symptom URL itself instead of letting the
		// WebView load it.
		assertTrue(client.shouldOverrideUrlLoading(web, "https://h5.health-guide.example/pages/GuidancePages/symptom/main?id=s1"));
		SymptomActivity symptom = Screens.next(SymptomActivity.class);
		assertTrue(Screens.find(symptom.findViewById(R.id.rv_list), "是否伴有发热？") != null);
		// Answering yes on the first question adds the follow-up question checked next.
		answer(symptom, 0, R.id.btn_yes);
		assertTrue(Screens.find(symptom.findViewById(R.id.rv_list), "您是否有以下情况：是否伴有咽喉疼痛？") != null);
		// After the first answer, row 2 holds the follow-up; answering it ends the questions and
		// starts ResultActivity.
		answer(symptom, 2, R.id.btn_yes);

		ResultActivity result = Screens.next(ResultActivity.class);
		TextView sentence = result.findViewById(R.id.tv_result);
		assertEquals("您很可能患有上呼吸道感染，推荐就诊科室为：呼吸内科,发热门诊，需做血常规检查。", sentence.getText().toString());
		// This single item is the one tapped further down to open the circle.
		assertEquals(1, ((RecyclerView) result.findViewById(R.id.rv_list)).getAdapter().getItemCount());
		String doctors = Screens.texts(result.findViewById(R.id.rv_doctor));
		// The full text is passed as the failure message. Doctors from both recommended
		// departments must appear, and a doctor from neither must not.
		assertTrue(doctors, doctors.startsWith("林医生|呼吸内科 主任医师|") && doctors.contains("|黄医生|发热门诊 主治医师|") && !doctors.contains("李医生"));
		// Spans come back in text order. links[0] is the disease name, and links[1] and links[2]
		// are the two departments. For example, i = 0 clicks links[1] and expects 呼吸内科 led by 林医生.
		ClickableSpan[] links = ((Spanned) sentence.getText()).getSpans(0, sentence.length(), ClickableSpan.class);
		String[] departments = {"呼吸内科", "发热门诊"}, departmentDoctors = {"林医生", "黄医生"};
		for (int i = 0; i < departments.length; i++) {
			links[i + 1].onClick(sentence);
			DepartmentDoctorActivity department = Screens.next(DepartmentDoctorActivity.class);
			assertEquals(departments[i], ((TextView) department.findViewById(R.id.tv_title)).getText().toString());
			// substring(0, 4) covers a three-character name plus its '|' separator, for example
			// "林医生|".
			assertEquals(departmentDoctors[i] + "|", Screens.texts(department.findViewById(R.id.rv_list)).substring(0, 4));
		}
		// getChildAt(0) is the first laid-out row, the one item counted above.
		Screens.click(((RecyclerView) result.findViewById(R.id.rv_list)).getChildAt(0));
		CircleDetailActivity circle = Screens.next(CircleDetailActivity.class);
		assertTrue(Screens.texts(circle.getWindow().getDecorView()).contains("呼吸健康圈"));
		links[0].onClick(sentence);
		GlossaryActivity glossary = Screens.next(GlossaryActivity.class);
		assertEquals("由病毒引起的呼吸道感染。", ((TextView) glossary.findViewById(R.id.tv_content)).getText().toString().trim());

		// A diseases URL for the same symptom opens the full disease list, which has two entries
		// here.
		assertTrue(client.shouldOverrideUrlLoading(web, "https://h5.health-guide.example/pages/GuidancePages/diseases/main?symptomId=s1"));
		AllDiseaseActivity diseases = Screens.next(AllDiseaseActivity.class);
		assertEquals(2, ((RecyclerView) diseases.findViewById(R.id.rv_list)).getAdapter().getItemCount());
	}

	@Test
	public void linkTypeOpensTheSelfTestForThatPeople() {
		MainActivity main = Screens.main(R.string.tab_guidance);
		WebView web = (WebView) ((FrameLayout) Screens.shown(main).findViewById(R.id.fl_container)).getChildAt(0);
		// The extra type=2 parameter is what selects the other question set.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.health-guide.example/pages/GuidancePages/symptom/main?id=s1&type=2");
		SymptomActivity symptom = Screens.next(SymptomActivity.class);
		// The type value from the URL must arrive as the peopleType field of the problem-list
		// request.
		assertEquals("2", TestBackend.server.lastRequest("/sms/smsBodyPartsInfo/api/n/listSymptomProblemBySymptomId").get("peopleType"));
		// a child gets the child's questions and result
		String asked = Screens.texts(symptom.findViewById(R.id.rv_list));
		assertTrue(asked, asked.contains("孩子是否发热超过38.5℃？") && !asked.contains("是否伴有发热？"));
		answer(symptom, 0, R.id.btn_yes);
		assertTrue(Screens.find(symptom.findViewById(R.id.rv_list), "您是否有以下情况：孩子是否精神差、不爱吃东西？") != null);
		// Row 2 again holds the follow-up once the first question is answered.
		answer(symptom, 2, R.id.btn_yes);
		ResultActivity result = Screens.next(ResultActivity.class);
		assertEquals("您很可能患有上呼吸道感染，推荐就诊科室为：儿科，需做血常规检查。", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
	}
}
