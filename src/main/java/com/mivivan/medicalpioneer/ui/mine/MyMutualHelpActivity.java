package com.mivivan.medicalpioneer.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.MutualHelpModel;
import com.mivivan.medicalpioneer.ui.adapter.MutualHelpAdapter;
import com.mivivan.medicalpioneer.ui.mine.presenter.MyMutualHelpPresenter;

/**
 * Paged list of the user's own mutual-help posts; page is the next page to request, starting
 * at 1.
 */
public class MyMutualHelpActivity extends BaseReturnRefreshActivity {

    MutualHelpAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_mutual_help;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MyMutualHelpActivity.class);
        context.startActivity(starter);
    }

    @Override
    public Object createPresenter() {
        return newMyMutualHelpPresenter();
    }

    public MyMutualHelpPresenter newMyMutualHelpPresenter() {
        return new MyMutualHelpPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.my_mutual);

        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MutualHelpAdapter();
        recyclerView.setAdapter(adapter);
        showLoading();
        // The first page is requested once on creation.
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        ((MyMutualHelpPresenter) getPresenter()).loadMutualHelp(page);
    }

    /**
     * Page 1 replaces the list, later pages append. While the total exceeds the shown count
     * page advances; for example total 12 with 12 shown calls setNoMoreData(true) on the refresh layout.
     */
    public void onDataLoaded(BasePageModel<MutualHelpModel> pageModel) {
        if (page == 1) {
            adapter.setList(pageModel.getRecords());
        } else {
            adapter.appendList(pageModel.getRecords());
        }
        if (pageModel.getTotal() > adapter.getItemCount()) {
            page++;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }

}
