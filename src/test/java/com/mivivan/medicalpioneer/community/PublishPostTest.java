/*
 * Tests publishing a help post that offers a points reward. The first test is refused on an empty
 * title, then fills in a title, content, reward and picture. It checks the fields sent to the add
 * path, the balance and points log afterwards, and that the post reopened from My Posts shows its
 * picture as a backend URL serving the same bytes. The second test uses user 6, who has no points,
 * so the reward brings up the recharge dialog and the loading dialog ends. With the reward
 * cleared, the same post goes through.
 */
package com.mivivan.medicalpioneer.community;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.dialog.LoadingDialogFragment;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.community.PostDetailActivity;
import com.mivivan.medicalpioneer.ui.community.PublishPostActivity;
import com.mivivan.medicalpioneer.ui.mine.HealthyCurrencyActivity;
import com.mivivan.medicalpioneer.ui.mine.MyPostActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class PublishPostTest {
	/**
	 * The publish path whose last request both tests read.
	 */
	private static final String ADD = "/group/publishInfo/addPublish";

	private PublishPostActivity openHelpPost() {
		// Circle id 2 with type 1: the help-post form that both tests publish from.
		return Screens.open(PublishPostActivity.class, new Intent().putExtra("id", "2").putExtra("type", 1));
	}

	private static String balance() {
		// Screens.open signs in as user 1 again, then the balance is read from a freshly opened
		// points screen.
		return ((TextView) Screens.open(HealthyCurrencyActivity.class, new Intent()).findViewById(R.id.tv_amount)).getText().toString();
	}

	@Test
	public void helpPostWithTitleImageAndRewardTakesThePointsAndKeepsThePicture() throws Exception {
		PublishPostActivity publish = openHelpPost();
		Screens.click(publish.findViewById(R.id.btn_publish));
		// An empty title is refused with a toast before anything is sent.
		assertEquals("请输入求助标题", ShadowToast.getTextOfLatestToast());

		((EditText) publish.findViewById(R.id.et_title)).setText("头晕");
		((EditText) publish.findViewById(R.id.et_content)).setText("早上起床头晕是血压高吗？");
		((EditText) publish.findViewById(R.id.et_reward)).setText("30");
		// The observer is attached before the picture is picked, so only the picture's insertion
		// is recorded.
		List<String> inserted = Screens.inserted(publish.findViewById(R.id.rv_list));
		publish.onPhotoPicked(PostDetailTest.picture("abc"));
		assertEquals("[1+1]", inserted.toString()); // after the add cell
		Screens.click(publish.findViewById(R.id.btn_publish));
		Map<String, String> sent = TestBackend.server.lastRequest(ADD);
		assertEquals("头晕", sent.get("publishSubject"));
		assertEquals("早上起床头晕是血压高吗？", sent.get("publishContent"));
		assertEquals("30", sent.get("recourseAmount"));
		// The picture goes out with the post in imageUrl; the same bytes "abc" must come back from
		// the stored URL at the end.
		assertEquals("YWJj", sent.get("imageUrl"));
		assertTrue(publish.isFinishing());
		assertEquals("470", balance());
		String help = PostDetailTest.points(3);
		// The points log must hold a 求助 entry dated today with -30 and the remaining 470.
		assertTrue(help, help.contains("求助|" + LocalDate.now()) && help.contains("|-30|剩余积分：470|"));

		// The post opened from 我的帖子: its picture is a URL of the backend that answers the picture's bytes
		MyPostActivity mine = Screens.open(MyPostActivity.class, new Intent());
		// The row is found by the reward label that My Posts shows for this post.
		Screens.click(Screens.row(mine, "悬赏30积分"));
		PostDetailActivity post = Screens.next(PostDetailActivity.class);
		Screens.click(post.findViewById(R.id.btn_picture));
		// Runs the work the picture button posted with up to a second's delay before the image row
		// is tapped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Screens.click(((RecyclerView) post.findViewById(R.id.rv_img)).getChildAt(0).findViewById(R.id.iv_img));
		// The image URLs handed to the viewer that the tap on the picture started.
		List<String> urls = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringArrayListExtra("images");
		// The picture is kept as a file on the test backend and reached by URL, not by the content
		// that was sent.
		assertTrue(urls.toString(), urls.size() == 1 && urls.get(0).startsWith("http://localhost:" + TestBackend.server.port() + "/files/"));
		assertEquals("abc", PostDetailTest.served(urls.get(0)));
	}

	@Test
	public void aRewardAboveTheBalanceOffersTheRechargeAndEndsTheLoading() {
		// user 6 has no points
		Screens.fresh();
		SharedPrefs.putString(RuntimeEnvironment.getApplication(), "id", "6");
		SharedPrefs.putString(RuntimeEnvironment.getApplication(), "X-Access-Token", "token-6");
		// The activity is built directly because Screens.open would sign in as user 1 again.
		Intent help = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class).putExtra("id", "2").putExtra("type", 1);
		PublishPostActivity publish = Robolectric.buildActivity(PublishPostActivity.class, help).setup().get();
		((EditText) publish.findViewById(R.id.et_content)).setText("求推荐医生");
		((EditText) publish.findViewById(R.id.et_reward)).setText("30");
		// The answer comes after the loading dialog is up, as it does over a network.
		RxJavaPlugins.setIoSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
		try {
			Screens.click(publish.findViewById(R.id.btn_publish));
			// The recharge offer shows as the alert dialog, the loading dialog is gone and the
			// form stays open.
			assertNotNull(publish.getSupportFragmentManager().findFragmentByTag(CommonAlertDialogFragment.CLASS_NAME));
			assertFalse(LoadingDialogFragment.isShowing(publish));
			assertFalse(publish.isFinishing());
		} finally {
			TestBackend.start();
		}
		// The refused request still carried the reward.
		assertEquals("30", TestBackend.server.lastRequest(ADD).get("recourseAmount"));
		// Built directly so the user stays 6; the balance of 0 shows nothing was taken by the
		// refusal.
		HealthyCurrencyActivity coins = Robolectric.buildActivity(HealthyCurrencyActivity.class, new Intent()).setup().get();
		assertEquals("0", ((TextView) coins.findViewById(R.id.tv_amount)).getText().toString());
		// without a reward the post is free
		((EditText) publish.findViewById(R.id.et_reward)).setText("");
		Screens.click(publish.findViewById(R.id.btn_publish));
		assertTrue(publish.isFinishing());
		// Built directly, so this is user 6's post list that must now hold the free post.
		String posts = Screens.texts(Robolectric.buildActivity(MyPostActivity.class, new Intent()).setup().get().getWindow().getDecorView());
		assertTrue(posts, posts.contains("求推荐医生"));
	}
}
