/*
 * Shows a paged, pull-to-refresh list of mutual-help messages, and marks a message read when the
 * adapter reports a position. page is the next page to request. onResume and refreshData reset it
 * to 1, loadData asks MutuallyMessagePresenter for that page, and onDataLoaded replaces the list
 * for page 1 or appends later pages.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.os.Bundle;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.MutuallyMessageModel;
import com.mivivan.medicalpioneer.ui.adapter.FriendMessageAdapter;
import com.mivivan.medicalpioneer.ui.mine.presenter.MutuallyMessagePresenter;

public class MutuallyMessageFragment extends BaseRefreshFragment {

    FriendMessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mutually_message;
    }

    @Override
    public Object createPresenter() {
        return newMutuallyMessagePresenter();
    }

    public MutuallyMessagePresenter newMutuallyMessagePresenter() {
        return new MutuallyMessagePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);

        adapter = new FriendMessageAdapter();
        adapter.setListener(position -> {
            // The item at the reported position is cast to MutuallyMessageModel, and its id is
            // passed to markMessageRead.
            MutuallyMessageModel model = (MutuallyMessageModel) adapter.getItem(position);
            ((MutuallyMessagePresenter) getPresenter()).markMessageRead(model.getId());
        });
        recyclerView.setAdapter(adapter);

        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this fragment always reloads from the first
        // page.
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        ((MutuallyMessagePresenter) getPresenter()).loadMutualMessages(page);
    }

    public void onDataLoaded(BasePageModel<MutuallyMessageModel> mutuallyMessageModel) {
        if (page == 1) {
            adapter.setItems(mutuallyMessageModel.getRecords());
        } else {
            adapter.addItems(mutuallyMessageModel.getRecords());
        }
        // Example: with a total of 25 and 10 items shown after page 1, page moves to 2. Once all
        // 25 are shown, load more finishes with no more data.
        if (adapter.getItemCount() < mutuallyMessageModel.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void refreshData() {
        page = 1;
        loadData();
    }
}
