/*
 * Opens InspectionActivity from the main screen, where the nutrition tab only supplies a starting
 * context. It checks that the conclusion labels are shown with 拒保 selected, that a search sends
 * the typed name and narrows the list, and that the operate button clears the search and restores
 * the full list.
 */
package com.mivivan.medicalpioneer.guidance;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.examine.InspectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InspectionTest {

	@Test
	public void conclusionsLabelledAndSearchSendsTheName() {
		MainActivity main = Screens.main(R.string.tab_nutrition);
		// start only queues an intent on main. The next line builds the activity from that intent
		// and runs its lifecycle through setup().
		InspectionActivity.start(main);
		InspectionActivity inspection = Robolectric.buildActivity(InspectionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Idle so the loaded conclusions are bound before the list is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		RecyclerView list = inspection.findViewById(R.id.rv_list);
		for (String label : new String[]{"标准体", "拒保", "加费", "人工核保"}) assertNotNull(Screens.find(list, label));
		assertTrue(Screens.find(list, "拒保").isSelected());

		EditText input = inspection.findViewById(R.id.et_search);
		input.setText("甲状腺");
		// IME_ACTION_SEARCH acts as the keyboard's search key, which is what triggers the query.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("甲状腺", TestBackend.server.lastRequest("/critical/medicalCriticalDiseaseInfo/api/n/getListByLikeName").get("criticalDiseaseName"));
		String found = Screens.texts(list);
		// The matching row must come first, and rows without the name must be gone.
		assertTrue(found, found.startsWith("恶性肿瘤|甲状腺结节小于1cm|") && !found.contains("心脑血管") && !found.contains("高血压二级"));
		inspection.findViewById(R.id.tv_operate).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// After the operate button, the next query carries an empty name, and the unfiltered rows
		// such as 心脑血管 come back.
		assertEquals("", TestBackend.server.lastRequest("/critical/medicalCriticalDiseaseInfo/api/n/getListByLikeName").get("criticalDiseaseName"));
		assertNotNull(Screens.find(list, "心脑血管"));
	}
}
