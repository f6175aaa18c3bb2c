package com.mivivan.medicalpioneer.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.ui.adapter.PostListAdapter;
import com.mivivan.medicalpioneer.ui.mine.presenter.MyCollectionPresenter;

/**
 * Paged list of the user's collected posts; page is the next page to request, starting at 1.
 */
public class MyCollectionActivity extends BaseReturnRefreshActivity {

    PostListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MyCollectionActivity.class);
        context.startActivity(starter);
    }

    @Override
    public Object createPresenter() {
        return newMyCollectionPresenter();
    }

    public MyCollectionPresenter newMyCollectionPresenter() {
        return new MyCollectionPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.my_collection);

        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PostListAdapter();
        recyclerView.setAdapter(adapter);
        showLoading();
        // Page 1 is requested once on creation; loadData sends whatever page holds now.
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        ((MyCollectionPresenter) getPresenter()).loadCollections(page);
    }

    /**
     * Page 1 replaces the posts and later pages append, so a refresh must reset page to 1
     * first. While the total exceeds the shown count, for example 30 against 20, page
     * advances; otherwise setNoMoreData(true) is called on the refresh layout.
     */
    public void onDataLoaded(BasePageModel<PostModel> postModelBasePageModel) {
        if (page == 1) {
            adapter.setPosts(postModelBasePageModel.getRecords());
        } else {
            adapter.addPosts(postModelBasePageModel.getRecords());
        }
        if (postModelBasePageModel.getTotal() > adapter.getItemCount()) {
            page++;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }
}
