/*
 * Robolectric tests of news search. open shows the news tab, clicks its search box and builds the
 * SearchNewsActivity it started. One test searches the same keyword twice, cancelling back to
 * history each time. It checks a first page of 20 results, a single history entry, and that
 * scrolling loads more. The other test checks that a keyword finds only the article whose title
 * holds it.
 */
package com.mivivan.medicalpioneer.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivivan.medicalpioneer.Screens;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.search.SearchNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchNewsTest {

	/**
	 * Robolectric does not launch started activities itself, so the intent is taken from the main
	 * activity and built here. setup runs create, start and resume.
	 */
	private static SearchNewsActivity open() {
		MainActivity main = Screens.main(R.string.tab_news);
		Screens.shown(main).findViewById(R.id.tv_search).performClick();
		return Robolectric.buildActivity(SearchNewsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void searchPagesAndCancelReturnsToHistory() {
		SearchNewsActivity search = open();
		EditText input = search.findViewById(R.id.et_search);
		RecyclerView list = search.findViewById(R.id.rv_list);
		// Two rounds with the same keyword, each searching then cancelling, set up the history
		// check after the loop.
		for (int round = 0; round < 2; round++) {
			input.setText("健康");
			input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
			assertEquals(View.VISIBLE, list.getVisibility());
			assertEquals(View.VISIBLE, search.findViewById(R.id.srl_refresh).getVisibility());
			// The first page of results holds 20 items.
			assertEquals(20, list.getAdapter().getItemCount());
			search.findViewById(R.id.tv_operate).performClick();
			// Runs the work posted to the main looper, so the switch back to the history view is
			// done before its visibility is checked.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertEquals(View.VISIBLE, search.findViewById(R.id.sv_content).getVisibility());
			assertEquals(View.GONE, search.findViewById(R.id.srl_refresh).getVisibility());
		}
		// The same keyword searched twice leaves one history entry.
		assertEquals(1, ((RecyclerView) search.findViewById(R.id.rv_history)).getAdapter().getItemCount());

		input.setText("健康");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Scrolling far down loads the next page, which here adds one item, giving 21.
		list.scrollBy(0, 100000);
		assertEquals(21, list.getAdapter().getItemCount());
	}

	@Test
	public void searchFindsTheArticlesWhoseTitleHoldsTheKeyword() {
		SearchNewsActivity search = open();
		EditText input = search.findViewById(R.id.et_search);
		input.setText("养生");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		RecyclerView list = search.findViewById(R.id.rv_list);
		// Only one article title holds this keyword, so the list has exactly one row.
		assertEquals(1, list.getAdapter().getItemCount());
		assertNotNull(Screens.find(list, "春季养生小常识"));
	}
}
