/*
 * Shows a paged list of task rewards for the user id stored in preferences. It uses the refresh
 * layout, list, page counter and listeners that BaseRefreshFragment provides. initData wires these
 * up and asks for page 1 through CurrencyPresenter. showTasks then replaces or appends the rows
 * and either moves the page on or marks the list as complete.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.TaskModel;
import com.mivivan.medicalpioneer.ui.adapter.TaskRewardAdapter;
import com.mivivan.medicalpioneer.ui.mine.presenter.CurrencyPresenter;

public class CurrencyFragment extends BaseRefreshFragment {
    /**
     * Read once in initData from the preference key "id" and sent with every page request.
     */
    private String userId;

    //    init module
    @Override
    public Object createPresenter() {
        return buildTaskPresenter();
    }

    public CurrencyPresenter buildTaskPresenter() {
        return new CurrencyPresenter();
    }

    //    init data
    TaskRewardAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TaskRewardAdapter();
        recyclerView.setAdapter(adapter);
        // This must be set before the first loadData, because loadTasks receives it on every call.
        userId = SharedPrefs.getString(context, "id");
        showLoading();
        // Starting at page 1 makes the first showTasks call replace the adapter's rows instead of
        // appending to them.
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        CurrencyPresenter presenter = (CurrencyPresenter) getPresenter();
        presenter.loadTasks(userId, page);
    }

    public void showTasks(BasePageModel<TaskModel> model) {
        // Page 1 replaces the rows and later pages append. For example, if the adapter holds 10
        // rows and total is 25, page goes up; once it holds 25 rows the load-more footer is told
        // there is no more data.
        if (page == 1) {
            adapter.setItems(model.getRecords());
        } else {
            adapter.addItems(model.getRecords());
        }
        if (model.getTotal() > adapter.getItemCount()) {
            page = page + 1;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_currency;
    }
}
