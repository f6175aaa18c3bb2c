// Stand-in for Flexbox's FlexboxLayoutManager (com.google.android.flexbox): a RecyclerView.LayoutManager that lays its
// children out left to right in rows, wrapping to the next row when one is full, and scrolls vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * This manager lays out and scrolls every item itself. Unlike Flexbox's manager, it ignores the
 * direction and wrap arguments and always wraps rows left to right. It also adds and lays out
 * every item on each layout pass, without recycling the ones off screen.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
	private int scrollY;
	private int contentHeight;

	public FlexboxLayoutManager(Context context) {
		this(context, FlexDirection.ROW, FlexWrap.WRAP);
	}

	public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public boolean isAutoMeasureEnabled() {
		return true;
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		detachAndScrapAttachedViews(recycler);
		int right = getWidth() - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < state.getItemCount(); i++) {
			View child = recycler.getViewForPosition(i);
			addView(child);
			measureChildWithMargins(child, 0, 0);
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
			int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
			int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
			if (x > getPaddingLeft() && x + w > right) {
				x = getPaddingLeft();
				y += rowHeight;
				rowHeight = 0;
			}
			layoutDecoratedWithMargins(child, x, y - scrollY, x + w, y + h - scrollY);
			x += w;
			rowHeight = Math.max(rowHeight, h);
		}
		contentHeight = y + rowHeight + getPaddingBottom();
		scrollY = Math.max(0, Math.min(scrollY, contentHeight - getHeight()));
	}

	@Override
	public boolean canScrollVertically() {
		return true;
	}

	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
		int to = Math.max(0, Math.min(scrollY + dy, contentHeight - getHeight()));
		int moved = to - scrollY;
		scrollY = to;
		offsetChildrenVertical(-moved);
		return moved;
	}

	@Override
	public int computeVerticalScrollOffset(RecyclerView.State state) {
		return scrollY;
	}

	@Override
	public int computeVerticalScrollExtent(RecyclerView.State state) {
		return getHeight();
	}

	@Override
	public int computeVerticalScrollRange(RecyclerView.State state) {
		return Math.max(contentHeight, getHeight());
	}
}
