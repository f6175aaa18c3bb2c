/*
 * Checks what the community tab's pages show for user 1 against the backend's records. The first
 * test reads the followed-circles header, the posts of followed users and the 我的 page. The second
 * reaches the pager's 全部, 互助 and 悬赏 pages through its FragmentPagerAdapter and checks that each
 * holds only its kind of post. The negative contains checks pin each filter, since a page showing
 * every post would pass the positive checks alone.
 */
package com.mivivan.medicalpioneer.community;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
		// the posts of the users whom user 1 follows (跑友小刘, 健身达人)
		assertTrue(shown, shown.contains("晨跑五公里") && shown.contains("失眠怎么办") && !shown.contains("坚持运动"));
		// The latest request for followed users' posts asked for page 1.
		assertEquals("1", TestBackend.server.lastRequest("/group/publishInfo/getListByUserAttention").get("pageNo"));
		// 我的: the user's own help post and answer to a help post, not their other posts or replies
		String mine = Screens.texts(Screens.fragment(main, MyMutualHelpFragment.class).getView());
		assertTrue(mine, mine.contains("空腹血糖偏高怎么办") && mine.contains("睡前别看手机，试试泡脚。")
				&& !mine.contains("推荐降血压的食谱") && !mine.contains("一起加油"));
	}

	@Test
	public void helpAndRewardTabsShowOnlyTheirPosts() {
		Screens.signedIn();
		ViewPager pager = Screens.shown(Screens.main(R.string.tab_community)).findViewById(R.id.vp_content);
		FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
		// Titles of pages 1 to 3, concatenated; page 0 is not checked here.
		assertEquals("全部互助悬赏", "" + tabs.getPageTitle(1) + tabs.getPageTitle(2) + tabs.getPageTitle(3));
		String all = Screens.texts(tabs.getItem(1).getView());
		assertTrue(all, all.contains("控糖心得") && all.contains("失眠怎么办") && all.contains("降压药饭前吃还是饭后吃"));
		// 互助: the help posts
		String help = Screens.texts(tabs.getItem(2).getView());
		assertTrue(help, help.contains("空腹血糖偏高怎么办") && help.contains("失眠怎么办") && help.contains("降压药饭前吃还是饭后吃")
				&& !help.contains("控糖心得") && !help.contains("晨跑五公里"));
		// 悬赏: the unresolved posts with a reward
		String reward = Screens.texts(tabs.getItem(3).getView());
		// 失眠怎么办 is a help post but is absent here, so this page filters on more than the help
		// type.
		assertTrue(reward, reward.contains("空腹血糖偏高怎么办") && !reward.contains("失眠怎么办") && !reward.contains("降压药"));
	}
}
