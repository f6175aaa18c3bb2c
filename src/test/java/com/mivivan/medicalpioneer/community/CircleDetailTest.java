package com.mivivan.medicalpioneer.community;

import android.content.Intent;
import android.view.View;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.community.CircleDetailActivity;
import com.mivivan.medicalpioneer.ui.community.CircleServiceActivity;
import com.mivivan.medicalpioneer.ui.community.CommunityListFragment;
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
	public void circleServicesPostsLeaveJoinAndPublish() {
		Screens.signedIn();
		MainActivity main = Screens.main(R.string.tab_community);
		Screens.click(Screens.find(Screens.fragment(main, CommunityListFragment.class).getView(), "糖尿病"));
		CircleDetailActivity circle = Screens.next(CircleDetailActivity.class);
		assertTrue(Screens.texts(circle.getWindow().getDecorView()).contains("糖尿病|128人已加入|退出圈子|"));
		assertTrue(Screens.texts(Screens.fragment(circle, PostListFragment.class).getView()).contains("空腹血糖偏高怎么办"));

		View services = Screens.fragment(circle, ServiceFragment.class).getView();
		Screens.click(Screens.find(services, "健康学堂"));
		CircleServiceActivity article = Screens.next(CircleServiceActivity.class);
		assertTrue(Screens.texts(article.getWindow().getDecorView()).contains("认识糖尿病|糖尿病是一种"));
		Screens.click(Screens.find(services, "附近病友"));
		assertEquals("功能开发中，敬请期待", ShadowToast.getTextOfLatestToast());

		Screens.click(circle.findViewById(R.id.btn_operate));
		assertEquals("加入", Screens.texts(circle.findViewById(R.id.btn_operate)).replace("|", ""));
		Screens.click(circle.findViewById(R.id.btn_operate));
		assertEquals("退出圈子", Screens.texts(circle.findViewById(R.id.btn_operate)).replace("|", ""));

		Screens.click(circle.findViewById(R.id.btn_help));
		Intent publish = shadowOf(circle).getNextStartedActivity();
		assertEquals(PublishPostActivity.class.getName(), publish.getComponent().getClassName());
		assertEquals("1", publish.getStringExtra("id"));
		assertEquals(1, publish.getIntExtra("type", 0));
	}
}
