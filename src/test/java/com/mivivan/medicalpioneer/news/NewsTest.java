/*
 * Robolectric test that opens the main screen on the news tab, checks a program tab and the paged
 * article list, then opens an article and a video from that list. Clicks only record the started
 * intents, so the test replays each intent into a real detail activity and checks its content or
 * the request it sent to the test backend.
 */
package com.mivivan.medicalpioneer.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.news.NewsDetailActivity;
import com.mivivan.medicalpioneer.ui.news.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Test
	public void typesPagedArticleAndVideo() {
		MainActivity main = Screens.main(R.string.tab_news);
		assertNotNull(Screens.find(Screens.shown(main).findViewById(R.id.tl_menus), "慢病管理"));
		// Three getParent hops climb from the title text up to the RecyclerView holding that item.
		RecyclerView list = (RecyclerView) Screens.find(Screens.shown(main).findViewById(R.id.vp_content), "春季养生小常识").getParent().getParent().getParent();
		assertEquals(20, list.getAdapter().getItemCount());
		// Scrolling far past the end asks for page 2, which adds one item: 20 becomes 21.
		list.scrollBy(0, 100000);
		assertEquals("2", TestBackend.server.lastRequest("/hospital/pusProgramArticle/api/n/getListByProgramId").get("pageNo"));
		assertEquals(21, list.getAdapter().getItemCount());

		list.scrollToPosition(0);
		// Idling the main looper completes layout after the scroll, so position 0 has a view
		// holder to click.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		Intent article = shadowOf(main).getNextStartedActivity();
		Activity detail = Robolectric.buildActivity(NewsDetailActivity.class, article).setup().get();
		assertEquals("多喝水，早睡早起。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString().trim());

		// Position 1 is a video item, so its click targets the video screen.
		list.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent video = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
		Robolectric.buildActivity(VideoDetailActivity.class, video).setup();
		assertEquals("v1", TestBackend.server.lastRequest("/hospital/pusProgramArticle/api/n/queryById").get("id"));
		// Opened without its URL, the player takes the one in the video's details
		VideoDetailActivity player = Robolectric.buildActivity(VideoDetailActivity.class, new Intent().putExtra("id", "v1")).setup().get();
		// Runs pending work before the player's URL is read.
		Screens.idle();
		assertEquals("http://127.0.0.1/v1.mp4", ((JZVideoPlayer) player.findViewById(R.id.video_player)).getCurrentUrl());
	}
}
