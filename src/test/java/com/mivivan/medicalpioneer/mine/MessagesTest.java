/*
 * Robolectric tests of the message screen opened from the Mine tab's bell, signed in before each
 * test. The first test reads one friend message, then marks all read. It checks the read requests
 * sent to TestBackend, the screen each message opens, the hidden unread dots and the Mine badge
 * falling 2, 1, then hidden. The second test expands and collapses a long system notification
 * through its down and pick buttons. The badge helper re-reads the Mine tab after each step.
 */
package com.mivivan.medicalpioneer.mine;

import android.view.View;
import android.widget.TextView;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.mine.MessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	@Before
	public void signIn() {
		Screens.signedIn();
	}

	@Test
	public void readingFriendMessagesOpensTheirPostOrUserLowersTheBadgeAndClearMarksAllRead() {
		// The signed-in user starts with two unread messages.
		assertEquals("2", badge());
		Screens.click(Screens.shown(Screens.main(R.string.tab_mine)), R.id.iv_remind);
		MessageActivity messages = Screens.next(MessageActivity.class);
		Screens.click(Screens.row(messages, "跑友小刘 赞了你的帖子"));
		Map<String, String> read = TestBackend.server.lastRequest("/user/message/info/messageHasBeenRead");
		// Reading one message sends its id m1 with type 1, the type of this like message.
		assertEquals("m1", read.get("messageId"));
		assertEquals("1", read.get("type"));
		// nextName gives the full class name, and the regex strips everything up to the last dot,
		// e.g. "a.b.PostDetailActivity" becomes "PostDetailActivity".
		assertEquals("PostDetailActivity", Screens.nextName().replaceAll(".*\\.", ""));
		// The row's unread dot is hidden right after it is read.
		assertEquals(View.GONE, Screens.row(messages, "跑友小刘 赞了你的帖子").findViewById(R.id.v_point).getVisibility());
		// The badge drops from 2 to 1 because one of the two unread messages was read.
		assertEquals("1", badge());

		// 全部已读 marks the messages of every type read, 关注 (type 2) too
		Screens.click(messages, R.id.tv_operate);
		read = TestBackend.server.lastRequest("/user/message/info/messageHasBeenRead");
		// Reading all sends type 0 with no messageId. The null check passes whether the field is
		// absent or null.
		assertEquals("0", read.get("type"));
		assertEquals(null, read.get("messageId"));
		assertEquals(View.GONE, Screens.row(messages, "健身达人 关注了你").findViewById(R.id.v_point).getVisibility());
		// An empty string means the badge is hidden, so no unread messages remain.
		assertEquals("", badge());
		// A follow message opens the user's page even after it has been read.
		Screens.click(Screens.row(messages, "健身达人 关注了你"));
		assertEquals("CircleFriendActivity", Screens.nextName().replaceAll(".*\\.", ""));
	}

	@Test
	public void systemNotificationExpandsAndCollapses() {
		Screens.click(Screens.shown(Screens.main(R.string.tab_mine)), R.id.iv_remind);
		View row = Screens.row(Screens.next(MessageActivity.class), "系统升级通知");
		TextView content = row.findViewById(R.id.tv_content);
		// The text is trimmed so surrounding whitespace in the displayed content does not matter.
		assertEquals("系统将于今晚升级，期间暂停服务。", content.getText().toString().trim());
		Screens.click(row.findViewById(R.id.tv_down));
		// Expanding lifts the line limit to Integer.MAX_VALUE and shows the pick button that
		// collapses it.
		assertEquals(Integer.MAX_VALUE, content.getMaxLines());
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_pick).getVisibility());
		Screens.click(row.findViewById(R.id.tv_pick));
		// Collapsing puts back the two-line limit and the down button.
		assertEquals(2, content.getMaxLines());
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_down).getVisibility());
	}

	/** The unread badge of the Mine tab as the app shows it when opened; "" when hidden. */
	private static String badge() {
		// Calls Screens.main on each use rather than keeping one view, so each call sees the count
		// after the steps before it.
		TextView badge = Screens.shown(Screens.main(R.string.tab_mine)).findViewById(R.id.tv_num);
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
	}
}
