/*
 * Opens user 3's space as user 1 and checks the profile header and one of that user's posts. It
 * then taps the friend button twice. The button's own texts are read, so the check is that its
 * label flips to 删除好友 and then back to 加好友.
 */
package com.mivivan.medicalpioneer.community;

import android.content.Intent;
import android.view.View;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.ui.community.CircleFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CircleFriendTest {

	@Test
	public void spaceShowsProfileAndPostsAndTheFriendCanBeAddedAndRemoved() {
		CircleFriendActivity space = Screens.open(CircleFriendActivity.class, new Intent().putExtra("userId", "3"));
		String shown = Screens.texts(space.getWindow().getDecorView());
		assertTrue(shown, shown.contains("糖友小李|控糖路上不孤单|加好友|") && shown.contains("坚持运动三个月"));
		View friend = space.findViewById(R.id.btn_friend);
		Screens.click(friend);
		assertEquals("删除好友|", Screens.texts(friend));
		Screens.click(friend);
		assertEquals("加好友|", Screens.texts(friend));
	}
}
