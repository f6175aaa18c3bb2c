/*
 * Tests the lists reached from the Mine tab against the test backend's data for user 1: deleting a
 * post and a review, unfollowing a friend, opening rows to their detail pages and following from
 * them, and paging. Screens.main opens the app at a tab and Screens.next opens whatever was
 * started, so each tap on an entry is followed by next with the expected screen type. The paging
 * test serves each list path one record out of 25. A swipe up must then ask for page 2 and insert
 * after the first row, and a pull to refresh must ask for page 1 and leave one row.
 */
package com.mivivan.medicalpioneer.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.home.DoctorTabTest;
import com.mivivan.medicalpioneer.ui.community.CircleDetailActivity;
import com.mivivan.medicalpioneer.ui.community.CircleFriendActivity;
import com.mivivan.medicalpioneer.ui.community.MyMutualHelpFragment;
import com.mivivan.medicalpioneer.ui.community.PostDetailActivity;
import com.mivivan.medicalpioneer.ui.community.PostListFragment;
import com.mivivan.medicalpioneer.ui.home.DoctorDetailActivity;
import com.mivivan.medicalpioneer.ui.home.HospitalDetailActivity;
import com.mivivan.medicalpioneer.ui.mine.CurrencyFragment;
import com.mivivan.medicalpioneer.ui.mine.FocusDoctorActivity;
import com.mivivan.medicalpioneer.ui.mine.FocusFriendActivity;
import com.mivivan.medicalpioneer.ui.mine.FocusHospitalActivity;
import com.mivivan.medicalpioneer.ui.mine.HealthyCurrencyActivity;
import com.mivivan.medicalpioneer.ui.mine.MyCollectionActivity;
import com.mivivan.medicalpioneer.ui.mine.MyMutualHelpActivity;
import com.mivivan.medicalpioneer.ui.mine.MyPostActivity;
import com.mivivan.medicalpioneer.ui.mine.MyYelpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MyListsTest {
	@Before
	public void signIn() {
		// Stores user 1 and its token; these stay in place when Screens.main later restarts the
		// backend.
		Screens.signedIn();
	}

	@Test
	public void deletesOneOfMyPostsAndOneOfMyReviews() {
		// The Mine tab's view is kept for the later taps because its MainActivity stays alive.
		View mine = Screens.shown(Screens.main(R.string.tab_mine));
		Screens.click(mine, R.id.tv_my_post);
		deleteRow(Screens.next(MyPostActivity.class), "推荐降血压的食谱", R.id.iv_delete);
		// The deleted post's id is in the request path and is also sent as publishId.
		assertEquals("p6", TestBackend.server.lastRequest("/group/publishInfo/delete/p6").get("publishId"));
		// Reopening the circle checks the deletion reached the backend's data, not just the list
		// row.
		CircleDetailActivity circle = Screens.open(CircleDetailActivity.class, new Intent().putExtra("id", "2"));
		String posts = Screens.texts(Screens.fragment(circle, PostListFragment.class).getView());
		assertTrue(posts, posts.contains("降压药饭前吃还是饭后吃") && !posts.contains("推荐降血压的食谱"));

		Screens.click(mine, R.id.tv_yelp);
		MyYelpActivity yelps = Screens.next(MyYelpActivity.class);
		// The review row must also name the doctor it was written for.
		assertNotNull(Screens.find(Screens.row(yelps, "看病很仔细"), "王医生"));
		deleteRow(yelps, "看病很仔细", R.id.iv_delete);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unfollowsAFriend() {
		Screens.click(Screens.shown(Screens.main(R.string.tab_mine)), R.id.tv_focus_friend);
		deleteRow(Screens.next(FocusFriendActivity.class), "跑友小刘", R.id.btn_cancel);
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
		// Unfollowing a friend sends attentionType "2".
		assertEquals("2", TestBackend.server.lastRequest("/user/userAttentionInfo/cancelFocus").get("attentionType"));
	}

	@Test
	public void collectionAndFriendsOpenWhatExistsAndAFollowedAuthorJoinsMyFriends() {
		View mine = Screens.shown(Screens.main(R.string.tab_mine));
		PostDetailActivity post = open(mine, R.id.tv_collection, MyCollectionActivity.class, "营养师小陈", PostDetailActivity.class);
		assertTrue(Screens.texts(post.getWindow().getDecorView()).contains("燕麦加鸡蛋，控糖又饱腹"));
		// Following the post's author is what makes them appear in the friends list at the end.
		Screens.click(post, R.id.btn_focus);
		CircleFriendActivity space = open(mine, R.id.tv_friend, FocusFriendActivity.class, "跑友小刘", CircleFriendActivity.class);
		assertTrue(Screens.texts(space.getWindow().getDecorView()).contains("晨跑五公里，感觉很好"));
		// The friends list is opened again, so it is read from the backend after the follow.
		Screens.click(mine, R.id.tv_friend);
		assertNotNull(Screens.find(Screens.next(FocusFriendActivity.class).getWindow().getDecorView(), "营养师小陈"));
	}

	@Test
	public void mutualHelpAndTheDoctorAndHospitalIFollowOpenTheirPages() {
		View mine = Screens.shown(Screens.main(R.string.tab_mine));
		PostDetailActivity help = open(mine, R.id.tv_my_mutual_help, MyMutualHelpActivity.class, "睡前别看手机，试试泡脚。", PostDetailActivity.class);
		assertTrue(Screens.texts(help.getWindow().getDecorView()).contains("最近总是睡不着"));
		DoctorDetailActivity doctor = open(mine, R.id.tv_yelp, MyYelpActivity.class, "看病很仔细", DoctorDetailActivity.class);
		// Follows the doctor and then the doctor's hospital, which the two followed lists below
		// must each show.
		Screens.click(doctor, R.id.btn_focus);
		Screens.click(doctor, R.id.ll_hospital);
		Screens.click(Screens.next(HospitalDetailActivity.class), R.id.iv_focus);

		doctor = open(mine, R.id.tv_focus_doctor, FocusDoctorActivity.class, "王医生", DoctorDetailActivity.class);
		assertNotNull(Screens.find(doctor.getWindow().getDecorView(), "王医生"));
		HospitalDetailActivity hospital = open(mine, R.id.tv_focus_hospital, FocusHospitalActivity.class, "第一医院", HospitalDetailActivity.class);
		assertNotNull(Screens.find(hospital.getWindow().getDecorView(), "第一医院"));
	}

	@Test
	public void aFurtherPageIsInsertedAndAPullShowsPageOneAlone() {
		// paths and lists are parallel arrays; getMyFocusList and getMyAssistanceList appear twice
		// because two screens each read them.
		String[] paths = {"/user/userPublishInfo/getMyCollectionList", "/user/userPublishInfo/getMyAssistanceList",
				"/user/userAttentionInfo/getMyFocusList", "/user/userAttentionInfo/getMyFocusList",
				"/mission/smsMissionSetup/getCompletedListByUserId", "/user/userPublishInfo/getMyAssistanceList",
				"/user/userPublishInfo/getListByUser", "/hospital/medicalDoctorEvaluate/queryPageList"};
		for (String path : paths) {
			// The one record carries fields for each kind of row (content, specialty, a nested
			// publishInfo), so the same answer serves every list.
			TestBackend.server.route("GET " + path, "{\"result\":{\"total\":25,\"records\":[{\"id\":\"r1\",\"publishContent\":\"多喝水\",\"specialty\":\"\",\"publishInfo\":{\"publishContent\":\"问题\"}}]}}");
		}
		View[] lists = {Screens.open(MyCollectionActivity.class, new Intent()).getWindow().getDecorView(),
				Screens.open(MyMutualHelpActivity.class, new Intent()).getWindow().getDecorView(),
				Screens.open(FocusDoctorActivity.class, new Intent()).getWindow().getDecorView(),
				Screens.open(FocusHospitalActivity.class, new Intent()).getWindow().getDecorView(),
				Screens.fragment(Screens.open(HealthyCurrencyActivity.class, new Intent()), CurrencyFragment.class).getView(),
				Screens.fragment(Screens.main(R.string.tab_community), MyMutualHelpFragment.class).getView(),
				Screens.open(MyPostActivity.class, new Intent()).getWindow().getDecorView(),
				Screens.open(MyYelpActivity.class, new Intent()).getWindow().getDecorView()};
		for (int i = 0; i < lists.length; i++) {
			SmartRefreshLayout refresh = lists[i].findViewById(R.id.srl_refresh);
			// Each list's rows sit inside its refresh layout as rv_list.
			RecyclerView rows = refresh.findViewById(R.id.rv_list);
			List<String> inserted = Screens.inserted(rows);
			DoctorTabTest.swipeUp(refresh);
			// "2 [1+1]": page 2 was requested and its one row went in after the single first-page
			// row.
			assertEquals(paths[i], "2 [1+1]", TestBackend.server.lastRequest(paths[i]).get("pageNo") + " " + inserted);
			// A pull to refresh must ask for page 1 again and leave only that page's one row,
			// replacing the two shown before.
			refresh.autoRefresh();
			Screens.idle();
			assertEquals(paths[i], "1 1", TestBackend.server.lastRequest(paths[i]).get("pageNo") + " " + rows.getAdapter().getItemCount());
		}
	}

	private static void deleteRow(Activity list, String text, int button) {
		// Taps the row's own delete or cancel button; afterwards the text must be gone from the
		// whole screen.
		Screens.click(Screens.row(list, text).findViewById(button));
		assertNull(Screens.find(list.getWindow().getDecorView(), text));
	}

	/** Opens a list from the Mine tab, taps the row showing text and returns the screen it opened. */
	private static <T extends Activity> T open(View mine, int entry, Class<? extends Activity> list, String text, Class<T> page) {
		// Fails early if a step goes astray: next asserts the type that was started, and find must
		// locate the text before its row is tapped.
		Screens.click(mine, entry);
		Activity shown = Screens.next(list);
		assertNotNull(text, Screens.find(shown.getWindow().getDecorView(), text));
		Screens.click(Screens.row(shown, text));
		return Screens.next(page);
	}
}
