/*
 * Shows a paged list of posts chosen by the "id" and "status" fragment arguments, and reloads from
 * the first page whenever an ACTION_CHANGE_POST local broadcast arrives, as PostDetailActivity
 * sends after an adopt. initView registers the receiver and sets up the list. loadData passes
 * targetId, status and the shared page counter to the presenter. showPosts applies the answer and
 * advances page. onDestroy unregisters the receiver.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.ui.adapter.PostAdapter;
import com.mivivan.medicalpioneer.ui.community.presenter.PostListPresenter;

public class PostListFragment extends BaseRefreshFragment<PostListPresenter> {

    private String targetId;
    private String status;
    PostAdapter postAdapter;
    private ChangePostReceiver changeReceiver;

    @Override
    public PostListPresenter newPresenter() {
        return new PostListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_post_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments, targetId and status stay null and are passed to the presenter as
        // null.
        if (arguments != null) {
            targetId = arguments.getString("id");
            status = arguments.getString("status");
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CHANGE_POST");
        // An older receiver is unregistered before a new one is made, so running initView again
        // does not leave two receivers that each trigger a reload.
        if (changeReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(changeReceiver);
        }
        changeReceiver = new ChangePostReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(changeReceiver, filter);

        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        postAdapter = new PostAdapter();
        recyclerView.setAdapter(postAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        showLoading();
        page = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(changeReceiver);
        super.onDestroy();
    }

    class ChangePostReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_CHANGE_POST".equals(intent.getAction())) {
                // Resetting to page 1 makes showPosts replace the list rather than append to it.
                page = 1;
                loadData();
            }
        }
    }

    @Override
    protected void loadData() {
        getPresenter().loadPostList(targetId, status, page);
    }

    /**
     * Page 1 replaces the posts and turns load-more back on. For example, with total 15 and 10
     * shown, page becomes 2; after 5 more are appended, 15 is not greater than 15, so no more data
     * is set.
     */
    public void showPosts(BasePageModel<PostModel> model) {
        if (page == 1) {
            postAdapter.setPosts(model.getRecords());
            srlRefresh.setNoMoreData(false);
        } else {
            postAdapter.appendPosts(model.getRecords());
        }
        if (model.getTotal() > postAdapter.getItemCount()) {
            page++;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }
}
