/*
 * Opens a hospital's profile from its first doctor and follows each way out of it: following, the
 * brief, the department doctor lists and the address map. Each screen after the profile is built
 * from the intent the previous tap started, so every tap must come before its screen is built. The
 * second test builds the map screen alone, from an intent with coordinates and an address. It also
 * sets a system property before building that screen and clears it in finally, so later tests
 * never see it.
 */
package com.mivivan.medicalpioneer.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.ui.home.BriefActivity;
import com.mivivan.medicalpioneer.ui.home.DepartmentDoctorActivity;
import com.mivivan.medicalpioneer.ui.home.DoctorDetailActivity;
import com.mivivan.medicalpioneer.ui.home.HospitalDetailActivity;
import com.mivivan.medicalpioneer.ui.home.NavigationAmapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.mivivan.medicalpioneer.home.DoctorDetailTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: a hospital's profile, opened from its doctor: details, departments and their doctors, the
 * brief, following, and the map of its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp", instrumentedPackages = "com.mivivan.common.util")
public class HospitalDetailTest {

	/**
	 * Reads a TextView's text by id under any root view; it is used for screen fields that are not
	 * inside a list.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void hospitalProfileWithDepartmentsBriefFollowAndMap() {
		Screens.signedIn();
		DoctorDetailActivity doctor = DoctorDetailTest.openFirstDoctor();
		later();
		doctor.findViewById(R.id.ll_hospital).performClick();
		HospitalDetailActivity hospital = Robolectric.buildActivity(HospitalDetailActivity.class, shadowOf(doctor).getNextStartedActivity()).setup().get();
		View root = hospital.getWindow().getDecorView();
		assertEquals("第一医院", text(root, R.id.tv_name));
		// tv_doctor shows the hospital's doctor count, four here, which matches the four doctors
		// of the first department below.
		assertEquals("4", text(root, R.id.tv_doctor));

		hospital.findViewById(R.id.iv_focus).performClick();
		// Following is checked twice: on screen through the selected state, and on the backend
		// through the followed list, whose first record must be this hospital.
		assertTrue(hospital.findViewById(R.id.iv_focus).isSelected());
		assertEquals("第一医院", ApiServiceHolder.getService().getMyFocusHospitals(0, 1, 20).blockingFirst().result.getRecords().get(0).getHospitalName());
		later();
		// A second tap unfollows and clears the selected state.
		hospital.findViewById(R.id.iv_focus).performClick();
		assertFalse(hospital.findViewById(R.id.iv_focus).isSelected());

		later();
		hospital.findViewById(R.id.ll_brief).performClick();
		BriefActivity brief = Robolectric.buildActivity(BriefActivity.class, shadowOf(hospital).getNextStartedActivity()).setup().get();
		// The brief is trimmed so that only its text is compared, not the whitespace around it.
		assertEquals("第一医院是一所综合性医院。", text(brief.getWindow().getDecorView(), R.id.tv_content).trim());

		RecyclerView majors = hospital.findViewById(R.id.rv_list);
		// A department row's text starts with its name and its doctor count; the row's full text
		// is the failure message.
		assertTrue(Screens.texts(majors.getChildAt(0)), Screens.texts(majors.getChildAt(0)).startsWith("内科|4"));
		later();
		majors.getChildAt(0).performClick();
		DepartmentDoctorActivity top = Robolectric.buildActivity(DepartmentDoctorActivity.class, shadowOf(hospital).getNextStartedActivity()).setup().get();
		assertEquals("李医生 王医生 林医生 周医生", DoctorTabTest.names(top.findViewById(R.id.rv_list)));
		later();
		((RecyclerView) majors.getChildAt(0).findViewById(R.id.rv_list)).getChildAt(1).performClick();
		DepartmentDoctorActivity doctors = Robolectric.buildActivity(DepartmentDoctorActivity.class, shadowOf(hospital).getNextStartedActivity()).setup().get();
		assertEquals("呼吸内科", text(doctors.getWindow().getDecorView(), R.id.tv_title));
		assertEquals("林医生", DoctorTabTest.names(doctors.findViewById(R.id.rv_list)));

		later();
		hospital.findViewById(R.id.tv_address).performClick();
		NavigationAmapActivity map = Robolectric.buildActivity(NavigationAmapActivity.class, shadowOf(hospital).getNextStartedActivity()).setup().get();
		assertEquals("位置地图", text(map.getWindow().getDecorView(), R.id.tv_title));
		// The map screen shows the user's own location as the title inside the map view.
		assertEquals("我的位置：福建省厦门市思明区湖滨南路", text(map.findViewById(R.id.auto_navigation_map), R.id.title));
		map.findViewById(R.id.tv_navigation).performClick();
		// With neither supported map app installed, navigation only shows a toast asking for one
		// to be installed.
		assertEquals("请先安装高德地图或腾讯地图", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutALocationNavigationOnlySaysTheLocationFailed() {
		Screens.fresh();
		System.setProperty("stub_amap_latitude", "");
		try {
			Intent hospital = new Intent(RuntimeEnvironment.getApplication(), NavigationAmapActivity.class)
					.putExtra("latitude", 24.47).putExtra("longitude", 118.11).putExtra("address", "第一医院");
			NavigationAmapActivity map = Robolectric.buildActivity(NavigationAmapActivity.class, hospital).setup().get();
			Screens.idle();
			assertEquals(View.VISIBLE, map.findViewById(R.id.tv_navigation).getVisibility());
			// Earlier toasts are cleared so the check below sees only the toast from this tap.
			ShadowToast.reset();
			map.findViewById(R.id.tv_navigation).performClick();
			// With no location fix the navigation button is still shown, but tapping it only
			// reports that locating failed.
			assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
		} finally {
			System.clearProperty("stub_amap_latitude");
		}
	}
}
