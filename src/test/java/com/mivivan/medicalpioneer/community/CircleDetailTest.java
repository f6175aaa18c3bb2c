/*
 * Walks user 1 through a circle's detail screen, entered from the community tab. Each service
 * entry opens an article or shows a toast. The leave/join button changes the member count both
 * here and in the 更多 department list, and the help button starts the publishing screen for this
 * circle. Every step goes through Screens.click or Screens.next, so the backend has answered and
 * the views have updated before the next assertion.
 */
package com.mivivan.medicalpioneer.community;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.community.CircleDetailActivity;
import com.mivivan.medicalpioneer.ui.community.CircleServiceActivity;
import com.mivivan.medicalpioneer.ui.community.CommunityListFragment;
import com.mivivan.medicalpioneer.ui.community.MoreCircleActivity;
import com.mivivan.medicalpioneer.ui.community.PostListFragment;
import com.mivivan.medicalpioneer.ui.community.PublishPostActivity;
import com.mivivan.medicalpioneer.ui.community.ServiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CircleDetailTest {

	@Test
	public void circleServicesPostsLeaveJoinWithTheirCountsAndPublish() {
		Screens.signedIn();
		MainActivity main = Screens.main(R.string.tab_community);
		Screens.click(Screens.find(Screens.fragment(main, CommunityListFragment.class).getView(), "糖尿病"));
		CircleDetailActivity circle = Screens.next(CircleDetailActivity.class);
		// Screens.texts joins visible texts with '|' in view order, so this checks that the name,
		// the count and the leave label are adjacent.
		assertTrue(Screens.texts(circle.getWindow().getDecorView()).contains("糖尿病|2人已加入|退出圈子|"));
		assertTrue(Screens.texts(Screens.fragment(circle, PostListFragment.class).getView()).contains("空腹血糖偏高怎么办"));

		// Each service opens its article: the circle's own where it has one, else the common one
		View services = Screens.fragment(circle, ServiceFragment.class).getView();
		for (String name : new String[]{"健康学堂", "科学饮食", "睡眠指导", "运动禁忌"}) {
			Screens.click(Screens.find(services, name));
			CircleServiceActivity article = Screens.next(CircleServiceActivity.class);
			// Only 健康学堂 and 科学饮食 expect a circle-specific title; for the other services the
			// expected title is the service name itself.
			String title = name.equals("健康学堂") ? "认识糖尿病" : name.equals("科学饮食") ? "糖尿病的科学饮食" : name;
			String shown = Screens.texts(article.getWindow().getDecorView());
			assertTrue(name + ": " + shown, shown.contains(title + "|")
					&& ((TextView) article.findViewById(R.id.tv_content)).getText().length() > 0);
		}
		Screens.click(Screens.find(services, "附近病友"));
		// This entry starts no screen; it only shows this toast.
		assertEquals("功能开发中，敬请期待", ShadowToast.getTextOfLatestToast());

		// Leaving and joining change the member count, here and in the 更多 list
		Screens.click(circle.findViewById(R.id.btn_operate));
		// After user 1 leaves, the count drops from 2 to 1 and the button offers 加入.
		assertTrue(Screens.texts(circle.getWindow().getDecorView()).contains("糖尿病|1人已加入|加入|"));
		// A second screen on the same backend shows whether the change was stored, not only drawn
		// on the detail screen.
		MoreCircleActivity more = Screens.open(MoreCircleActivity.class, new Intent());
		Screens.click(Screens.find(more.findViewById(R.id.rv_left), "内分泌科"));
		assertEquals("糖尿病|1人已加入|加入|", Screens.texts(more.findViewById(R.id.rv_right)));
		Screens.click(circle.findViewById(R.id.btn_operate));
		// Joining again brings the count back to 2 and the label back to 退出圈子.
		assertTrue(Screens.texts(circle.getWindow().getDecorView()).contains("糖尿病|2人已加入|退出圈子|"));

		Screens.click(circle.findViewById(R.id.btn_help));
		Intent publish = shadowOf(circle).getNextStartedActivity();
		assertEquals(PublishPostActivity.class.getName(), publish.getComponent().getClassName());
		// The publishing intent carries the circle id as the string "1" and type as the int 1.
		assertEquals("1", publish.getStringExtra("id"));
		assertEquals(1, publish.getIntExtra("type", 0));
	}
}
