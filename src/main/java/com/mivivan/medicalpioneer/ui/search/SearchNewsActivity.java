/*
 * Lets the user search news by keyword, keeps a history of recent keywords in shared preferences
 * and pages the results through the presenter. initView wires the history chips, the keyboard
 * search action and the result list. If the launching intent carried a keyword, initView searches
 * for it at once. search() rewrites the history, swaps the history panel (svContent) for the
 * result panel (srlRefresh), resets page to 1 and calls loadNews. The presenter answers through
 * showNews, which advances page while more records remain, and each load-more gesture calls
 * loadNews again with that page.
 */
package com.mivivan.medicalpioneer.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.NewsModel;
import com.mivivan.medicalpioneer.ui.adapter.KeywordAdapter;
import com.mivivan.medicalpioneer.ui.adapter.NewsAdapter;
import com.mivivan.medicalpioneer.ui.search.request.SearchNewsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchNewsActivity extends BaseReturnActivity {
    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.srl_refresh) SmartRefreshLayout srlRefresh;
    @BindView(R.id.rv_list) RecyclerView recyclerView;
    @BindView(R.id.sv_content) NestedScrollView svContent;
    @BindView(R.id.ll_history) LinearLayout llHistory;
    @BindView(R.id.rv_history) RecyclerView rvHistory;

    KeywordAdapter historyAdapter;
    NewsAdapter newsAdapter;
    /**
     * Next page number to request. search sets it to 1, and showNews raises it only while the
     * reported total exceeds the number of items already loaded.
     */
    int page;

    /**
     * Load-more calls loadNews, which reads the keyword from the edit text on every call, so the
     * next page uses whatever text the field holds at that moment.
     */
    OnLoadMoreListener refreshListener = refreshLayout -> loadNews();

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * The keyword may be null; initView searches only when it is non-empty.
     */
    public static void start(Context context, String keyword) {
        Intent starter = new Intent(context, SearchNewsActivity.class);
        starter.putExtra("keyword", keyword);
        context.startActivity(starter);
    }

    @Override
    public SearchNewsPresenter createPresenter() {
        return new SearchNewsPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.search);
        // Only the bottom load-more gesture is used; pull-to-refresh is switched off.
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setOnLoadMoreListener(refreshListener);
        // History chips wrap onto new rows, and canScrollVertically returning false keeps the chip
        // list from scrolling by itself.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvHistory.setLayoutManager(layoutManager);
        historyAdapter = new KeywordAdapter();
        rvHistory.setAdapter(historyAdapter);
        // Tapping a chip puts its text in the field and searches, which also moves that keyword to
        // the front of the history.
        historyAdapter.setListener(position -> {
            etSearch.setText(historyAdapter.getItem(position));
            search();
        });
        // An empty field shows the hint as a message and consumes the action by returning true. A
        // non-empty search returns false, as any other action does.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (StringUtils.isEmpty(v.getText())) {
                    showMessage(v.getHint().toString());
                    return true;
                }
                search();
                hideKeyboard(v);
            }
            return false;
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        newsAdapter = new NewsAdapter();
        recyclerView.setAdapter(newsAdapter);
        // History must be loaded before the intent keyword is searched, because search builds the
        // new history from historyAdapter's current items.
        loadHistory();
        String keyword = getIntent().getStringExtra("keyword");
        if (!StringUtils.isEmpty(keyword)) {
            etSearch.setText(keyword);
            search();
        }
    }

    // History is stored as one comma-separated string
    private void loadHistory() {
        // A stored value of "cold,flu" becomes two chips, cold and flu. A missing or empty value
        // clears the adapter instead.
        String history = SharedPrefs.getString(context, "search_news_history");
        if (StringUtils.isNotEmpty(history)) {
            historyAdapter.setItems(Arrays.asList(history.split(",")));
        } else {
            historyAdapter.setItems((List<String>) null);
        }
        // The history panel is shown only when at least one keyword is present.
        llHistory.setVisibility(historyAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * While results are showing, this button empties the field and brings back the history panel;
     * otherwise it leaves the screen.
     */
    @OnClick(R.id.tv_operate)
    public void operate() {
        if (srlRefresh.getVisibility() == View.VISIBLE) {
            etSearch.setText("");
            svContent.setVisibility(View.VISIBLE);
            srlRefresh.setVisibility(View.GONE);
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.iv_clear)
    public void clearHistory() {
        // Reloading after removing the key empties the chip list and hides the history panel.
        SharedPrefs.remove(context, "search_news_history");
        loadHistory();
    }

    private void search() {
        String keyword = etSearch.getText().toString();
        // Put the current keyword first and drop older duplicates of it
        List<String> list = new ArrayList<>();
        list.add(keyword);
        // With history [flu, Cold, fever] and keyword "cold", the result is [cold, flu, fever].
        // The match ignores case, and the newly typed spelling is the one kept.
        if (historyAdapter.getItems() != null) {
            for (int i = 0; i < historyAdapter.getItemCount(); i++) {
                if (!keyword.equalsIgnoreCase(historyAdapter.getItem(i))) {
                    list.add(historyAdapter.getItem(i));
                }
            }
        }
        SharedPrefs.putString(context, "search_news_history", TextUtils.join(",", list));
        // The history is re-read from preferences so the chips show the new order right away.
        loadHistory();
        svContent.setVisibility(View.GONE);
        srlRefresh.setVisibility(View.VISIBLE);
        // Resetting page and the no-more-data flag makes showNews treat the next response as a
        // fresh first page that replaces the old results.
        page = 1;
        srlRefresh.setNoMoreData(false);
        loadNews();
    }

    private void loadNews() {
        // Sends the current text and page to the presenter; the records arrive later through
        // showNews.
        String keyword = etSearch.getText().toString();
        ((SearchNewsPresenter) getPresenter()).loadNews(keyword, page);
    }

    /**
     * The parameter shadows the page field, so this.page is the request counter. With a total of
     * 25 and 10 records per page: after page 1 the count is 10 < 25, so page becomes 2; after page
     * 3 the count is 25, so no more data is flagged.
     */
    public void showNews(BasePageModel<NewsModel> page) {
        if (this.page == 1) {
            newsAdapter.setItems(page.getRecords());
        } else {
            newsAdapter.addItems(page.getRecords());
            srlRefresh.finishLoadMore();
        }
            if (page.getTotal() > newsAdapter.getItemCount()) {
                this.page++;
            } else {
                srlRefresh.setNoMoreData(true);
            }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_news;
    }
}
