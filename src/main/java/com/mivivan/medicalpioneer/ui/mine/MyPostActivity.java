/*
 * Lists posts from loadMyPosts page by page with refresh and load-more, and deletes a post from
 * its row. initView wires the base class's refresh layout, builds the adapter with a delete
 * listener and loads page 1; onPostsLoaded replaces or appends rows and moves page on, and
 * onDeleteSuccess reloads from page 1.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.ui.adapter.MyPostAdapter;
import com.mivivan.medicalpioneer.ui.mine.presenter.MyPostPresenter;

/**
 * 我的帖子
 */
public class MyPostActivity extends BaseReturnRefreshActivity {
    MyPostAdapter adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyPostActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_post;
    }

    @Override
    public Object createPresenter() {
        return new MyPostPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.my_post);
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        adapter = new MyPostAdapter();
        // The position is looked up in the adapter when the tap arrives, so it must still match
        // the shown list.
        adapter.setListener(position -> {
            showLoading();
            ((MyPostPresenter) getPresenter()).deletePost(adapter.getItem(position).getId());
        });
        recyclerView.setAdapter(adapter);
        showLoading();
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        ((MyPostPresenter) getPresenter()).loadMyPosts(page);
    }

    public void onPostsLoaded(BasePageModel<PostModel> model) {
        finishRefresh();
        // Page 1 replaces every row; later pages append.
        if (page == 1) {
            adapter.setList(model.getRecords());
        } else {
            adapter.appendList(model.getRecords());
        }
        // page advances only while fewer rows show than the total: 10 of 23 moves page from 1 to
        // 2; 23 of 23 ends load-more.
        if (adapter.getItemCount() < model.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void onDeleteSuccess() {
        showToast(R.string.delete_success);
        // Restarting at page 1 makes the reload replace every row, so counts and paging start
        // over.
        page = 1;
        loadData();
    }
}
