/*
 * Checks the doctor-review tab against the city it requests. By default that is cityId 350200, and
 * after 北京市 is picked it is 110100. The first test also taps the tab's three links and checks
 * which activity each starts.
 */
package com.mivivan.medicalpioneer.community;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.home.SelectCityTest;
import com.mivivan.medicalpioneer.ui.comment.CommentFragment;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.home.HotHospitalActivity;
import com.mivivan.medicalpioneer.ui.home.RecommendDoctorActivity;
import com.mivivan.medicalpioneer.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DoctorReviewsTest {

	@Test
	public void tabShowsTheCitysHospitalsAndDoctorsAndOpensMoreAndSearch() {
		Screens.signedIn();
		MainActivity main = Screens.main(R.string.tab_comment);
		String shown = Screens.texts(Screens.fragment(main, CommentFragment.class).getView());
		assertTrue(shown, shown.contains("第一医院|三甲|") && shown.contains("李医生|内科 主任医师|") && !shown.contains("北京协和医院"));
		// The cityId that the tab sent is read back from the server, which ties the hospitals
		// shown to the request.
		assertEquals("350200", TestBackend.server.lastRequest("/home/show/api/n/getDoctorReviews").get("cityId"));
		while (shadowOf(main).getNextStartedActivity() != null) ;
		// ids and opened are parallel arrays: a click on ids[i] must start opened[i].
		int[] ids = {R.id.tv_more_hospital, R.id.tv_more_doctor, R.id.tv_search};
		Class<?>[] opened = {HotHospitalActivity.class, RecommendDoctorActivity.class, SearchActivity.class};
		for (int i = 0; i < ids.length; i++) {
			Screens.click(main.findViewById(ids[i]));
			assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void tabShowsTheHospitalsAndDoctorsOfTheCityPicked() {
		Screens.fresh();
		// Set up by hand rather than through Screens.main, so the city is picked before the tab is
		// opened.
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		SelectCityTest.pickCity(main, "北京市");
		Screens.click(Screens.find(main.findViewById(R.id.ll_tab), main.getString(R.string.tab_comment)));
		// The tab's first load already uses the picked city.
		assertEquals("110100", TestBackend.server.lastRequest("/home/show/api/n/getDoctorReviews").get("cityId"));
		String shown = Screens.texts(Screens.fragment(main, CommentFragment.class).getView());
		assertTrue(shown, shown.contains("北京协和医院|三甲|") && shown.contains("赵医生|内科 主任医师|北京协和医院|"));
		assertTrue(shown, !shown.contains("第一医院") && !shown.contains("李医生"));
	}
}
