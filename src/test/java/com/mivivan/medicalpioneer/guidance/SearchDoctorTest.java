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
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.search.SearchActivity;
import com.mivivan.medicalpioneer.ui.search.SelectDiseaseActivity;
import com.mivivan.medicalpioneer.ui.search.SelectHospitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchDoctorTest {

	/** Opens the picker the search asked for, taps its first right-hand entry and hands the choice back. */
	private static void pick(SearchActivity search, int row, Class<? extends Activity> picker) throws InterruptedException {
		Screens.click(search.findViewById(row));
		Intent asked = shadowOf(search).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(picker, new Intent(asked)).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Screens.click(((RecyclerView) screen.findViewById(R.id.rv_right)).findViewHolderForAdapterPosition(0).itemView);
		shadowOf(search).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** The search as the home tab's search box opens it. */
	private static SearchActivity openSearch() {
		MainActivity main = Screens.main(R.string.tab_home);
		Screens.click(Screens.shown(main).findViewById(R.id.tv_search));
		return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void byKeywordDiseaseAndHospitalInTheCity() throws InterruptedException {
		SearchActivity search = openSearch();
		assertEquals("已收录120种疾病", ((TextView) search.findViewById(R.id.tv_disease)).getText().toString());
		EditText input = search.findViewById(R.id.et_search);
		input.setText("李医生");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Map<String, String> sent = TestBackend.server.lastRequest("/hospital/medicalDoctorInfo/api/n/selectDoctorByKeyWord");
		assertEquals("350200", sent.get("cityId"));
		assertEquals(1, ((RecyclerView) search.findViewById(R.id.rv_list)).getAdapter().getItemCount());
		assertEquals(1, ((RecyclerView) search.findViewById(R.id.rv_history)).getAdapter().getItemCount());
		Screens.click(search.findViewById(R.id.tv_cancel));
		assertEquals(View.VISIBLE, search.findViewById(R.id.sv_content).getVisibility());

		pick(search, R.id.rl_disease, SelectDiseaseActivity.class);
		sent = TestBackend.server.lastRequest("/hospital/medicalDoctorInfo/api/n/selectDoctorByDisease");
		assertEquals("350200", sent.get("cityId"));
		pick(search, R.id.rl_hospital, SelectHospitalActivity.class);
		sent = TestBackend.server.lastRequest("/hospital/medicalDoctorInfo/api/n/selectDoctorByHospital");
		assertEquals("h1", sent.get("hospitalId"));
	}

	@Test
	public void cancelAfterNoResultLeavesNoEmptyNotice() {
		SearchActivity search = openSearch();
		EditText input = search.findViewById(R.id.et_search);
		input.setText("无此医生");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(Screens.texts(search.getWindow().getDecorView()).contains("没有找到相关医生"));
		Screens.click(search.findViewById(R.id.tv_cancel));
		assertFalse(Screens.texts(search.getWindow().getDecorView()).contains("没有找到相关医生"));
	}
}
