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

/**
 * Paged list fragment; subclasses set page and call finishRefresh when loadData completes.
 */
public abstract class BaseRefreshFragment<P extends IPresent> extends BaseFragment<P> {
	protected int page;
	@BindView(R.id.srl_refresh)
	public SmartRefreshLayout srlRefresh;
	@BindView(R.id.rv_list)
	public RecyclerView recyclerView;

	/**
	 * Pull-to-refresh resets to the first page and calls setNoMoreData(false) on the layout before reloading.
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
	 * Load-more leaves page unchanged; loadData is expected to advance it.
	 */
	protected OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
		@Override
		public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
			loadData();
		}
	};

	protected abstract void loadData();

	/**
	 * Hides the loading dialog and calls finishRefresh() and finishLoadMore() on the layout, so call it on success and on
	 * failure alike.
	 */
	public void finishRefresh() {
		hideLoading();
		srlRefresh.finishRefresh();
		srlRefresh.finishLoadMore();
	}
}
