// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a SwipeRefreshLayout around its one
// child. Pulling down or h() (autoRefresh) calls the refresh listener; scrolling or dragging the child up past its end calls
// the load-more listener. a = set listener, c()/d() = finish refresh/load-more, f() = finish with no more data,
// t = setNoMoreData, c(boolean)/b(boolean) = enable refresh/load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;

public class SmartRefreshLayout extends SwipeRefreshLayout implements j {
	private d_2 refreshListener;
	private b_2 loadMoreListener;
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
				refreshListener.a_(this);
			}
		});
	}

	private View content() {
		return getChildAt(getChildCount() - 1);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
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
			loadMoreListener.a(this);
		}
	}

	public SmartRefreshLayout a(d_2 listener) {
		refreshListener = listener;
		return this;
	}

	public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
		return a((d_2) listener);
	}

	public SmartRefreshLayout a(b_2 listener) {
		loadMoreListener = listener;
		return this;
	}

	public boolean h() {
		if (!isEnabled() || isRefreshing()) {
			return false;
		}
		setRefreshing(true);
		post(() -> {
			if (refreshListener != null) {
				refreshListener.a_(this);
			}
		});
		return true;
	}

	public SmartRefreshLayout c() {
		setRefreshing(false);
		return this;
	}

	public SmartRefreshLayout d() {
		loading = false;
		return this;
	}

	public SmartRefreshLayout f() {
		loading = false;
		noMoreData = true;
		return this;
	}

	public SmartRefreshLayout t(boolean noMoreData) {
		this.noMoreData = noMoreData;
		return this;
	}

	public SmartRefreshLayout c(boolean enabled) {
		setEnabled(enabled);
		return this;
	}

	public SmartRefreshLayout b(boolean enabled) {
		enableLoadMore = enabled;
		return this;
	}
}
