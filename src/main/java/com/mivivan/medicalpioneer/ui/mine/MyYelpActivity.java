/*
 * Pages through YelpModel entries from loadMyYelps in a DoctorAdapter2, with refresh, load-more
 * and deletion by row. Page 1 loads on entry, each result replaces or appends rows and advances
 * page until the total is reached, and a successful delete reloads from page 1.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.os.Bundle;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.YelpModel;
import com.mivivan.medicalpioneer.ui.adapter.DoctorAdapter2;
import com.mivivan.medicalpioneer.ui.mine.presenter.MyYelpPresenter;

/**
 * 我的点评
 */
public class MyYelpActivity extends BaseReturnRefreshActivity {
    DoctorAdapter2 adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_yelp;
    }

    @Override
    public Object createPresenter() {
        return new MyYelpPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.my_yelp);
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        adapter = new DoctorAdapter2();
        // The id of the tapped row's item is sent to deleteYelp.
        adapter.setListener(position -> {
            showLoading();
            ((MyYelpPresenter) getPresenter()).deleteYelp(adapter.getItem(position).getId());
        });
        recyclerView.setAdapter(adapter);
        showLoading();
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        ((MyYelpPresenter) getPresenter()).loadMyYelps(page);
    }

    public void onYelpsLoaded(BasePageModel<YelpModel> model) {
        finishRefresh();
        if (page == 1) {
            // setItems on page 1 replaces the rows; addItems appends later pages.
            adapter.setItems(model.getRecords());
        } else {
            adapter.addItems(model.getRecords());
        }
        // With 15 rows shown and a total of 15, load-more ends and page stays unchanged.
        if (adapter.getItemCount() < model.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void onDeleteSuccess() {
        showToast(R.string.delete_success);
        // Resetting page makes the reload replace every row instead of appending to stale ones.
        page = 1;
        loadData();
    }
}
