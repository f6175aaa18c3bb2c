/*
 * Checks that the points-detail screen splits the seeded records into typed tabs, and that the
 * mall's exchange record lists only exchanges. The details screen is reached from the sign screen,
 * and each tab's fragment view is flattened into a pipe-joined text so whole rows can be compared.
 * The mall is opened separately afterwards and does not depend on the details screen.
 */
package com.mivivan.medicalpioneer.integral;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.ui.adapter.TabPagerAdapter;
import com.mivivan.medicalpioneer.ui.integral.ExchangeRecordActivity;
import com.mivivan.medicalpioneer.ui.integral.IntegralDetailsActivity;
import com.mivivan.medicalpioneer.ui.integral.IntegralMallActivity;
import com.mivivan.medicalpioneer.ui.integral.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	@Test
	public void detailsByTypeAndExchangeRecords() {
		Screens.signedIn();
		SignActivity sign = Screens.open(SignActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
		Screens.click(sign.findViewById(R.id.tv_operate));
		IntegralDetailsActivity details = Screens.next(IntegralDetailsActivity.class);
		ViewPager pager = details.findViewById(R.id.vp_content);
		TabPagerAdapter tabs = (TabPagerAdapter) pager.getAdapter();
		// The five tab titles are concatenated, so a single comparison fixes both their order and
		// their text.
		assertEquals("全部签到兑换求助打赏", "" + tabs.getPageTitle(0) + tabs.getPageTitle(1) + tabs.getPageTitle(2)
				+ tabs.getPageTitle(3) + tabs.getPageTitle(4));
		String all = Screens.texts(tabs.getItem(0).getView());
		assertTrue(all, all.contains("签到|2024-05-01 08:00:00|") && all.contains("兑换体脂秤|"));
		String signs = Screens.texts(tabs.getItem(1).getView());
		// The empty field between the time and +10 shows that a sign row has no status text,
		// unlike the exchange row with its completed status.
		assertTrue(signs, signs.contains("签到|2024-05-01 08:00:00||+10|剩余积分：600|"));
		// Tab 1 must filter by type, so no exchange row may appear in it; tab 2 is checked the
		// same way against sign rows.
		assertFalse(signs.contains("兑换"));
		String exchanges = Screens.texts(tabs.getItem(2).getView());
		assertTrue(exchanges, exchanges.contains("兑换体脂秤|2024-05-02 09:30:00|已完成|-100|剩余积分：500|"));
		assertFalse(exchanges.contains("签到"));

		IntegralMallActivity mall = Screens.open(IntegralMallActivity.class, new Intent(RuntimeEnvironment.getApplication(), IntegralMallActivity.class));
		Screens.click(mall.findViewById(R.id.ll_record));
		ExchangeRecordActivity records = Screens.next(ExchangeRecordActivity.class);
		String rows = Screens.texts(records.findViewById(R.id.rv_list));
		// startsWith requires the exchange to be the first row of the record list.
		assertTrue(rows, rows.startsWith("兑换体脂秤|2024-05-02 09:30:00|已完成|-100|") && !rows.contains("签到"));
	}
}
