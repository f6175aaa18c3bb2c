/*
 * Extends the title and back-button binding with the refresh layout and list fields.
 */
package com.mivivan.medicalpioneer.base;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseReturnRefreshActivity_ViewBinding<T extends BaseReturnRefreshActivity> extends BaseReturnActivity_ViewBinding<T> {
	@UiThread
	public BaseReturnRefreshActivity_ViewBinding(T target, View source) {
		// The parent binds tvTitle and the back click first.
		super(target, source);
		target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		// Target is read before super.unbind() because the parent sets this.target to null; if the
		// binding was already cleared, the parent throws before these fields are touched.
		BaseReturnRefreshActivity target = (BaseReturnRefreshActivity) this.target;
		super.unbind();
		target.srlRefresh = null;
		target.recyclerView = null;
	}
}
