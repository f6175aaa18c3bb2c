package com.mivivan.medicalpioneer.community;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.community.MoreCircleActivity;
import com.mivivan.medicalpioneer.ui.mine.MyMutualHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CooperationTabTest {

	@Test
	public void statusListsAndButtons() {
		Screens.signedIn();
		MainActivity main = Screens.main(R.string.cooperation);
		View page = Screens.shown(main);
		// The four lists load in their order, 待解决 (status 3) last
		Map<String, String> sent = TestBackend.server.lastRequest("/group/publishInfo/api/n/getListByGroupId");
		assertEquals("3 1", sent.get("status") + " " + sent.get("pageNo"));
		Screens.click(Screens.find(page.findViewById(R.id.tl_menus), "待解决"));
		ViewPager pager = page.findViewById(R.id.vp_content);
		String shown = Screens.texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
		assertTrue(shown, shown.contains("空腹血糖偏高怎么办") && !shown.contains("降压药") && !shown.contains("控糖心得"));
		Screens.click(page, R.id.fl_circle);
		Screens.next(MoreCircleActivity.class);
		Screens.click(page, R.id.fl_help);
		Screens.next(MyMutualHelpActivity.class);
	}
}
