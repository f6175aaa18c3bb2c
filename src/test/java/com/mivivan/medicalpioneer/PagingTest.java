/*
 * Checks that paged lists outside the Mine tab load a further page on a swipe up. The backend
 * answers each list's GET path with one record out of a total of 25. After an observer starts
 * recording adapter insertions, a swipe must request pageNo 2 and insert one row right after the
 * rows already shown. The replies in a post's comment sheet are checked the same way, but the drag
 * there is made of raw touch events on the sheet's list.
 */
package com.mivivan.medicalpioneer;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.mivivan.medicalpioneer.home.DoctorTabTest;
import com.mivivan.medicalpioneer.ui.community.CircleDetailActivity;
import com.mivivan.medicalpioneer.ui.community.PostDetailActivity;
import com.mivivan.medicalpioneer.ui.community.PostListFragment;
import com.mivivan.medicalpioneer.ui.examine.InspectionActivity;
import com.mivivan.medicalpioneer.ui.guidance.AllDiseaseActivity;
import com.mivivan.medicalpioneer.ui.home.DoctorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The paged lists outside the Mine tab: a further page shows as rows inserted after the first page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class PagingTest {
	@Test
	public void aFurtherPageIsInsertedAfterTheFirst() {
		Screens.signedIn();
		// paths, lists and rowIds are parallel arrays: entry i of each belongs to the same screen,
		// so all three must keep the same order.
		String[] paths = {"/critical/medicalCriticalDiseaseInfo/api/n/getListByLikeName", "/sms/smsBodyPartsInfo/api/n/getAllInfoBySymptomId",
				"/group/publishInfo/api/n/getListByGroupId", "/hospital/medicalDoctorEvaluate/api/n/selectListByDoctorId",
				"/group/publishInfo/api/n/getCommentList"};
		for (String path : paths) {
			// Each route answers one record out of a total of 25, so the first page holds a single
			// row and more pages remain.
			TestBackend.server.route("GET " + path, "{\"result\":{\"total\":25,\"records\":[{\"id\":\"r1\",\"publishContent\":\"多喝水\",\"commentatorId\":\"2\"}]}}");
		}
		View[] lists = {Screens.open(InspectionActivity.class, new Intent()).getWindow().getDecorView(),
				Screens.open(AllDiseaseActivity.class, new Intent().putExtra("symptomId", "s1")).getWindow().getDecorView(),
				Screens.fragment(Screens.open(CircleDetailActivity.class, new Intent().putExtra("id", "2")), PostListFragment.class).getView(),
				Screens.open(DoctorDetailActivity.class, new Intent().putExtra("id", "d1")).getWindow().getDecorView(),
				Screens.open(PostDetailActivity.class, new Intent().putExtra("id", "p1")).getWindow().getDecorView()};
		// DoctorDetailActivity's list is rv_comment; the other four screens use rv_list.
		int[] rowIds = {R.id.rv_list, R.id.rv_list, R.id.rv_list, R.id.rv_comment, R.id.rv_list};
		for (int i = 0; i < lists.length; i++) {
			RecyclerView rows = lists[i].findViewById(rowIds[i]);
			// The count before the swipe is where the new page must start; with one row shown the
			// expected ranges read "[1+1]".
			int shown = rows.getAdapter().getItemCount();
			// The observer is registered before the swipe, so only the insertions the swipe causes
			// are recorded.
			List<String> inserted = Screens.inserted(rows);
			DoctorTabTest.swipeUp(lists[i].findViewById(R.id.srl_refresh));
			// Expects "2 [shown+1]": page 2 was requested and one row went in at index shown. The
			// path is the failure message, so a failure names the list.
			assertEquals(paths[i], "2 [" + shown + "+1]", TestBackend.server.lastRequest(paths[i]).get("pageNo") + " " + inserted);
		}
	}

	@Test
	public void aFurtherPageOfRepliesIsInsertedAfterTheFirst() {
		PostDetailActivity post = Screens.open(PostDetailActivity.class, new Intent().putExtra("id", "p1"));
		// Routed after the post has opened, so only the reply list gets the 25-total answer.
		TestBackend.server.route("GET /group/publishInfo/api/n/getReplyList", "{\"result\":{\"total\":25,\"records\":[{\"id\":\"r1\",\"commentatorId\":\"2\"}]}}");
		// Tapping this comment opens the reply sheet that is looked up by the tag CommentDialog.
		Screens.click(Screens.find(post.findViewById(R.id.rv_list), "很受用，谢谢分享"));
		DialogFragment sheet = (DialogFragment) post.getSupportFragmentManager().findFragmentByTag("CommentDialog");
		RecyclerView rows = sheet.getDialog().findViewById(R.id.recyclerview);
		List<String> inserted = Screens.inserted(rows);
		// A down at y 400 followed by a move to y 100 drags the replies upward, as a finger would.
		rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
		rows.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
		// Lets the page request and its answer run on the main looper before the result is read.
		Screens.idle();
		// Start 2 means the new reply lands after the two rows the sheet already held.
		assertEquals("2 [2+1]", TestBackend.server.lastRequest("/group/publishInfo/api/n/getReplyList").get("pageNo") + " " + inserted);
	}
}
