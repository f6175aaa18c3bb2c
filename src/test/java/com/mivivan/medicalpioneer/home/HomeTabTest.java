/*
 * Checks the home tab of the main screen against the test backend: search hints, the banner, the
 * post list, and the card that depends on the signed-in user. Each test starts from Screens.fresh
 * and builds MainActivity itself. A tap is checked through the intent it starts, read from the
 * activity's shadow. The user comes either from Screens.signedIn or from an id and token written
 * straight into SharedPrefs. Health data is stored through the API before the screen is built, so
 * home loads it when it is created.
 */
package com.mivivan.medicalpioneer.home;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.community.PostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the home tab with its hints, banners, posts and the signed-in user's card.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	@Test
	public void homeShowsTheCitysDataAndOpensWhatIsTapped() {
		Screens.fresh();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Signed out, home asks for no user, so nothing says 请先登录 before a tap
		assertNull(ShadowToast.getTextOfLatestToast());
		ShadowActivity shadow = shadowOf(activity);
		RecyclerView hints = activity.findViewById(R.id.rv_hot_search);
		hints.getChildAt(0).performClick();
		// The first hint row opens a search that carries its word as the keyword extra.
		assertEquals("糖尿病", shadow.getNextStartedActivity().getStringExtra("keyword"));

		// The banner's first child is its pager; tapping the pager's first page opens the doctor
		// with id d1.
		ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
		pager.getChildAt(0).performClick();
		assertEquals("d1", shadow.getNextStartedActivity().getStringExtra("id"));

		RecyclerView posts = activity.findViewById(R.id.rv_post);
		// Each post row shows its title, then a line break, then its body.
		assertEquals("精控糖心得\n糖尿病三年，坚持运动三个月，血糖稳定了。", ((TextView) posts.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
		assertEquals("问空腹血糖偏高怎么办\n最近空腹血糖7.2，需要吃药吗？", ((TextView) posts.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
		posts.getChildAt(1).performClick();
		PostDetailActivity post = Screens.next(PostDetailActivity.class);
		assertEquals("p2", post.getIntent().getStringExtra("id"));
		// The whole post screen's text is searched, so the check holds wherever the title, body
		// and reply are placed.
		String shown = Screens.texts(post.getWindow().getDecorView());
		assertTrue(shown, shown.contains("空腹血糖偏高怎么办") && shown.contains("|最近空腹血糖7.2，需要吃药吗？|") && shown.contains("建议先咨询医生，控制饮食。"));
	}

	@Test
	public void stepCardShowsTheHomeDatasSteps() {
		Screens.fresh();
		Screens.signedIn();
		Map<String, Object> today = new HashMap<>();
		today.put("userId", "1");
		today.put("stepCount", 3200);
		// Step data for user 1 is stored through the API, and blockingFirst waits for it before
		// the main screen is built, so home has the steps when it loads.
		ApiServiceHolder.getService().addHealthData(today).blockingFirst();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("3200步", ((TextView) activity.findViewById(R.id.tv_step_info)).getText().toString());
	}

	@Test
	public void signedInWomanSeesThePeriodCard() {
		Screens.fresh();
		// The id and token are written straight to SharedPrefs to sign in as user 6, whose home
		// data brings the period card in place of the step card.
		SharedPrefs.putString(RuntimeEnvironment.getApplication(), "id", "6");
		SharedPrefs.putString(RuntimeEnvironment.getApplication(), "X-Access-Token", "token-6");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(View.GONE, activity.findViewById(R.id.ll_step).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_period).getVisibility());
		// The home data request carries the stored id as its userId field.
		assertEquals("6", TestBackend.server.lastRequest("/home/show/api/n/getHomeData").get("userId"));
	}

	@Test
	public void aRecreatedMainShowsOnlyItsOwnTab() {
		Screens.fresh();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// recreate rebuilds the activity after setup, so the fragment manager restores the
		// fragments it held; exactly one of them in fl_content must remain visible.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		Screens.idle();
		int shown = 0;
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			// Counts only fragments placed in the content frame that are not hidden; any other
			// fragments the manager holds are left out of the count.
			shown += fragment.getId() == R.id.fl_content && !fragment.isHidden() ? 1 : 0;
		}
		assertEquals(1, shown);
	}
}
