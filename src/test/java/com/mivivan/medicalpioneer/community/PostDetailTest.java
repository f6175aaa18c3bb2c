package com.mivivan.medicalpioneer.community;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.community.PostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class PostDetailTest {

	private static PostDetailActivity open(String id) {
		return Screens.open(PostDetailActivity.class, new Intent().putExtra("id", id));
	}

	private static View sheet(PostDetailActivity post, String tag) {
		return ((DialogFragment) post.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
	}

	@Test
	public void praiseCollectAndFollowShowTheirNewState() {
		PostDetailActivity post = open("p1");
		String shown = Screens.texts(post.getWindow().getDecorView());
		assertTrue(shown, shown.contains("控糖心得\n坚持运动三个月，血糖稳定了。") && shown.contains("很受用，谢谢分享"));
		assertEquals(1, ((android.support.v7.widget.RecyclerView) post.findViewById(R.id.rv_reward)).getAdapter().getItemCount());
		TextView praise = post.findViewById(R.id.tv_praise);
		Screens.click(praise);
		assertEquals("6", praise.getText().toString());
		assertEquals("p1", TestBackend.server.lastRequest("/group/publishInfo/postLike").get("publishId"));
		Screens.click(praise);
		assertEquals("5", praise.getText().toString());
		Screens.click(post.findViewById(R.id.iv_collection));
		assertTrue(post.findViewById(R.id.iv_collection).isSelected());
		TextView focus = post.findViewById(R.id.btn_focus);
		Screens.click(focus);
		assertEquals("已关注", focus.getText().toString());
		Screens.click(focus);
		assertEquals("关注", focus.getText().toString());
	}

	@Test
	public void commentKeepsItsDraftAndRepliesGoInTheSheet() {
		PostDetailActivity post = open("p1");
		Screens.click(Screens.find(post.getWindow().getDecorView(), "写评论…"));
		((EditText) sheet(post, "CommentPostDialog").findViewById(R.id.et_comment)).setText("学习了");
		Screens.click(sheet(post, "CommentPostDialog").findViewById(R.id.dialog_input_alpha_click_view));
		Screens.click(Screens.find(post.getWindow().getDecorView(), "写评论…"));
		View input = sheet(post, "CommentPostDialog");
		assertEquals("学习了", ((EditText) input.findViewById(R.id.et_comment)).getText().toString());
		Screens.click(input.findViewById(R.id.tv_send));
		assertTrue(Screens.texts(post.findViewById(R.id.rv_list)).contains("学习了"));

		Screens.click(Screens.find(post.findViewById(R.id.rv_list), "很受用，谢谢分享"));
		View replies = sheet(post, "CommentDialog");
		assertTrue(Screens.texts(replies).contains("很受用，谢谢分享|") && Screens.texts(replies).contains("一起加油|"));
		Screens.click(replies.findViewById(R.id.tv_comment));
		((EditText) sheet(post, "CommentPostDialog").findViewById(R.id.et_comment)).setText("谢谢鼓励");
		Screens.click(sheet(post, "CommentPostDialog").findViewById(R.id.tv_send));
		assertEquals("m1", TestBackend.server.lastRequest("/group/publishInfo/replyToComments").get("superiorId"));
		assertTrue(Screens.texts(replies).contains("谢谢鼓励|"));
	}

	@Test
	public void authorAdoptsAnAnswerAndRewardsNeedPoints() {
		PostDetailActivity post = open("p2");
		Screens.click(Screens.find(post.findViewById(R.id.rv_list), "采纳"));
		Dialog confirm = ShadowDialog.getLatestDialog();
		Screens.click(Screens.find(confirm.getWindow().getDecorView(), "确定"));
		assertEquals("m2", TestBackend.server.lastRequest("/group/publishInfo/helpCommentAdoption").get("commentId"));
		assertEquals("采纳成功", ShadowToast.getTextOfLatestToast());

		TestBackend.server.route("GET /group/publishInfo/postRewards", "{\"code\":4002,\"message\":\"积分不足\"}");
		try {
			Screens.click(post.findViewById(R.id.btn_reward));
			android.app.AlertDialog amounts = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
			amounts.getListView().performItemClick(null, 1, 1);
			shadowOf();
			assertEquals("5", TestBackend.server.lastRequest("/group/publishInfo/postRewards").get("amount"));
			assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("去充值"));
		} finally {
			TestBackend.server.route("GET /group/publishInfo/postRewards", "{\"add\": \"rewards\"}");
		}
	}

	private static void shadowOf() {
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
