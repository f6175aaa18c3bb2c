/*
 * Binds the refresh layout and list fields of a BaseRefreshFragment from its inflated view, and
 * clears them again on unbind.
 */
package com.mivivan.medicalpioneer.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRefreshFragment_ViewBinding<T extends BaseRefreshFragment> implements Unbinder {
	protected T target;

	@UiThread
	public BaseRefreshFragment_ViewBinding(T target, View source) {
		this.target = target;
		// Throws if srl_refresh or rv_list is missing from source or has a different type, so the
		// layout must contain both.
		target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target null and throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			target.srlRefresh = null;
			target.recyclerView = null;
			this.target = null;
		}
	}
}
