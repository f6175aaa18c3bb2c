/*
 * Loads integral records one page at a time for a single history tab and shows them in a list with
 * pull-to-refresh and load-more. The tab's filter comes from the "type" argument. loadData sends
 * the filter and the page number to the presenter, which returns the result through showRecords.
 * There the shared page counter is either advanced or loading is stopped.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.os.Bundle;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.IntegralRecordModel;
import com.mivivan.medicalpioneer.ui.adapter.ExchangeRecordAdapter;
import com.mivivan.medicalpioneer.ui.integral.presenter.IntegralDetailsPresenter;

import java.util.HashMap;
import java.util.Map;

public class IntegralDetailsFragment extends BaseRefreshFragment {
    private ExchangeRecordAdapter adapter;
    private int type;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    public IntegralDetailsPresenter newPresenter() {
        return new IntegralDetailsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing argument yields -1, which loadData treats as "no filter".
        type = getArguments().getInt("type", -1);
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        adapter = new ExchangeRecordAdapter();
        recyclerView.setAdapter(adapter);

        showLoading();
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", 20);
        params.put("userId", SharedPrefs.getString(context, "id"));
        if (type != -1) {
            // The filter is sent only for a real type, so the unfiltered tab leaves the key out.
            params.put("type", type);
        }
        ((IntegralDetailsPresenter) getPresenter()).loadRecords(params);
    }

    public void showRecords(BasePageModel<IntegralRecordModel> pageModel) {
        // Page 1 replaces the list and later pages append to it. With a total of 45 and 20 per
        // page: 20 < 45 moves to page 2, 40 < 45 moves to page 3, and 45 is not below 45, so
        // load-more is closed.
        if (page == 1) {
            adapter.setItems(pageModel.getRecords());
        } else {
            adapter.addItems(pageModel.getRecords());
        }
        if (adapter.getItemCount() < pageModel.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_details;
    }
}
