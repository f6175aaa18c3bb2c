/*
 * Robolectric tests of the health record and health coin screens reached from the Mine tab, signed
 * in before each test. The record test reads the prefilled profile and sets height through the
 * picker dialog. It picks two answers by their row text, saves, and checks the request sent to
 * TestBackend. It then reopens the record and checks that height and answers come back. Other
 * tests check that an empty name is refused with a toast and that the coin screen shows its
 * balance and task rewards. The answer and text helpers read views by answer text or by view id.
 */
package com.mivivan.medicalpioneer.mine;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.mine.HealthRecordActivity;
import com.mivivan.medicalpioneer.ui.mine.HealthyCurrencyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HealthTest {
	@Before
	public void signIn() {
		Screens.signedIn();
	}

	@Test
	public void healthRecordIsFilledSavedWithPickerAndAnswerAndShownAgain() {
		View mine = Screens.shown(Screens.main(R.string.tab_mine));
		Screens.click(mine, R.id.tv_health_record);
		HealthRecordActivity record = Screens.next(HealthRecordActivity.class);
		// The record opens already filled from the signed-in user's stored profile.
		assertEquals("张三", ((EditText) record.findViewById(R.id.et_name)).getText().toString());
		assertEquals("男", text(record, R.id.tv_sex));
		assertEquals("1990-01-01", text(record, R.id.tv_birthday));
		Screens.click(record, R.id.ll_height);
		// The picker is the latest dialog shown, and submitting it as it opens gives a height of
		// 100.
		Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.stub_picker_submit));
		// The label carries a cm suffix, while the saved request below carries the bare number
		// "100".
		assertEquals("100cm", text(record, R.id.tv_height));
		Screens.click(Screens.row(record, "有"));
		Screens.click(Screens.row(record, "糖尿病"));
		Screens.click(record, R.id.btn_save);
		Map<String, String> saved = TestBackend.server.lastRequest("/user/userHealthDataInfo/addUserHealth");
		assertEquals("100", saved.get("height"));
		// The screen shows the label 男, but the request carries the code "1".
		assertEquals("1", saved.get("sex"));
		// The answers travel as one serialized string. The check only looks for the substrings a2
		// and b2 in it, not at its shape.
		assertTrue(saved.get("healthDataAddDtoList").contains("a2") && saved.get("healthDataAddDtoList").contains("b2"));
		// Reopening from the same Mine view builds a new HealthRecordActivity, so what it shows
		// comes from the saved data.
		Screens.click(mine, R.id.tv_health_record);
		record = Screens.next(HealthRecordActivity.class);
		assertEquals("100cm", text(record, R.id.tv_height));
		// the answers come back with the questions
		assertTrue(answer(record, "有").isSelected());
		assertTrue(answer(record, "糖尿病").isSelected());
		// An answer that was not picked must stay unselected after the reload.
		assertFalse(answer(record, "高血压").isSelected());
	}

	@Test
	public void healthRecordWithoutNameIsRefused() {
		Screens.click(Screens.shown(Screens.main(R.string.tab_mine)), R.id.tv_health_record);
		HealthRecordActivity record = Screens.next(HealthRecordActivity.class);
		((EditText) record.findViewById(R.id.et_name)).setText("");
		Screens.click(record, R.id.btn_save);
		// Saving with an empty name is refused with this toast.
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void healthCoinsShowBalanceTasksAndCompletedTasks() {
		Screens.click(Screens.shown(Screens.main(R.string.tab_mine)), R.id.tv_my_coin);
		HealthyCurrencyActivity coins = Screens.next(HealthyCurrencyActivity.class);
		assertEquals("500", text(coins, R.id.tv_amount));
		// The whole decor view is searched, so the text may sit anywhere on the screen. A null
		// from find means it was not found.
		assertNotNull(Screens.find(coins.getWindow().getDecorView(), "+10健康币"));
		assertNotNull(Screens.find(coins.getWindow().getDecorView(), "+5"));
	}

	/**
	 * Searches only inside rv_list, so the same text elsewhere on the screen is not mistaken for
	 * an answer.
	 */
	private static TextView answer(Activity activity, String choice) {
		return Screens.find(activity.findViewById(R.id.rv_list), choice);
	}

	private static String text(Activity activity, int id) {
		// Casts to TextView, so an id of another view type throws ClassCastException.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
