/*
 * Checks the examine tab under Robolectric. Tapping a symptom chip shows the result panel with
 * matching departments, and a department opens its doctor list. The operate button brings the
 * chips back, and the hospital and inspection icons each start their own screen. The test keeps
 * the same `tab` and `chips` views across every step, so later assertions read views that earlier
 * clicks changed.
 */
package com.mivivan.medicalpioneer.guidance;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.examine.InspectionActivity;
import com.mivivan.medicalpioneer.ui.home.DepartmentDoctorActivity;
import com.mivivan.medicalpioneer.ui.home.HotHospitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamineTest {

	@Test
	public void departmentsBySymptomOpenTheirDoctors() throws InterruptedException {
		MainActivity main = Screens.main(R.string.tab_examine);
		View tab = Screens.shown(main);
		RecyclerView chips = tab.findViewById(R.id.rv_list);
		// The chip is found by its text, so the test depends on the backend data holding this
		// symptom.
		Screens.click(Screens.find(chips, "头痛"));
		RecyclerView grid = tab.findViewById(R.id.rv_grid);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.fl_result).getVisibility());
		assertNotNull(Screens.find(grid, "神经内科"));
		// Position 0 is the first bound department cell; the assertion below only checks that the
		// resulting list starts with the expected doctor.
		Screens.click(grid.findViewHolderForAdapterPosition(0).itemView);
		DepartmentDoctorActivity doctors = Screens.next(DepartmentDoctorActivity.class);
		assertTrue(Screens.texts(doctors.findViewById(R.id.rv_list)).startsWith("周医生|神经内科 副主任医师|"));
		// After the operate button is tapped, the chip list must be visible again.
		Screens.click(tab.findViewById(R.id.tv_operate));
		assertEquals(View.VISIBLE, chips.getVisibility());

		Screens.click(tab.findViewById(R.id.iv_hospital));
		// getNextStartedActivity removes the intent it returns, so the inspection check after the
		// next click reads its own intent and not the hospital one.
		assertEquals(HotHospitalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		Screens.click(tab.findViewById(R.id.iv_inspection));
		assertEquals(InspectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
