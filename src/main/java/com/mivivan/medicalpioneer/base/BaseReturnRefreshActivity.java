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
 * Paged list activity with a back button; it follows the same refresh rules as
 * BaseRefreshFragment.
 */
public abstract class BaseReturnRefreshActivity<P extends IPresent> extends BaseReturnActivity<P> {
	protected int page;
	@BindView(R.id.srl_refresh)
	public SmartRefreshLayout srlRefresh;
	@BindView(R.id.rv_list)
	public RecyclerView recyclerView;

	/**
	 * Refresh resets page to 1 and calls t(false) before reloading.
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
	 * Load-more leaves page alone; loadData decides which page comes next.
	 */
	protected b_2 loadMoreListener = new b_2() {
		@Override
		public void a(@NonNull j refreshLayout) {
			loadData();
		}
	};

	protected abstract void loadData();

	/**
	 * Call after every load, whether it succeeded or failed, to stop both indicators and the
	 * dialog.
	 */
	public void finishRefresh() {
		g();
		srlRefresh.c();
		srlRefresh.d();
	}
}
