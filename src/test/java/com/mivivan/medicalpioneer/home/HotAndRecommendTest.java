/*
 * Tests two paged, filtered lists: hot hospitals by category and city, and recommended doctors by
 * city and hospital. Filters are set through popup lists and through pickCity, which answers the
 * city picker's intent as if the user had chosen a city. TestBackend.server keeps the last request
 * for each path, so page numbers and filter ids are read from it. Rerouting a path partway through
 * changes the total the app sees, which is how a second page is reached. Each test starts with
 * Screens.fresh, so filters and paging begin from their defaults.
 */
package com.mivivan.medicalpioneer.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.home.HotHospitalActivity;
import com.mivivan.medicalpioneer.ui.home.RecommendDoctorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.mivivan.medicalpioneer.home.DoctorDetailTest.later;
import static com.mivivan.medicalpioneer.home.DoctorTabTest.names;
import static com.mivivan.medicalpioneer.home.DoctorTabTest.popupList;
import static com.mivivan.medicalpioneer.home.DoctorTabTest.swipeUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: hot hospitals by category and city, recommended doctors by city and hospital, paged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp", instrumentedPackages = "com.mivivan.common.util")
public class HotAndRecommendTest {
	/**
	 * Taps the city field, then answers the started picker intent with RESULT_OK and the city and
	 * cityId extras.
	 */
	static void pickCity(Activity activity, String city, String cityId) {
		later();
		activity.findViewById(R.id.ll_city).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("city", city).putExtra("cityId", cityId));
		later();
	}

	@Test
	public void hotHospitalsByCategoryAndCity() {
		Screens.fresh();
		Application app = RuntimeEnvironment.getApplication();
		HotHospitalActivity.start(app);
		HotHospitalActivity hot = Robolectric.buildActivity(HotHospitalActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		// With no filter, the default city lists two hospitals.
		assertEquals("第一医院 中医院", names(hot.findViewById(R.id.rv_list)));
		hot.findViewById(R.id.ll_category).performClick();
		// Popup row 2 is a category that keeps only one of the two hospitals; row 0 below clears
		// the filter again before the city change.
		popupList().getChildAt(2).performClick();
		later();
		assertEquals("中医院", names(hot.findViewById(R.id.rv_list)));
		hot.findViewById(R.id.ll_category).performClick();
		popupList().getChildAt(0).performClick();
		pickCity(hot, "北京市", "110100");
		// A city change starts paging again, so the request asks for page 1.
		assertEquals("1", TestBackend.server.lastRequest("/hospital/medicalHospitalInfo/api/n/selectQueryList").get("pageNo"));
		assertEquals("北京协和医院", names(hot.findViewById(R.id.rv_list)));
		// A category picked after the list ended pages afresh: 25 hospitals now, and load more asks for page 2
		TestBackend.server.route("GET /hospital/medicalHospitalInfo/api/n/selectQueryList", "{\"result\":{\"total\":25,\"records\":[{\"id\":\"h9\",\"hospitalName\":\"第九医院\"}]}}");
		hot.findViewById(R.id.ll_category).performClick();
		popupList().getChildAt(1).performClick();
		swipeUp(hot.findViewById(R.id.srl_refresh));
		assertEquals("2", TestBackend.server.lastRequest("/hospital/medicalHospitalInfo/api/n/selectQueryList").get("pageNo"));
	}

	@Test
	public void aSecondCityChangeShowsThatCitysList() {
		Screens.fresh();
		HotHospitalActivity hot = Robolectric.setupActivity(HotHospitalActivity.class);
		pickCity(hot, "北京市", "110100");
		pickCity(hot, "厦门市", "350200");
		assertEquals("第一医院 中医院", names(hot.findViewById(R.id.rv_list)));
		RecommendDoctorActivity doctors = Robolectric.setupActivity(RecommendDoctorActivity.class);
		pickCity(doctors, "北京市", "110100");
		pickCity(doctors, "厦门市", "350200");
		assertEquals("李医生 王医生 陈医生 林医生 黄医生", names(doctors.findViewById(R.id.rv_list)));
	}

	@Test
	public void recommendedDoctorsByCityAndHospital() {
		Screens.fresh();
		Application app = RuntimeEnvironment.getApplication();
		RecommendDoctorActivity.start(app);
		RecommendDoctorActivity doctors = Robolectric.buildActivity(RecommendDoctorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		assertEquals("李医生 王医生 陈医生 林医生 黄医生", names(doctors.findViewById(R.id.rv_list)));
		pickCity(doctors, "北京市", "110100");
		assertEquals("赵医生", names(doctors.findViewById(R.id.rv_list)));
		doctors.findViewById(R.id.ll_hospital).performClick();
		popupList().getChildAt(0).performClick();
		later();
		// Row 0 of the hospital popup is the picked city's first hospital, and it is sent as
		// hospitalId h3.
		assertEquals("h3", TestBackend.server.lastRequest("/hospital/medicalDoctorInfo/api/n/doctorRecommendationPageList").get("hospitalId"));
		assertEquals("赵医生", names(doctors.findViewById(R.id.rv_list)));
		// A city change drops the hospital filter and the old city's hospitals
		pickCity(doctors, "厦门市", "350200");
		assertEquals("李医生 王医生 陈医生 林医生 黄医生", names(doctors.findViewById(R.id.rv_list)));
		// After the city change the hospital label goes back to its placeholder text.
		assertEquals("医院筛选", ((TextView) doctors.findViewById(R.id.tv_hospital)).getText().toString());
		doctors.findViewById(R.id.ll_hospital).performClick();
		// The popup now lists only the new city's hospitals.
		assertEquals("第一医院 中医院", names(popupList()));
		// A hospital picked after the list ended pages afresh (25 doctors now)
		TestBackend.server.route("POST /hospital/medicalDoctorInfo/api/n/doctorRecommendationPageList", "{\"result\":{\"total\":25,\"records\":[{\"id\":\"d1\",\"doctorName\":\"李医生\",\"specialty\":\"\"}]}}");
		popupList().getChildAt(0).performClick();
		swipeUp(doctors.findViewById(R.id.srl_refresh));
		assertEquals("2", TestBackend.server.lastRequest("/hospital/medicalDoctorInfo/api/n/doctorRecommendationPageList").get("pageNo"));
		// and a city change asks for page 1 again after a city with more pages
		pickCity(doctors, "北京市", "110100");
		pickCity(doctors, "厦门市", "350200");
		// After a city that had more pages, switching back loads page 1 again, which under the
		// rerouted response holds that response's single doctor.
		assertEquals("李医生", names(doctors.findViewById(R.id.rv_list)));
	}
}
