/*
 * Shows the user's mutual-help records as a paged list with refresh and load-more listeners.
 * initView starts at page 1, loadData asks the presenter for the current page, and showHelps takes
 * the answer, replacing or appending rows and advancing page while more remain.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.MutualHelpModel;
import com.mivivan.medicalpioneer.ui.adapter.MutualHelpAdapter;
import com.mivivan.medicalpioneer.ui.community.presenter.MyMutualHelpPresenter;

public class MyMutualHelpFragment extends BaseRefreshFragment {

    MutualHelpAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_mutual_help;
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    public MyMutualHelpPresenter newPresenter() {
        return new MyMutualHelpPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MutualHelpAdapter();
        recyclerView.setAdapter(adapter);

        showLoading();
        // page is set before loadData because loadData reads it.
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        ((MyMutualHelpPresenter) getPresenter()).loadMutualHelp(page);
    }

    /**
     * Page 1 replaces the rows and later pages append. With a total of 12 and 10 rows shown, page
     * goes up; at 12 of 12, load-more is marked finished.
     */
    public void showHelps(BasePageModel<MutualHelpModel> model) {
        if (page == 1) {
            adapter.setList(model.getRecords());
        } else {
            adapter.appendList(model.getRecords());
        }
        if (model.getTotal() > adapter.getItemCount()) {
            page++;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }

}
