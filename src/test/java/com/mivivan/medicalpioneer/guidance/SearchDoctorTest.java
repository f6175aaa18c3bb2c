/*
 * Covers the doctor search screen opened from the home tab's search bar. It checks keyword search
 * with its history, hot tags and cancel, and it checks search by a picked disease or by a hospital
 * and department. Each search must send the current cityId and the picked ids. A second test
 * changes city and expects the summary counts to follow, and a third checks that cancel clears the
 * no-result notice. The helpers open, find and pick wrap the start-picker-and-return-result round
 * trips that the tests chain on one SearchActivity.
 */
package com.mivivan.medicalpioneer.guidance;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.home.SelectCityTest;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.search.SearchActivity;
import com.mivivan.medicalpioneer.ui.search.SelectDiseaseActivity;
import com.mivivan.medicalpioneer.ui.search.SelectHospitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static com.mivivan.medicalpioneer.home.DoctorTabTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen in the qualifiers lets every result row be laid out, which matters because
 * names() reads only child views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SearchDoctorTest {

	/** Opens the picker the search asked for, taps the entry on the left (if any), then the named one on the right, and hands the choice back. */
	private static Activity pick(SearchActivity search, int row, Class<? extends Activity> picker, int left, String right) {
		Screens.click(search.findViewById(row));
		// getNextStartedActivity removes the intent, and `asked` is kept because receiveResult
		// needs it to match the request.
		Intent asked = shadowOf(search).getNextStartedActivity();
		// new Intent(asked) gives the picker its own copy to build from.
		Activity screen = Robolectric.buildActivity(picker, new Intent(asked)).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// A negative `left` skips the left column, for pickers with a single list.
		if (left >= 0) Screens.click(((RecyclerView) screen.findViewById(R.id.rv_left)).findViewHolderForAdapterPosition(left).itemView);
		Screens.click(Screens.find(screen.findViewById(R.id.rv_right), right));
		// Delivers the picker's result code and data to the search screen as if the picker had
		// finished.
		shadowOf(search).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		return screen;
	}

	private static SearchActivity open() {
		MainActivity main = Screens.main(R.string.tab_home);
		// The search screen is reached through the home tab's search field, the same way a user
		// opens it.
		Screens.click(Screens.shown(main).findViewById(R.id.tv_search));
		return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static String find(SearchActivity search, String keyword) {
		EditText input = search.findViewById(R.id.et_search);
		input.setText(keyword);
		// Simulates the keyboard search key, then idles so the response is bound before names are
		// read.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Screens.idle();
		return names(search.findViewById(R.id.rv_list));
	}

	@Test
	public void byKeywordDiseaseAndHospitalInTheCity() throws InterruptedException {
		SearchActivity search = open();
		// These counts come from the data summary loaded when the screen opens.
		assertEquals("已收录6种疾病", ((TextView) search.findViewById(R.id.tv_disease)).getText().toString());
		assertEquals("已收录2家医院", ((TextView) search.findViewById(R.id.tv_hospital)).getText().toString());
		assertEquals("李医生", find(search, "李医生"));
		Map<String, String> sent = TestBackend.server.lastRequest("/hospital/medicalDoctorInfo/api/n/selectDoctorByKeyWord");
		assertEquals("350200", sent.get("cityId"));
		assertEquals(1, ((RecyclerView) search.findViewById(R.id.rv_list)).getAdapter().getItemCount());
		// One keyword search leaves exactly one history entry.
		assertEquals(1, ((RecyclerView) search.findViewById(R.id.rv_history)).getAdapter().getItemCount());
		Screens.click(search.findViewById(R.id.tv_cancel));
		// Cancel returns from the result list to the default content.
		assertEquals(View.VISIBLE, search.findViewById(R.id.sv_content).getVisibility());

		// A keyword finds the doctors whose name, hospital, department or specialty holds it
		Screens.click(Screens.find(search.findViewById(R.id.rv_hot), "高血压"));
		assertEquals("李医生 王医生", names(search.findViewById(R.id.rv_list)));
		assertEquals("王医生", find(search, "王"));
		assertEquals("陈医生 黄医生", find(search, "中医院"));
		assertEquals("林医生", find(search, "呼吸"));
		Screens.click(search.findViewById(R.id.tv_cancel));

		// The disease picker has no left column, so -1 is passed.
		pick(search, R.id.rl_disease, SelectDiseaseActivity.class, -1, "冠心病");
		sent = TestBackend.server.lastRequest("/hospital/medicalDoctorInfo/api/n/selectDoctorByDisease");
		assertEquals("350200", sent.get("cityId"));
		// ds3 is the id behind 冠心病 in the backend data, the disease picked above.
		assertEquals("ds3", sent.get("diseaseId"));
		// Idle after the request so the results are bound before reading names.
		Screens.idle();
		assertEquals("李医生", names(search.findViewById(R.id.rv_list)));

		// Left position 1 is 中医院, as the next assertion shows, and the named department is picked
		// on the right. That sends hospitalId h2 and departmentId dep2.
		Activity hospitals = pick(search, R.id.rl_hospital, SelectHospitalActivity.class, 1, "发热门诊");
		assertEquals("第一医院|中医院|", Screens.texts(hospitals.findViewById(R.id.rv_left)));
		assertEquals("外科|发热门诊|", Screens.texts(hospitals.findViewById(R.id.rv_right)));
		sent = TestBackend.server.lastRequest("/hospital/medicalDoctorInfo/api/n/selectDoctorByHospital");
		assertEquals("h2", sent.get("hospitalId"));
		assertEquals("dep2", sent.get("departmentId"));
		Screens.idle();
		assertEquals("黄医生", names(search.findViewById(R.id.rv_list)));
	}

	@Test
	public void countsFollowTheCityPicked() {
		SearchActivity search = open();
		// Picking a city re-requests the summary with that city's id. The disease count stays at 6
		// while the hospital count drops to 1.
		SelectCityTest.pickCity(search, "北京市");
		assertEquals("110100", TestBackend.server.lastRequest("/home/show/api/n/getDataSummary").get("cityId"));
		assertEquals("已收录6种疾病", ((TextView) search.findViewById(R.id.tv_disease)).getText().toString());
		assertEquals("已收录1家医院", ((TextView) search.findViewById(R.id.tv_hospital)).getText().toString());
	}

	@Test
	public void cancelAfterNoResultLeavesNoEmptyNotice() {
		SearchActivity search = open();
		// A keyword with no match shows the empty notice, and cancel must remove it.
		find(search, "无此医生");
		assertTrue(Screens.texts(search.getWindow().getDecorView()).contains("没有找到相关医生"));
		Screens.click(search.findViewById(R.id.tv_cancel));
		assertFalse(Screens.texts(search.getWindow().getDecorView()).contains("没有找到相关医生"));
	}
}
