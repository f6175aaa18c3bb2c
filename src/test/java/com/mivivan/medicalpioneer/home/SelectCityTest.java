/*
 * Tests the city picker: a hot cities header row comes first, then every city sorted by pinyin
 * under letter headers, and a choice flows back to the screen that opened the picker. openPicker
 * and pickCity drive the picker as a user would, and other tests use them too. pickCity hands the
 * picker's result intent back to the opener with RESULT_OK, and the opener then reloads its data
 * for that city. The relocate test checks that the picker can also answer with the located city.
 */
package com.mivivan.medicalpioneer.home;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.home.SelectCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Job 2: the city picker, opened from the home tab, sorts by pinyin and its choice reloads the tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SelectCityTest {

	/** The city picker, opened as the user taps the city (on the home tab or a screen with tv_city). */
	static SelectCityActivity openPicker(Activity main) {
		Screens.click(main.findViewById(R.id.tv_city));
		SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Idling lets the picker's posted work run, so its list rows exist before they are read.
		idleMainLooper();
		return picker;
	}

	/** Picks the city in the picker (its row in the list, not the hot ones) and hands the choice back. */
	public static void pickCity(Activity main, String city) {
		SelectCityActivity picker = openPicker(main);
		RecyclerView list = picker.findViewById(R.id.rv_list);
		// Row 0 is the hot cities header, so matching starts at row 1; a city listed only among
		// the hot cities is never picked here.
		for (int i = 1; i < list.getChildCount(); i++) {
			if (city.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText())) list.getChildAt(i).performClick();
		}
		// Picking a row must finish the picker; the result intent read next is the one it set.
		assertTrue(picker.isFinishing());
		// The result is delivered against the picker's own intent, the one the opener started it
		// with.
		shadowOf(main).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		idleMainLooper();
	}

	@Test
	public void pickedCityReturnsAndReloadsHomeWithItsPosts() {
		Screens.fresh();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		SelectCityActivity picker = openPicker(main);
		RecyclerView list = picker.findViewById(R.id.rv_list);
		RecyclerView hot = list.getChildAt(0).findViewById(R.id.rv_list);
		// The header row's nested list holds the hot cities, and 北京市 is its second entry.
		assertEquals("北京市", ((TextView) hot.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
		StringBuilder order = new StringBuilder();
		for (int i = 1; i < list.getChildCount(); i++) {
			order.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText());
		}
		// Rows 1 to 5 follow pinyin order: Beijing, Fuzhou, Guangzhou, Shanghai, Xiamen.
		assertEquals("北京市福州市广州市上海市厦门市", order.toString());
		// Row 4, 上海市, starts the S group, so it carries the letter header.
		assertEquals("S", ((TextView) list.getChildAt(4).findViewById(R.id.tv_letter)).getText().toString());

		RecyclerView posts = main.findViewById(R.id.rv_post);
		pickCity(main, "北京市");
		assertEquals("北京市", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
		// The home request carries the chosen city's id, and the post list then shows that city's
		// single post.
		assertEquals("110100", TestBackend.server.lastRequest("/home/show/api/n/getHomeData").get("cityId"));
		assertEquals(1, posts.getAdapter().getItemCount());
		assertEquals("精早餐怎么吃\n燕麦加鸡蛋，控糖又饱腹", ((TextView) posts.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
		String[] cities = {"福州市", "广州市", "上海市", "厦门市"};
		// Expected post counts per city: only 厦门市 has posts, seven of them, and each of the other
		// three leaves the list empty.
		int[] counts = {0, 0, 0, 7};
		for (int i = 0; i < cities.length; i++) {
			pickCity(main, cities[i]);
			assertEquals(cities[i], counts[i], posts.getAdapter().getItemCount());
		}
	}

	@Test
	public void relocateReturnsTheLocatedCity() {
		Screens.fresh();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		SelectCityActivity picker = Robolectric.setupActivity(SelectCityActivity.class);
		// With location granted, relocating answers with the located city's id and closes the
		// picker.
		picker.findViewById(R.id.tv_location_again).performClick();
		idleMainLooper();
		assertEquals("350200", shadowOf(picker).getResultIntent().getStringExtra("cityId"));
		assertTrue(picker.isFinishing());
	}
}
