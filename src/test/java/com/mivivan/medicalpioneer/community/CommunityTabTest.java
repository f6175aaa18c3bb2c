package com.mivivan.medicalpioneer.community;

import android.view.View;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.community.CommunityListFragment;
import com.mivivan.medicalpioneer.ui.community.MyMutualHelpFragment;
import com.mivivan.medicalpioneer.ui.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CommunityTabTest {

	@Test
	public void tabsShowCirclesAndPosts() {
		Screens.signedIn();
		MainActivity main = Screens.main(R.string.tab_community);
		View focus = Screens.fragment(main, CommunityListFragment.class).getView();
		String shown = Screens.texts(focus);
		assertTrue(shown, shown.contains("我的关注|糖尿病|") && shown.contains("更多|"));
		assertTrue(shown, shown.contains("每天早晚测血压") && !shown.contains("坚持运动"));
		assertEquals("1", TestBackend.server.lastRequest("/group/publishInfo/getListByUserAttention").get("pageNo"));
		assertTrue(Screens.texts(Screens.fragment(main, MyMutualHelpFragment.class).getView()).contains("多喝水，少吃盐。"));
	}
}
