/*
 * Drives the cooperation tab: its status lists, its two shortcut buttons, and how the 全部 list
 * pages after a post is published. The status and page number are read from the last
 * getListByGroupId request the server recorded. They are joined into one string, so a single
 * assertion covers both and a failure shows both.
 */
package com.mivivan.medicalpioneer.community;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.community.MoreCircleActivity;
import com.mivivan.medicalpioneer.ui.community.PublishPostActivity;
import com.mivivan.medicalpioneer.ui.mine.MyMutualHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static com.mivivan.medicalpioneer.home.DoctorTabTest.swipeUp;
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
		// All four lists share one endpoint. Since status 3 loads last, the recorded request is
		// its page 1.
		assertEquals("3 1", sent.get("status") + " " + sent.get("pageNo"));
		Screens.click(Screens.find(page.findViewById(R.id.tl_menus), "待解决"));
		ViewPager pager = page.findViewById(R.id.vp_content);
		// The page shown is found through the pager's current item after the tab click.
		String shown = Screens.texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
		assertTrue(shown, shown.contains("空腹血糖偏高怎么办") && !shown.contains("降压药") && !shown.contains("控糖心得"));
		// Each shortcut only starts a screen; Screens.next checks its type and consumes it, so the
		// next check sees only its own start.
		Screens.click(page, R.id.fl_circle);
		Screens.next(MoreCircleActivity.class);
		Screens.click(page, R.id.fl_help);
		Screens.next(MyMutualHelpActivity.class);

		// 全部 held to its end; a post published reloads page 1 (25 posts now), and load more asks for page 2
		TestBackend.server.route("GET /group/publishInfo/api/n/getListByGroupId", "{\"result\":{\"total\":25,\"records\":[{\"id\":\"p9\",\"publishContent\":\"多喝水\"}]}}");
		// The post is published on another screen. Screens.open keeps the same backend and
		// Application, so the tab can react to it.
		PublishPostActivity publish = Screens.open(PublishPostActivity.class, new Intent().putExtra("id", "2"));
		((EditText) publish.findViewById(R.id.et_content)).setText("多喝水");
		Screens.click(publish.findViewById(R.id.btn_publish));
		swipeUp(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.srl_refresh));
		sent = TestBackend.server.lastRequest("/group/publishInfo/api/n/getListByGroupId");
		// Status 0 with page 2 shows that 全部 reloaded page 1 after the publish and then paged on.
		assertEquals("0 2", sent.get("status") + " " + sent.get("pageNo"));
	}
}
