package com.mivivan.medicalpioneer.mine;

import android.app.Activity;
import android.view.View;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.mine.FocusDoctorActivity;
import com.mivivan.medicalpioneer.ui.mine.FocusFriendActivity;
import com.mivivan.medicalpioneer.ui.mine.FocusHospitalActivity;
import com.mivivan.medicalpioneer.ui.mine.MyCollectionActivity;
import com.mivivan.medicalpioneer.ui.mine.MyMutualHelpActivity;
import com.mivivan.medicalpioneer.ui.mine.MyPostActivity;
import com.mivivan.medicalpioneer.ui.mine.MyYelpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
	@Before
	public void signIn() {
		Screens.signedIn();
	}

	@Test
	public void deletesOneOfMyPostsAndOneOfMyReviews() {
		View mine = Screens.shown(Screens.main(R.string.tab_mine));
		Screens.click(mine, R.id.tv_my_post);
		deleteRow(Screens.next(MyPostActivity.class), "坚持晨跑第30天", R.id.iv_delete);
		assertEquals("p1", TestBackend.server.lastRequest("/group/publishInfo/delete/p1").get("publishId"));
		Screens.click(mine, R.id.tv_yelp);
		deleteRow(Screens.next(MyYelpActivity.class), "医生很耐心", R.id.iv_delete);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unfollowsAFriend() {
		Screens.click(Screens.shown(Screens.main(R.string.tab_mine)), R.id.tv_focus_friend);
		deleteRow(Screens.next(FocusFriendActivity.class), "跑友小刘", R.id.btn_cancel);
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
		assertEquals("2", TestBackend.server.lastRequest("/user/userAttentionInfo/cancelFocus").get("attentionType"));
	}

	@Test
	public void listsMutualHelpCollectionsDoctorsAndHospitalsThatOpenTheirPages() {
		View mine = Screens.shown(Screens.main(R.string.tab_mine));
		open(mine, R.id.tv_my_mutual_help, MyMutualHelpActivity.class, "多喝水，少吃盐。", "PostDetailActivity");
		open(mine, R.id.tv_collection, MyCollectionActivity.class, "营养师小陈", "PostDetailActivity");
		String focus = "GET /user/userAttentionInfo/getMyFocusList";
		TestBackend.server.route(focus, "{\"page\": \"myFocus\", \"where\": {\"attentionType\": \"attentionType\"}}");
		try {
			open(mine, R.id.tv_focus_doctor, FocusDoctorActivity.class, "孙医生", "DoctorDetailActivity");
			open(mine, R.id.tv_focus_hospital, FocusHospitalActivity.class, "人民医院", "HospitalDetailActivity");
		} finally {
			TestBackend.server.route(focus, "{\"page\": \"profiles\", \"where\": {\"attentionType\": \"attentionType\", \"followStatus\": \"=1\"}}");
		}
	}

	private static void deleteRow(Activity list, String text, int button) {
		Screens.click(Screens.row(list, text).findViewById(button));
		assertNull(Screens.find(list.getWindow().getDecorView(), text));
	}

	private static void open(View mine, int entry, Class<? extends Activity> screen, String text, String page) {
		Screens.click(mine, entry);
		Activity list = Screens.next(screen);
		assertNotNull(text, Screens.find(list.getWindow().getDecorView(), text));
		Screens.click(Screens.row(list, text));
		assertEquals(page, Screens.nextName().replaceAll(".*\\.", ""));
	}
}
