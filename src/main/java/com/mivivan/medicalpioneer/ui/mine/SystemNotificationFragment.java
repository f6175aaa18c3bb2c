/*
 * Shows system notifications as a paged list with pull-to-refresh and load-more. initView wires
 * both listeners, sets page to 1 and loads it through SystemNotificationPresenter.
 * onMessagesLoaded fills the adapter and uses the shared page field twice: to choose between
 * replacing and appending, and to name the next page to fetch.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.os.Bundle;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.MessageModel;
import com.mivivan.medicalpioneer.ui.adapter.NotificationAdapter;
import com.mivivan.medicalpioneer.ui.mine.presenter.SystemNotificationPresenter;

/**
 * 系统通知, paged.
 */
public class SystemNotificationFragment extends BaseRefreshFragment {
    NotificationAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_notification;
    }

    @Override
    public Object createPresenter() {
        return new SystemNotificationPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        adapter = new NotificationAdapter();
        recyclerView.setAdapter(adapter);
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        ((SystemNotificationPresenter) getPresenter()).loadNotifications(page);
    }

    /**
     * Page 1 replaces the list and later pages append. Example: with a total of 25 and ten per
     * page, the adapter holds 10 after page 1, so page becomes 2; after page 3 it holds 25,
     * load-more is closed and page stays 3.
     */
    public void onMessagesLoaded(BasePageModel<MessageModel> model) {
        if (page == 1) {
            adapter.setItems(model.getRecords());
        } else {
            adapter.addItems(model.getRecords());
        }
        if (adapter.getItemCount() < model.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }
}
