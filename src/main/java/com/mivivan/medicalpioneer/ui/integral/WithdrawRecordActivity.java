/*
 * Shows a paged withdrawal history in a refreshable list backed by WithdrawRecordAdapter. It
 * starts at page 1 and asks WithdrawRecordPresenter for the current page.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.os.Bundle;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.WithdrawRecordModel;
import com.mivivan.medicalpioneer.ui.adapter.WithdrawRecordAdapter;
import com.mivivan.medicalpioneer.ui.integral.presenter.WithdrawRecordPresenter;

public class WithdrawRecordActivity extends BaseReturnRefreshActivity {

	private WithdrawRecordAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_withdraw_record;
	}

	@Override
	public Object newP() {
		return createPresenter();
	}

	public WithdrawRecordPresenter createPresenter() {
		return new WithdrawRecordPresenter();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		showTitle(R.string.withdraw_record);
		srlRefresh.setOnRefreshListener(refreshListener);
		srlRefresh.setOnLoadMoreListener(loadMoreListener);

		adapter = new WithdrawRecordAdapter();
		recyclerView.setAdapter(adapter);

		showLoading();
		page = 1;
		loadData();
	}

	@Override
	protected void loadData() {
		((WithdrawRecordPresenter) getP()).loadRecords(page);
	}

	public void showRecords(BasePageModel<WithdrawRecordModel> records) {
		// Page 1 replaces the list, and later pages append to it.
		if (page == 1) {
			adapter.setItems(records.getRecords());
		} else {
			adapter.addItems(records.getRecords());
		}
		// page advances only while fewer items are shown than the server total. With 25 total and
		// 10 returned per page, pages 2 and 3 load, and then load-more is marked as exhausted.
		if (adapter.getItemCount() < records.getTotal()) {
			page++;
		} else {
			srlRefresh.finishLoadMoreWithNoMoreData();
		}
	}
}
