/*
 * Signs in once through the sign screen and then follows the effect through the streak, the reward
 * grid, the balance, the points detail and the task list. Two sign screens are opened before
 * signing, so the older one still offers the button and can show what happens on a second sign on
 * the same day. The day-one reward of 5 takes the seeded balance of 500 to 505.
 */
package com.mivivan.medicalpioneer.integral;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.ui.adapter.TabPagerAdapter;
import com.mivivan.medicalpioneer.ui.integral.IntegralDetailsActivity;
import com.mivivan.medicalpioneer.ui.integral.SignActivity;
import com.mivivan.medicalpioneer.ui.mine.HealthyCurrencyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignTest {

	@Test
	public void signingAddsTheDaysRewardASignRecordAndTheCompletedTaskOnceADay() {
		Screens.signedIn();
		SignActivity earlier = open(); // opened before signing, so it still offers 签到
		SignActivity sign = open();
		TextView day = sign.findViewById(R.id.tv_sign_day);
		TextView balance = sign.findViewById(R.id.tv_integral);
		Button button = sign.findViewById(R.id.btn_sign);
		assertEquals("已连续签到0天", day.getText().toString()); // the last sign, of 2024-05-02, ended the streak
		String grid = Screens.texts(sign.findViewById(R.id.rv_list));
		// Rewards start at 5 and rise by 5 a day up to 15, and day 8 still shows 15, so they stop
		// rising there; no cell is marked as signed while the streak is 0.
		assertTrue(grid, grid.startsWith("第1天|+5积分|第2天|+10积分|第3天|+15积分|") && grid.contains("第8天|+15积分") && !grid.contains("已签"));
		assertTrue(button.isEnabled());
		assertEquals("500", balance.getText().toString());

		Screens.click(button);

		// The success dialog is looked up by its fragment tag.
		DialogFragment dialog = (DialogFragment) sign.getSupportFragmentManager().findFragmentByTag("SignSuccessDialog");
		assertTrue(Screens.texts(dialog.getView()).contains("已连续签到1天"));
		assertEquals("已连续签到1天", day.getText().toString());
		assertTrue(Screens.texts(sign.findViewById(R.id.rv_list)).contains("第1天已签|"));
		assertFalse(button.isEnabled());
		assertEquals("今日已签到", button.getText().toString());
		assertEquals("505", balance.getText().toString());

		// The stale screen's button is still enabled, so this click reaches the sign request, and
		// the refusal comes back as a toast.
		Screens.click(earlier.findViewById(R.id.btn_sign));
		assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());

		Screens.click(sign.findViewById(R.id.tv_operate));
		ViewPager pager = Screens.next(IntegralDetailsActivity.class).findViewById(R.id.vp_content);
		String signs = Screens.texts(((TabPagerAdapter) pager.getAdapter()).getItem(1).getView());
		// The regex requires today's date followed by any time, an empty status field, +5 and the
		// new balance of 505.
		assertTrue(signs, signs.matches("(?s).*\\|签到\\|" + LocalDate.now() + " [^|]+\\|\\|\\+5\\|剩余积分：505\\|.*"));
		// An equal first and last index means there is only one +5 row, so signing added exactly
		// one record.
		assertEquals(signs, signs.indexOf("|+5|"), signs.lastIndexOf("|+5|"));
		// The currency screen's task list must show the daily sign task dated today.
		String tasks = Screens.texts(Screens.open(HealthyCurrencyActivity.class, new Intent()).getWindow().getDecorView());
		assertTrue(tasks, tasks.contains("每日签到|" + LocalDate.now()));
	}

	private static SignActivity open() {
		return Screens.open(SignActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
	}
}
