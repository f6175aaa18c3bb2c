/*
 * Robolectric tests of the Mine tab. Signed in, the tab shows the user's name, two labels and an
 * unread badge of 2. Each entry opens its expected screen, and sharing without WeChat installed
 * gives a toast. Signed out, the tab shows a login toast, an empty name and no labels.
 */
package com.mivivan.medicalpioneer.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
	@Test
	public void showsUserLabelsUnreadCountOpensEachEntryAndShares() {
		// Signs in inside the test rather than in a @Before method, because the other test needs
		// the signed-out state.
		Screens.signedIn();
		View mine = Screens.shown(Screens.main(R.string.tab_mine));
		assertEquals("健康用户", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(2, ((RecyclerView) mine.findViewById(R.id.rv_label)).getAdapter().getItemCount());
		TextView badge = mine.findViewById(R.id.tv_num);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());
		// ids and screens are parallel arrays of 17 entries, and ids[i] must open screens[i].
		// tv_my_coin and tv_health_coin both lead to HealthyCurrencyActivity, and tv_friend and
		// tv_focus_friend both lead to FocusFriendActivity.
		int[] ids = {R.id.iv_remind, R.id.tv_name, R.id.tv_my_post, R.id.tv_my_mutual_help, R.id.tv_collection, R.id.tv_friend,
				R.id.tv_yelp, R.id.tv_my_coin, R.id.tv_health_record, R.id.tv_integral_mall, R.id.tv_address_management,
				R.id.tv_health_coin, R.id.tv_focus_doctor, R.id.tv_focus_hospital, R.id.tv_focus_friend, R.id.tv_feedback, R.id.tv_setting};
		String[] screens = {"MessageActivity", "PersonActivity", "MyPostActivity", "MyMutualHelpActivity", "MyCollectionActivity",
				"FocusFriendActivity", "MyYelpActivity", "HealthyCurrencyActivity", "HealthRecordActivity", "IntegralMallActivity",
				"AddressActivity", "HealthyCurrencyActivity", "FocusDoctorActivity", "FocusHospitalActivity", "FocusFriendActivity",
				"FeedbackActivity", "SettingActivity"};
		for (int i = 0; i < ids.length; i++) {
			Screens.click(mine, ids[i]);
			String name = Screens.nextName();
			// Keeps what follows the last dot, e.g. "x.ui.SettingActivity" becomes
			// "SettingActivity". A name with no dot is kept whole, since lastIndexOf gives -1.
			assertEquals(screens[i], name.substring(name.lastIndexOf('.') + 1));
		}
		Screens.click(mine, R.id.tv_share);
		// The test device has no WeChat app, so sharing ends in this toast.
		assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signedOutTheUserIsRefused() {
		// There is no signedIn call here, so the tab is shown to a signed-out user.
		View mine = Screens.shown(Screens.main(R.string.tab_mine));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(0, ((RecyclerView) mine.findViewById(R.id.rv_label)).getAdapter().getItemCount());
	}
}
