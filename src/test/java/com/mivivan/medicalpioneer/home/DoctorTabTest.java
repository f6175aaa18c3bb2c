/*
 * Exercises the doctors tab: the city's full doctor list, narrowing it with the hospital popup,
 * and paging by swiping up. It also checks that a department cell or the three-level department
 * picker opens a list of that department's doctors. The helpers popupList, names and swipeUp hold
 * the view plumbing. names and swipeUp are public static and are also used from other tests.
 * Routes set through TestBackend.server replace the doctor-search response, so paging can be
 * checked with a total larger than one page.
 */
package com.mivivan.medicalpioneer.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.home.DepartmentActivity;
import com.mivivan.medicalpioneer.ui.home.DepartmentDoctorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Job 3: the doctors tab, its hospital filter, paging, and the departments that list their doctors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DoctorTabTest {
	/**
	 * Route key in "METHOD path" form, used to override the doctor search response.
	 */
	private static final String DOCTORS = "GET /hospital/medicalDoctorInfo/api/n/doctorReviewSearch";

	/**
	 * Idles first so the popup is attached. It then reads the window manager's private mViews list
	 * by reflection and takes rv_list from a PopupDecorView root. If several popups exist, the
	 * last one in the list wins, and with none it returns null.
	 */
	static RecyclerView popupList() {
		idleMainLooper();
		List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
		RecyclerView list = null;
		for (View window : windows) {
			if ("PopupDecorView".equals(window.getClass().getSimpleName())) {
				list = window.findViewById(R.id.rv_list);
			}
		}
		return list;
	}

	/**
	 * Joins the tv_name text of each laid-out child with spaces, so rows not laid out are missed.
	 * An empty list gives "".
	 */
	public static String names(RecyclerView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void citysDoctorsFilteredByHospital() {
		MainActivity activity = Screens.main(R.string.tab_doctor);
		RecyclerView doctors = Screens.shown(activity).findViewById(R.id.rv_list);
		// All six doctors of the city, in backend order.
		assertEquals("李医生 王医生 陈医生 林医生 黄医生 周医生", names(doctors));

		activity.findViewById(R.id.ll_hospital).performClick();
		RecyclerView hospitals = popupList();
		// Popup row 2 is 中医院, which narrows the list to its two doctors.
		hospitals.getChildAt(2).performClick();
		idleMainLooper();
		assertEquals("中医院", ((TextView) activity.findViewById(R.id.tv_hospital)).getText().toString());
		assertEquals("陈医生 黄医生", names(doctors));
	}

	@Test
	public void loadMoreAsksForTheNextPage() {
		// The routed page claims 25 records but holds one, so every page returns the same doctor.
		// After one load-more, the list shows that doctor twice.
		Screens.fresh().route(DOCTORS, "{\"result\":{\"total\":25,\"records\":[{\"id\":\"d1\",\"doctorName\":\"李医生\",\"specialty\":\"\"}]}}");
		MainActivity activity = Screens.main(R.string.tab_doctor);
		swipeUp(Screens.shown(activity).findViewById(R.id.srl_refresh));
		assertEquals("2", TestBackend.server.lastRequest("/hospital/medicalDoctorInfo/api/n/doctorReviewSearch").get("pageNo"));
		assertEquals("李医生 李医生", names(Screens.shown(activity).findViewById(R.id.rv_list)));
	}

	/**
	 * A single down at y=800 and up at y=200 with no moves in between, then an idle. The tests
	 * rely on this gesture triggering load-more on the refresh layout.
	 */
	public static void swipeUp(View refresh) {
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 800, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 200, 0));
		idleMainLooper();
	}

	@Test
	public void loadMoreAgainAfterAHospitalPickReloadsPageOne() {
		MainActivity activity = Screens.main(R.string.tab_doctor);
		// The route is set after the tab has loaded, so only requests from the hospital pick on
		// are served by it.
		TestBackend.server.route(DOCTORS, "{\"result\":{\"total\":25,\"records\":[{\"id\":\"d1\",\"doctorName\":\"李医生\",\"specialty\":\"\"}]}}");
		activity.findViewById(R.id.ll_hospital).performClick();
		popupList().getChildAt(2).performClick();
		swipeUp(Screens.shown(activity).findViewById(R.id.srl_refresh));
		// pageNo 2 after the pick and one swipe shows that paging restarted from page 1 when the
		// hospital changed.
		assertEquals("2", TestBackend.server.lastRequest("/hospital/medicalDoctorInfo/api/n/doctorReviewSearch").get("pageNo"));
	}

	@Test
	public void departmentsListTheirDoctors() {
		MainActivity activity = Screens.main(R.string.tab_doctor);
		RecyclerView grid = activity.findViewById(R.id.rv_grid);
		// Grid cell 0 is the 内科 department.
		grid.getChildAt(0).performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		DepartmentDoctorActivity list = Robolectric.buildActivity(DepartmentDoctorActivity.class, open).setup().get();
		assertEquals("内科", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
		// Doctors from the department and its sub-departments appear together.
		assertEquals("李医生 王医生 林医生 周医生", names(list.findViewById(R.id.rv_list))); // 内科 and its sub-departments

		Screens.click(Screens.find(grid, "更多"));
		DepartmentActivity picker = Robolectric.buildActivity(DepartmentActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		((RecyclerView) picker.findViewById(R.id.one_list)).getChildAt(0).performClick();
		// Each level's click is followed by an idle so the next list is bound before its child is
		// tapped.
		idleMainLooper();
		((RecyclerView) picker.findViewById(R.id.two_list)).getChildAt(0).performClick();
		idleMainLooper();
		((RecyclerView) picker.findViewById(R.id.rv_list)).getChildAt(1).performClick();
		idleMainLooper();
		// The doctor-list intent is read from the application's shadow, not from the picker's.
		open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		list = Robolectric.buildActivity(DepartmentDoctorActivity.class, open).setup().get();
		assertEquals("高血压科", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("王医生", names(list.findViewById(R.id.rv_list)));
	}
}
