package com.mivivan.medicalpioneer.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the home tab with its hints, banners, posts and the signed-in user's card.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	private static final String USER = "GET /user/medicalUser/getUserInfo";

	@After
	public void restore() {
		TestBackend.server.route(USER, "{\"one\":\"users\"}");
	}

	@Test
	public void homeShowsTheCitysDataAndOpensWhatIsTapped() {
		Screens.fresh();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow = shadowOf(activity);
		RecyclerView hints = activity.findViewById(R.id.rv_hot_search);
		hints.getChildAt(0).performClick();
		assertEquals("糖尿病", shadow.getNextStartedActivity().getStringExtra("keyword"));

		ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
		pager.getChildAt(0).performClick();
		assertEquals("d1", shadow.getNextStartedActivity().getStringExtra("id"));

		RecyclerView posts = activity.findViewById(R.id.rv_post);
		assertEquals("精晨跑五公里，感觉很好", ((TextView) posts.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
		posts.getChildAt(1).performClick();
		assertEquals("p2", shadow.getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void stepCardShowsTheHomeDatasSteps() {
		Screens.fresh();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("3200步", ((TextView) activity.findViewById(R.id.tv_step_info)).getText().toString());
	}

	@Test
	public void signedInWomanSeesThePeriodCard() {
		Screens.fresh().route(USER, "{\"result\":{\"id\":\"1\",\"sex\":\"2\"}}");
		SharedPrefs.putString(RuntimeEnvironment.getApplication(), "id", "1");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(View.GONE, activity.findViewById(R.id.ll_step).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_period).getVisibility());
		assertEquals("1", TestBackend.server.lastRequest("/home/show/api/n/getHomeData").get("userId"));
	}
}
