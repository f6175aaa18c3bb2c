package com.mivivan.medicalpioneer.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.mivivan.medicalpioneer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;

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
	 * Pull-to-refresh resets to the first page and calls t(false) on the layout before reloading.
	 */
	protected d_2 refreshListener = new d_2() {
		@Override
		public void a_(@NonNull j refreshLayout) {
			page = 1;
			srlRefresh.t(false);
			loadData();
		}
	};

	/**
	 * Load-more leaves page unchanged; loadData is expected to advance it.
	 */
	protected b_2 loadMoreListener = new b_2() {
		@Override
		public void a(@NonNull j refreshLayout) {
			loadData();
		}
	};

	protected abstract void loadData();

	/**
	 * Hides the loading dialog and calls c() and d() on the layout, so call it on success and on
	 * failure alike.
	 */
	public void finishRefresh() {
		g();
		srlRefresh.c();
		srlRefresh.d();
	}
}
