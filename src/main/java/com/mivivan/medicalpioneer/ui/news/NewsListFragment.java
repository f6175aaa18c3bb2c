/*
 * Shows one news type as a paged list with pull-to-refresh and load-more. initData wires the
 * refresh listeners and the adapter, reads the type id from the arguments and loads page 1.
 * NewsListPresenter then calls showNews with each page.
 */
package com.mivivan.medicalpioneer.ui.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.NewsModel;
import com.mivivan.medicalpioneer.ui.adapter.NewsAdapter;
import com.mivivan.medicalpioneer.ui.news.presenter.NewsListPresenter;

public class NewsListFragment extends BaseRefreshFragment {
    NewsAdapter adapter;
    private String typeId;

    @Override
    public NewsListPresenter newP() {
        return new NewsListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewsAdapter();
        recyclerView.setAdapter(adapter);
        // Throws if no arguments were set; NewsFragment always sets a bundle holding "id".
        typeId = getArguments().getString("id");
        // page starts at 1; showNews uses page == 1 to tell a fresh load from an appended one.
        page = 1;
        showLoading();
        loadData();
    }

    @Override
    protected void loadData() {
        ((NewsListPresenter) getPresenter()).loadNewsList(typeId, page);
    }

    //接收数据
    public void showNews(BasePageModel<NewsModel> models) {
        // Page 1 replaces the items and closes refresh; any later page is appended and closes
        // load-more.
        if (page == 1) {
            adapter.setItems(models.getRecords());
            srlRefresh.finishRefresh();
        } else {
            adapter.addItems(models.getRecords());
            srlRefresh.finishLoadMore();
        }
        // Example: with total 45 and pages of 20, after loads of 20 and 40 items page grows to 2
        // and then 3; once 45 items are shown, 45 > 45 fails and no more data is flagged.
        if (models.getTotal() > adapter.getItemCount()) {
            page++;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }
}
