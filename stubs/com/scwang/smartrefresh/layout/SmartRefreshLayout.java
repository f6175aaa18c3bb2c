// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a SwipeRefreshLayout around its one
// child. Pulling down or autoRefresh() calls the refresh listener; scrolling or dragging the child up past its end calls
// the load-more listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Unlike SmartRefreshLayout, there are no header or footer views: loading more and having no more
 * data show nothing, and finishLoadMore and finishLoadMoreWithNoMoreData only change flags.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
	private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private boolean enableLoadMore = true;
	private boolean loading;
	private boolean noMoreData;
	private float downY;

	public SmartRefreshLayout(Context context) {
		this(context, null);
	}

	public SmartRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnRefreshListener(() -> {
			if (refreshListener != null) {
				refreshListener.onRefresh(this);
			}
		});
	}

	private View content() {
		return getChildAt(getChildCount() - 1);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Loading on scroll is wired only for a RecyclerView child. SmartRefreshLayout also
		// handles other scrollable content.
		if (content() instanceof RecyclerView) {
			((RecyclerView) content()).addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView view, int dx, int dy) {
					if (dy > 0 && !view.canScrollVertically(1)) {
						loadMore();
					}
				}
			});
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP
				&& downY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& !content().canScrollVertically(1)) {
			loadMore();
		}
		return super.dispatchTouchEvent(ev);
	}

	private void loadMore() {
		if (enableLoadMore && !noMoreData && !loading && !isRefreshing() && loadMoreListener != null) {
			loading = true;
			loadMoreListener.onLoadMore(this);
		}
	}

	public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
		refreshListener = listener;
		return this;
	}

	public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
		return this;
	}

	public boolean autoRefresh() {
		if (!isEnabled() || isRefreshing()) {
			return false;
		}
		setRefreshing(true);
		post(() -> {
			if (refreshListener != null) {
				refreshListener.onRefresh(this);
			}
		});
		return true;
	}

	public SmartRefreshLayout finishRefresh() {
		setRefreshing(false);
		return this;
	}

	public SmartRefreshLayout finishLoadMore() {
		loading = false;
		return this;
	}

	public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
		loading = false;
		noMoreData = true;
		return this;
	}

	public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
		this.noMoreData = noMoreData;
		return this;
	}

	public SmartRefreshLayout setEnableRefresh(boolean enabled) {
		setEnabled(enabled);
		return this;
	}

	public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
		enableLoadMore = enabled;
		return this;
	}
}
