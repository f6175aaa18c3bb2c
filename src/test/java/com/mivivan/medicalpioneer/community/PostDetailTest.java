/*
 * Exercises the post detail screen as user 1 against the backend's records. It covers praise,
 * follow and collect toggles, comments and replies with their drafts and counts, pictures attached
 * to a comment, adopting an answer, and rewards paid from the points balance. Many checks reopen
 * the post or another screen through Screens.open on the same backend, which proves a change was
 * stored and not only drawn. Helpers find bottom-sheet dialogs by their fragment tag, read counts
 * and balances, and make the backend refuse comments for one send.
 */
package com.mivivan.medicalpioneer.community;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.adapter.TabPagerAdapter;
import com.mivivan.medicalpioneer.ui.community.PostDetailActivity;
import com.mivivan.medicalpioneer.ui.integral.IntegralDetailsActivity;
import com.mivivan.medicalpioneer.ui.mine.HealthyCurrencyActivity;
import com.mivivan.medicalpioneer.ui.mine.MyCollectionActivity;
import com.mivivan.medicalpioneer.widget.CommentPostDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class PostDetailTest {
	/**
	 * Route key for posting comments and replies. It is used both to refuse sends and to put the
	 * data file's reply back.
	 */
	private static final String REPLY = "POST /group/publishInfo/replyToComments";

	/**
	 * Each call builds a new activity for the post, signed in, on the same backend state.
	 */
	private static PostDetailActivity open(String id) {
		return Screens.open(PostDetailActivity.class, new Intent().putExtra("id", id));
	}

	/**
	 * Returns the decor view of the dialog shown by the DialogFragment with this tag; fails if no
	 * fragment has that tag.
	 */
	private static View sheet(PostDetailActivity post, String tag) {
		return ((DialogFragment) post.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
	}

	private static String texts(PostDetailActivity post) {
		return Screens.texts(post.getWindow().getDecorView());
	}

	private static void assertPraise(PostDetailActivity post, String count, boolean praised) {
		TextView praise = post.findViewById(R.id.tv_praise);
		// Count and selection are compared as one string such as "3 true", so a failure shows
		// both.
		assertEquals(count + " " + praised, praise.getText() + " " + praise.isSelected());
	}

	private static int rewarders(PostDetailActivity post) {
		// The rewarder count is the adapter's item count, which includes rows that are not laid
		// out.
		return ((RecyclerView) post.findViewById(R.id.rv_reward)).getAdapter().getItemCount();
	}

	/**
	 * Opens the amount list and picks a position. In these tests, position 4 pays 50 points and
	 * position 0 is the one tried on an empty balance.
	 */
	private static void reward(PostDetailActivity post, int item) {
		Screens.click(post.findViewById(R.id.btn_reward));
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
		Screens.idle();
	}

	/** Sends while the backend refuses comments, then puts its rule for them back. */
	private static void sendRefused(View input) throws IOException {
		// A code-500 reply makes the send fail, and the tests expect the draft to be kept.
		TestBackend.server.route(REPLY, "{\"code\":500,\"message\":\"服务维护中\"}");
		Screens.click(input.findViewById(R.id.tv_send));
		// The route is read again from stubs/server/data.json, relative to the working directory,
		// and its JSON is set back as the reply.
		String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
		TestBackend.server.route(REPLY, JsonParser.parseString(data).getAsJsonObject().getAsJsonObject("routes").get(REPLY).toString());
	}

	private static String balance() {
		// A new points screen is opened on each call, so it reads the backend's current balance.
		return ((TextView) Screens.open(HealthyCurrencyActivity.class, new Intent()).findViewById(R.id.tv_amount)).getText().toString();
	}

	/** The rows of a tab of 积分明细 (0 全部, 1 签到, 2 兑换, 3 求助, 4 打赏). */
	static String points(int tab) {
		// A new details screen is opened on each call, so the rows show the backend's state at
		// that moment.
		ViewPager pager = Screens.open(IntegralDetailsActivity.class, new Intent()).findViewById(R.id.vp_content);
		return Screens.texts(((TabPagerAdapter) pager.getAdapter()).getItem(tab).getView());
	}

	@Test
	public void praiseAndFollowShowTheirNewStateAlsoInTheReopenedPost() {
		PostDetailActivity post = open("p1");
		String shown = texts(post);
		// The '\n' with no '|' means the title and body sit in one TextView, separated by a line
		// break.
		assertTrue(shown, shown.contains("控糖心得\n糖尿病三年，坚持运动三个月，血糖稳定了。") && shown.contains("很受用，谢谢分享"));
		assertPraise(post, "2", false);
		Screens.click(post.findViewById(R.id.tv_praise));
		// Praising raises the count from 2 to 3 and selects the view.
		assertPraise(post, "3", true);
		assertEquals("p1", TestBackend.server.lastRequest("/group/publishInfo/postLike").get("publishId"));
		// A fresh screen for p1 shows 3 and selected, so the praise was stored on the backend.
		post = open("p1");
		assertPraise(post, "3", true);
		// Unpraising goes through the reopened screen, and yet another fresh screen confirms the
		// count is back to 2.
		Screens.click(post.findViewById(R.id.tv_praise));
		assertPraise(post, "2", false);
		assertPraise(open("p1"), "2", false);

		TextView focus = post.findViewById(R.id.btn_focus);
		Screens.click(focus);
		// Follow toggles the button label between 已关注 and 关注.
		assertEquals("已关注", focus.getText().toString());
		Screens.click(focus);
		assertEquals("关注", focus.getText().toString());
	}

	@Test
	public void collectingTogglesThePostInMyCollection() {
		PostDetailActivity post = open("p1");
		Screens.click(post.findViewById(R.id.iv_collection));
		// The collected state shows up as the icon's selection in a newly opened post.
		assertTrue(open("p1").findViewById(R.id.iv_collection).isSelected());
		String collected = Screens.texts(Screens.open(MyCollectionActivity.class, new Intent()).getWindow().getDecorView());
		assertTrue(collected, collected.contains("坚持运动三个月") && collected.contains("燕麦加鸡蛋"));
		Screens.click(post.findViewById(R.id.iv_collection));
		assertFalse(open("p1").findViewById(R.id.iv_collection).isSelected());
		collected = Screens.texts(Screens.open(MyCollectionActivity.class, new Intent()).getWindow().getDecorView());
		// 燕麦加鸡蛋 stays in both checks, so uncollecting removes only p1's entry.
		assertTrue(collected, !collected.contains("坚持运动三个月") && collected.contains("燕麦加鸡蛋"));
	}

	@Test
	public void commentKeepsItsDraftAndRepliesGoInTheSheetAndTheCountsFollow() throws IOException {
		PostDetailActivity post = open("p1");
		// The header counts top-level comments: 1 before the send and 2 after it.
		assertTrue(texts(post).contains("全部评论（1）|"));
		Screens.click(Screens.find(post.getWindow().getDecorView(), "写评论…"));
		((EditText) sheet(post, "CommentPostDialog").findViewById(R.id.et_comment)).setText("学习了");
		// Tapping the dimmed area closes the sheet; when it reopens, it must still hold the typed
		// draft.
		Screens.click(sheet(post, "CommentPostDialog").findViewById(R.id.dialog_input_alpha_click_view));
		Screens.click(Screens.find(post.getWindow().getDecorView(), "写评论…"));
		View input = sheet(post, "CommentPostDialog");
		assertEquals("学习了", ((EditText) input.findViewById(R.id.et_comment)).getText().toString());
		// a send that fails keeps the draft too
		sendRefused(input);
		Screens.click(Screens.find(post.getWindow().getDecorView(), "写评论…"));
		input = sheet(post, "CommentPostDialog");
		assertEquals("学习了", ((EditText) input.findViewById(R.id.et_comment)).getText().toString());
		// The backend's reply is back, so this send succeeds and the comment joins the list.
		Screens.click(input.findViewById(R.id.tv_send));
		assertTrue(Screens.texts(post.findViewById(R.id.rv_list)).contains("学习了"));
		assertTrue(texts(post).contains("全部评论（2）|"));

		// tv_comment in a comment row holds its reply count: 1 here, and 3 once two replies are
		// added below.
		assertEquals("1", ((TextView) Screens.row(post, "很受用，谢谢分享").findViewById(R.id.tv_comment)).getText().toString());
		// Tapping the comment's text opens its reply sheet, tagged CommentDialog.
		Screens.click(Screens.find(post.findViewById(R.id.rv_list), "很受用，谢谢分享"));
		View replies = sheet(post, "CommentDialog");
		assertTrue(Screens.texts(replies).contains("很受用，谢谢分享|") && Screens.texts(replies).contains("一起加油|"));
		// The reply sheet's tv_comment opens the input sheet for a reply to the comment itself.
		Screens.click(replies.findViewById(R.id.tv_comment));
		((EditText) sheet(post, "CommentPostDialog").findViewById(R.id.et_comment)).setText("谢谢鼓励");
		sendRefused(sheet(post, "CommentPostDialog"));
		// The draft survives the refused reply as well.
		Screens.click(replies.findViewById(R.id.tv_comment));
		assertEquals("谢谢鼓励", ((EditText) sheet(post, "CommentPostDialog").findViewById(R.id.et_comment)).getText().toString());
		Screens.click(sheet(post, "CommentPostDialog").findViewById(R.id.tv_send));
		// A reply to the comment carries the comment's id m1 as superiorId.
		assertEquals("m1", TestBackend.server.lastRequest("/group/publishInfo/replyToComments").get("superiorId"));
		assertTrue(Screens.texts(replies).contains("谢谢鼓励|"));
		// a reply to a reply stays in the comment's thread
		Screens.click(Screens.find(replies, "一起加油"));
		((EditText) sheet(post, "CommentPostDialog").findViewById(R.id.et_comment)).setText("同感");
		// A reply to the reply 一起加油 carries that reply's id m3, but the test expects it to appear
		// in the same comment's sheet.
		Screens.click(sheet(post, "CommentPostDialog").findViewById(R.id.tv_send));
		assertEquals("m3", TestBackend.server.lastRequest("/group/publishInfo/replyToComments").get("superiorId"));
		assertTrue(Screens.texts(replies), Screens.texts(replies).contains("同感|"));
		PostDetailActivity reopened = open("p1");
		// The reply count is 1 plus 谢谢鼓励 and 同感, which gives 3. The header stays at 2 because
		// replies are not top-level comments.
		assertEquals("3", ((TextView) Screens.row(reopened, "很受用，谢谢分享").findViewById(R.id.tv_comment)).getText().toString());
		assertTrue(texts(reopened).contains("全部评论（2）|"));
	}

	@Test
	public void picturesOfACommentAreKeptAndServedByTheBackend() throws IOException {
		PostDetailActivity post = open("p1");
		Screens.click(Screens.find(post.getWindow().getDecorView(), "写评论…"));
		// The picked-photo callback is called directly with file paths, so no gallery is involved.
		CommentPostDialog input = (CommentPostDialog) post.getSupportFragmentManager().findFragmentByTag("CommentPostDialog");
		input.onPhotoPicked(picture("abc"));
		input.onPhotoPicked(picture("xyz"));
		((EditText) sheet(post, "CommentPostDialog").findViewById(R.id.et_comment)).setText("看图");
		Screens.click(sheet(post, "CommentPostDialog").findViewById(R.id.tv_send));
		// Both pictures' contents are sent in one comma-separated field, in picking order.
		assertEquals("YWJj,eHl6", TestBackend.server.lastRequest("/group/publishInfo/replyToComments").get("imageUrl"));

		// The grid of pictures inside the new comment's row.
		RecyclerView pictures = Screens.row(post, "看图").findViewById(R.id.rv_list);
		Screens.click(pictures.getChildAt(0).findViewById(R.id.iv_img));
		// The viewer started by the tap gets every picture of the comment in its images extra, not
		// only the one tapped.
		List<String> urls = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringArrayListExtra("images");
		assertEquals(2, urls.size());
		String files = "http://localhost:" + TestBackend.server.port() + "/files/";
		// Uploaded pictures are served from this backend's /files/ path.
		assertTrue(urls.toString(), urls.get(0).startsWith(files) && urls.get(1).startsWith(files));
		assertEquals("abc", served(urls.get(0)));
		// Fetching each URL returns the bytes written before the upload, in the same order.
		assertEquals("xyz", served(urls.get(1)));
	}

	/**
	 * Writes the string's bytes, in the default charset, into a new temporary .jpg file and
	 * returns its path.
	 */
	static String picture(String bytes) throws IOException {
		File photo = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(bytes.getBytes());
		}
		return photo.getPath();
	}

	static String served(String url) throws IOException {
		// Reads the whole response body and decodes it with the default charset.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes());
		}
	}

	@Test
	public void adoptingAnAnswerResolvesTheHelpPost() {
		PostDetailActivity post = open("p2");
		// Tapping 采纳 opens a confirmation dialog; only 确定 sends the adoption.
		Screens.click(Screens.find(post.findViewById(R.id.rv_list), "采纳"));
		Dialog confirm = ShadowDialog.getLatestDialog();
		Screens.click(Screens.find(confirm.getWindow().getDecorView(), "确定"));
		assertEquals("m2", TestBackend.server.lastRequest("/group/publishInfo/helpCommentAdoption").get("commentId"));
		assertEquals("采纳成功", ShadowToast.getTextOfLatestToast());
		View comments = open("p2").findViewById(R.id.rv_list);
		// In a fresh screen the adopted answer shows 已采纳, and no 采纳 button remains.
		assertNotNull(Screens.texts(comments), Screens.find(comments, "已采纳"));
		assertNull(Screens.find(comments, "采纳"));
	}

	@Test
	public void rewardTakesThePointsAndJoinsTheRewardersUnlessTheBalanceIsShort() {
		PostDetailActivity post = open("p1");
		// p1 starts with one rewarder, and each paid reward adds one: 2 after the first and 11
		// after ten.
		assertEquals(1, rewarders(post));
		reward(post, 4);
		assertEquals("50", TestBackend.server.lastRequest("/group/publishInfo/postRewards").get("amount"));
		assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, rewarders(post));
		// 500 − 50 = 450.
		assertEquals("450", balance());
		String rewards = points(4);
		// The 打赏 tab's row shows today's date in ISO form, the amount taken and the balance left.
		assertTrue(rewards, rewards.contains("打赏|" + LocalDate.now()) && rewards.contains("|-50|剩余积分：450|"));

		// user 1 has 500 points: nine more rewards of 50 leave none
		for (int i = 0; i < 9; i++) reward(post, 4);
		// Ten rewards of 50 use all 500 points.
		assertEquals("0", balance());
		// With a balance of 0, this reward is refused, and a prompt with 积分不足 and 去充值 appears.
		reward(post, 0);
		String prompt = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(prompt, prompt.contains("积分不足") && prompt.contains("去充值"));
		// The refused reward adds no rewarder, so the count stays at 11.
		assertEquals(11, rewarders(open("p1")));
	}

	@Test
	public void aRewardListRecreatedWithItsScreenClosesOnATap() {
		Screens.signedIn();
		// Built as an ActivityController rather than through Screens.open, so the screen can be
		// recreated while the amount list is open.
		ActivityController<PostDetailActivity> post = Robolectric.buildActivity(PostDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("id", "p1")).setup();
		Screens.idle();
		Screens.click(post.get().findViewById(R.id.btn_reward));
		// recreate() destroys and rebuilds the activity while the amount list is showing.
		post.recreate();
		Screens.idle();
		AlertDialog amounts = (AlertDialog) ShadowDialog.getLatestDialog();
		amounts.getListView().performItemClick(null, 4, 4);
		Screens.idle();
		// Picking an amount must close the list that came back with the recreated screen.
		assertFalse(amounts.isShowing());
	}
}
