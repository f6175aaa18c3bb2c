/*
 * Adds pull-to-refresh paging on top of the back-button activity. Subclasses supply loadData,
 * which both listeners call, and call finishRefresh when each load ends.
 */
package com.mivivan.medicalpioneer.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.mivivan.medicalpioneer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseReturnRefreshActivity<P extends IPresent> extends BaseReturnActivity<P> {
	/**
	 * Set to 1 on refresh; load-more leaves it as it is, so loadData decides which page to request
	 * next.
	 */
	protected int page;
	@BindView(R.id.srl_refresh)
	public SmartRefreshLayout srlRefresh;
	@BindView(R.id.rv_list)
	public RecyclerView recyclerView;

	/**
	 * Refresh resets page to 1 and calls setNoMoreData(false) before reloading.
	 */
	protected OnRefreshListener refreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh(@NonNull RefreshLayout refreshLayout) {
			page = 1;
			srlRefresh.setNoMoreData(false);
			loadData();
		}
	};

	/**
	 * Neither listener is registered on srlRefresh in this class; a subclass has to attach them
	 * for them to fire.
	 */
	protected OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
		@Override
		public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
			loadData();
		}
	};

	protected abstract void loadData();

	/**
	 * Stops both the refresh and the load-more indicators, whichever one is running, and hides the
	 * loading dialog.
	 */
	public void finishRefresh() {
		hideLoading();
		srlRefresh.finishRefresh();
		srlRefresh.finishLoadMore();
	}
}
