/*
 * Covers finding and joining circles: joining through the 更多 department list, paging of the
 * followed-posts list after a membership change, and the circle search screen with hot tags,
 * keywords, paging and history. Two tests replace a backend route with a one-record reply that
 * claims 25 in total. That keeps the list from reaching its end, so a swipe up must request page
 * 2, which the test reads back from the server's last request.
 */
package com.mivivan.medicalpioneer.community;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.community.CircleDetailActivity;
import com.mivivan.medicalpioneer.ui.community.CommunityListFragment;
import com.mivivan.medicalpioneer.ui.community.MoreCircleActivity;
import com.mivivan.medicalpioneer.ui.community.SearchCircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.mivivan.medicalpioneer.home.DoctorTabTest.swipeUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CirclesTest {
	/**
	 * Method and path of the list of posts by followed users, in the form that server.route takes.
	 */
	private static final String FOCUS = "GET /group/publishInfo/getListByUserAttention";

	@Test
	public void joiningACircleByDepartmentShowsInTheTab() {
		Screens.signedIn();
		MainActivity main = Screens.main(R.string.tab_community);
		View focus = Screens.fragment(main, CommunityListFragment.class).getView();
		Screens.click(Screens.find(focus, "更多"));
		MoreCircleActivity more = Screens.next(MoreCircleActivity.class);
		Screens.click(Screens.find(more.findViewById(R.id.rv_left), "妇产科"));
		View right = more.findViewById(R.id.rv_right);
		Screens.click(Screens.find(right, "加入"));
		assertEquals("孕产妇|2人已加入|已加入|", Screens.texts(right));
		// The tab's view was taken before 更多 opened and was not reloaded by the test, so the
		// joined circle has to reach it while the more screen is on top.
		assertTrue(Screens.texts(focus).contains("|孕产妇|"));
	}

	@Test
	public void loadMoreAgainAfterACircleChangeReloadsPageOne() {
		Screens.signedIn();
		MainActivity main = Screens.main(R.string.tab_community);
		View focus = Screens.fragment(main, CommunityListFragment.class).getView();
		// The reply is replaced before the circle changes, so the reload they cause sees 25 in
		// total with only one loaded.
		TestBackend.server.route(FOCUS, "{\"result\":{\"total\":25,\"records\":[{\"id\":\"p9\",\"publishContent\":\"多喝水\"}]}}");
		Screens.click(Screens.find(focus, "糖尿病"));
		CircleDetailActivity circle = Screens.next(CircleDetailActivity.class);
		// Leaving and then rejoining leaves membership as it was. The page-2 check below holds
		// only if this change reset the tab's paging to page 1.
		Screens.click(circle.findViewById(R.id.btn_operate));
		Screens.click(circle.findViewById(R.id.btn_operate));
		swipeUp(focus.findViewById(R.id.srl_refresh));
		assertEquals("2", TestBackend.server.lastRequest("/group/publishInfo/getListByUserAttention").get("pageNo"));
	}

	@Test
	public void searchByHotTagAndKeywordFindsNamesTitlesAndContentsAndKeepsAClearableHistory() {
		Screens.signedIn();
		MainActivity main = Screens.main(R.string.tab_community);
		Screens.click(main.findViewById(R.id.iv_circle));
		SearchCircleActivity search = Screens.next(SearchCircleActivity.class);
		Screens.click(Screens.find(search.findViewById(R.id.rv_hot), "糖尿病"));
		// Tapping a hot tag runs a search for it, and the matching circle comes first in the grid.
		assertTrue(Screens.texts(search.findViewById(R.id.rv_grid)).startsWith("糖尿病|"));
		assertTrue(Screens.texts(search.findViewById(R.id.rv_list)).contains("坚持运动三个月"));
		// A keyword finds the circles whose name holds it, and the posts whose content or title does
		search(search, "血压");
		assertEquals("高血压|2人已加入|加入|", Screens.texts(search.findViewById(R.id.rv_grid)));
		String posts = Screens.texts(search.findViewById(R.id.rv_list));
		assertTrue(posts, posts.contains("每天早晚测血压") && posts.contains("推荐降血压的食谱") && !posts.contains("坚持运动"));
		search(search, "怎么办");
		// An empty string means no visible text at all: no circle's name holds 怎么办.
		assertEquals("", Screens.texts(search.findViewById(R.id.rv_grid)));
		posts = Screens.texts(search.findViewById(R.id.rv_list));
		assertTrue(posts, posts.contains("空腹血糖偏高怎么办") && posts.contains("失眠怎么办") && !posts.contains("每天早晚测血压"));
		// A new search pages afresh after one that ended: 25 posts now, and load more asks for page 2
		TestBackend.server.route("GET /group/publishInfo/api/n/getListByKeywords", "{\"result\":{\"total\":25,\"records\":[{\"id\":\"p9\",\"publishContent\":\"多喝水\"}]}}");
		// The same keyword as the search before is sent again; the test expects a fresh page 1
		// even though the earlier result had ended its paging.
		search(search, "怎么办");
		swipeUp(search.findViewById(R.id.srl_refresh));
		assertEquals("2", TestBackend.server.lastRequest("/group/publishInfo/api/n/getListByKeywords").get("pageNo"));
		Screens.click(search.findViewById(R.id.tv_cancel));
		// History is newest first and holds 怎么办 once, although it was searched twice.
		assertEquals("怎么办|血压|糖尿病|", Screens.texts(search.findViewById(R.id.rv_history)));
		Screens.click(search.findViewById(R.id.iv_clear));
		// Clearing hides the whole history block, not only its rows.
		assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
	}

	/**
	 * Types the keyword and fires the keyboard's search action, then runs the main looper so the
	 * request and the list update finish.
	 */
	private static void search(SearchCircleActivity search, String keyword) {
		EditText box = search.findViewById(R.id.et_search);
		box.setText(keyword);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
