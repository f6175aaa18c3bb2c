/*
 * Lists the user's exchange records page by page. initViews hooks up the refresh and load-more
 * listeners, sets the adapter and requests page 1. showRecords then replaces or appends rows and
 * advances the page counter.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.os.Bundle;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.IntegralRecordModel;
import com.mivivan.medicalpioneer.ui.adapter.ExchangeRecordAdapter;
import com.mivivan.medicalpioneer.ui.integral.presenter.ExchangeRecordPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 兑换记录
 */
public class ExchangeRecordActivity extends BaseReturnRefreshActivity {

	ExchangeRecordAdapter adapter;

	@Override
	public Object createPresenter() {
		return createRecordPresenter();
	}

	public ExchangeRecordPresenter createRecordPresenter() {
		return new ExchangeRecordPresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_exchange_record;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		showTitle(R.string.record_of_conversion);

		srlRefresh.setOnRefreshListener(refreshListener);
		srlRefresh.setOnLoadMoreListener(loadMoreListener);

		adapter = new ExchangeRecordAdapter();
		recyclerView.setAdapter(adapter);

		showLoading();
		// page must be 1 before the first load so that showRecords replaces the adapter's items
		// instead of appending.
		page = 1;
		loadData();
	}

	@Override
	protected void loadData() {
		Map<String, Object> params = new HashMap<>();
		params.put("pageNo", page);
		params.put("pageSize", 20);
		params.put("type", 1);
		params.put("userId", SharedPrefs.getString(context, "id"));
		((ExchangeRecordPresenter) getPresenter()).loadRecords(params);
	}

	public void showRecords(BasePageModel<IntegralRecordModel> data) {
		if (page == 1) {
			adapter.setItems(data.getRecords());
		} else {
			adapter.addItems(data.getRecords());
		}
		// page advances only after a page arrives and rows remain. With 45 records at 20 per page,
		// the item count reaches 20, then 40, then 45, and only the third load ends load-more.
		if (adapter.getItemCount() < data.getTotal()) {
			page++;
		} else {
			srlRefresh.finishLoadMoreWithNoMoreData();
		}
	}
}
